/*
 * Imports stock levels from a CSV file. Each line gives an inventory code and an integer quantity,
 * which fill a new Stock that is saved at once. The first failing line ends the import.
 */
package com.melriria.mag.dbm.dao;

import com.melriria.mag.dbm.util.CSVUtil;

import java.io.BufferedReader;

import org.apache.torque.om.Persistent;

public class Stock extends BaseStock implements Persistent {

    private static final int INVENTORY_CODE = 0;
    private static final int QUANTITY_OF_INVENTORY = 1;

    public static void csv2DB(String filePath) {
        try (BufferedReader br = CSVUtil.getBufferedReader(filePath)) {

            String line = null;
            while ((line = br.readLine()) != null) {
                String[] items = CSVUtil.splitLine(line);

                Stock stock = new Stock();
                stock.setInventoryCode(items[INVENTORY_CODE]);
                // Integer.parseInt rejects text such as "3.0" or " 3" by throwing
                // NumberFormatException, which the catch below prints before the loop stops.
                stock.setQuantityOfInventory(Integer.parseInt(items[QUANTITY_OF_INVENTORY]));
                stock.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
