/*
 * Imports publishers from a CSV file. The first two fields of each line become the code and text
 * of a new Publisher, which is saved straight away. The first exception is printed and ends the
 * loop, so later lines are skipped.
 */
package com.melriria.mag.dbm.dao;

import com.melriria.mag.dbm.util.CSVUtil;

import java.io.BufferedReader;

import org.apache.torque.om.Persistent;

public class Publisher extends BasePublisher implements Persistent {

    private static final int PUBLISHER_CODE = 0;
    private static final int PUBLISHER_TXT = 1;

    public static void csv2DB(String filePath) {
        try (BufferedReader br = CSVUtil.getBufferedReader(filePath)) {

            String line = null;
            while ((line = br.readLine()) != null) {
                String[] items = CSVUtil.splitLine(line);

                Publisher publisher = new Publisher();
                publisher.setPublisherCode(items[PUBLISHER_CODE]);
                publisher.setPublisherTxt(items[PUBLISHER_TXT]);
                publisher.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
