/*
 * Loads the shipped data, runs BookStockUpdateExecutor.main once, and checks that only the name of
 * ath0000001 changes.
 */
package com.melriria.mag.dbm.app;

import static org.junit.Assert.assertEquals;

import com.melriria.mag.dbm.BookStockTestBase;
import com.melriria.mag.dbm.dao.AuthorPeer;

import org.junit.Test;

public class BookStockUpdateExecutorTest extends BookStockTestBase {

    @Test
    public void mainRenamesOnlyAth0000001() throws Exception {
        load();

        BookStockUpdateExecutor.main(new String[0]);

        assertEquals("Matz 松本", AuthorPeer.retrieveByPK("ath0000001").getAuthorTxt());
        // These two names stay as loaded from the CSV, which shows the update is limited to one
        // key.
        assertEquals("結城浩", AuthorPeer.retrieveByPK("ath0000002").getAuthorTxt());
        assertEquals("平澤章", AuthorPeer.retrieveByPK("ath0000003").getAuthorTxt());
    }
}
