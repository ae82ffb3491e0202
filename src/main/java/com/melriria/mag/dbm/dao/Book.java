/*
 * Loads books from a CSV file into the database. CSVUtil splits each line, and fixed column
 * positions choose the fields that fill a new Book, which is then saved at once. Any exception
 * ends the loop, so the lines after a bad one are never read.
 */
package com.melriria.mag.dbm.dao;

import com.melriria.mag.dbm.util.CSVUtil;

import java.io.BufferedReader;
import java.text.SimpleDateFormat;

import org.apache.torque.om.Persistent;

public class Book extends BaseBook implements Persistent {

    /**
     * These are zero-based field positions in a split line, so every line needs at least six
     * fields, or the index lookup throws and ends the import.
     */
    private static final int INVENTORY_CODE = 0;
    private static final int TITLE = 1;
    private static final int PUB_DATE = 2;
    private static final int ISBN = 3;
    private static final int AUTHOR_ID = 4;
    private static final int PUBLISHER_CODE = 5;

    public static void csv2DB(String filePath) {
        try (BufferedReader br = CSVUtil.getBufferedReader(filePath)) {
            String line = null;

            while ((line = br.readLine()) != null) {
                String[] items = CSVUtil.splitLine(line);

                Book book = new Book();
                book.setInventoryCode(items[INVENTORY_CODE]);
                book.setTitle(items[TITLE]);
                // The date field must be eight digits in year, month, day order with no
                // separators, or the parse error stops the import.
                book.setPubDate(new SimpleDateFormat("yyyyMMdd").parse(items[PUB_DATE]));
                book.setIsbn(items[ISBN]);
                book.setAuthorId(items[AUTHOR_ID]);
                book.setPublisherCode(items[PUBLISHER_CODE]);
                book.save();

            }

        } catch (Exception e) {
            // The exception is only printed; the reader is closed either way.
            e.printStackTrace();
        }

    }

}
