/*
 * Checks that the shipped CSV files load into the book_stock tables. The full load must give each
 * table as many rows as its file has lines, and a few sample values are checked. A temporary
 * author file with a line missing its second field shows that the load stops at that line but
 * keeps the rows before it. The trimming done by CSVUtil.splitLine is also pinned down.
 */
package com.melriria.mag.dbm.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melriria.mag.dbm.BookStockTestBase;
import com.melriria.mag.dbm.dao.Author;
import com.melriria.mag.dbm.dao.AuthorPeer;
import com.melriria.mag.dbm.dao.BookPeer;
import com.melriria.mag.dbm.dao.StockPeer;
import com.melriria.mag.dbm.util.CSVUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;

public class BookStockInsertExecutorTest extends BookStockTestBase {

    /**
     * The line counts and the temporary author file both use this charset, so the Japanese names
     * only compare equal if the loader decodes the same way.
     */
    private static final Charset CSV_CHARSET = Charset.forName("Windows-31J");

    private static int lines(String table) throws Exception {
        // Every line is counted, so the row-count check assumes the files have no header and no
        // blank lines, with each line giving one row.
        return Files.readAllLines(new File("./csv/" + table + ".csv").toPath(), CSV_CHARSET).size();
    }

    @Test
    public void mainLoadsEveryCsvRow() throws Exception {
        load();

        for (String table : new String[] {"publisher", "author", "book", "stock"}) {
            assertEquals(table, lines(table), count(table));
        }
        assertEquals("結城浩", AuthorPeer.retrieveByPK("ath0000002").getAuthorTxt());
        // The expected date is parsed in the default time zone, so the stored date must equal
        // local midnight of that day.
        assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20090125"),
                BookPeer.retrieveByPK("inv0000001").getPubDate());
        assertEquals(12, StockPeer.retrieveByPK("inv0000001").getQuantityOfInventory());
    }

    @Test
    public void shortLineEndsTheLoadAndKeepsEarlierRows() throws Exception {
        File csv = File.createTempFile("author", ".csv");
        csv.deleteOnExit();
        // The second line has a key but no name, and the third line is complete.
        Files.write(csv.toPath(), Arrays.asList("ath0000001,著者一", "ath0000002", "ath0000003,著者三"),
                CSV_CHARSET);

        Author.csv2DB(csv.getPath());

        // A count of 1 rather than 2 shows that the third line is never reached: the short line
        // ends the load instead of being skipped.
        assertEquals(1, count("author"));
        assertEquals("著者一", AuthorPeer.retrieveByPK("ath0000001").getAuthorTxt());
    }

    @Test
    public void splitLineDropsBlanksAroundCommasAndKeepsTrailingEmptyFields() {
        // The input "a , b c,\td,," gives five fields. Spaces and the tab next to commas are
        // dropped, the inner space of "b c" stays, and the two trailing commas give two empty
        // strings instead of being discarded.
        assertArrayEquals(new String[] {"a", "b c", "d", "", ""}, CSVUtil.splitLine("a , b c,\td,,"));
    }
}
