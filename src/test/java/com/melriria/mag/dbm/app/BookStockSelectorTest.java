/*
 * Runs BookStockSelector.main on the loaded data and captures what it prints to standard output.
 * The test checks that the output lists the books of author ath0000001 with that author's name and
 * shows nothing of other books or authors.
 */
package com.melriria.mag.dbm.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melriria.mag.dbm.BookStockTestBase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BookStockSelectorTest extends BookStockTestBase {

    @Test
    public void mainPrintsTheBooksOfAth0000001WithTheirAuthor() throws Exception {
        load();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // UTF-8 is used both here and when reading the buffer back, so the Japanese author name
        // survives the round trip.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            BookStockSelector.main(new String[0]);
        } finally {
            // Restoring in finally means that if main throws, later tests do not print into this
            // buffer.
            System.setOut(console);
        }
        String printed = out.toString("UTF-8");

        assertTrue(printed, printed.contains("InventoryCode = inv0000001"));
        assertTrue(printed, printed.contains("InventoryCode = inv0000002"));
        assertTrue(printed, printed.contains("AuthorTxt = まつもとゆきひろ"));
        // Only inv0000001 and inv0000002 belong to ath0000001 in the shipped data, so the other
        // codes and the second author's id must be absent.
        assertFalse(printed, printed.contains("inv0000003"));
        assertFalse(printed, printed.contains("inv0000004"));
        assertFalse(printed, printed.contains("ath0000002"));
    }
}
