/*
 * Exercises the peer classes on loaded data. It covers lookup by one key and by several keys, a
 * Criteria select on publisher, select by example, and delete by key followed by a lookup that
 * must throw NoRowsException.
 */
package com.melriria.mag.dbm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melriria.mag.dbm.BookStockTestBase;

import java.util.Arrays;
import java.util.List;

import org.apache.torque.NoRowsException;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.Criteria;
import org.junit.Test;

public class PeerTest extends BookStockTestBase {

    @Test
    public void peersLookUpAndDeleteRows() throws Exception {
        load();

        assertEquals("翔泳社", PublisherPeer.retrieveByPK("pub0000003").getPublisherTxt());

        List books = BookPeer.retrieveByPKs(Arrays.asList("inv0000001", "inv0000003"));
        assertEquals(2, books.size());

        Criteria c = new Criteria();
        c.add(BookPeer.PUBLISHER_CODE, "pub0000001");
        // pub0000001 publishes two books, inv0000002 and inv0000004.
        assertEquals(2, BookPeer.doSelect(c).size());

        // By example: every column of the object must match, the date included.
        List same = BookPeer.doSelect(BookPeer.retrieveByPK("inv0000004"));
        assertEquals(1, same.size());
        assertEquals("inv0000004", ((Book) same.get(0)).getInventoryCode());

        StockPeer.doDelete(SimpleKey.keyFor("inv0000004"));
        // Four stock rows were loaded, so one remains missing after the delete.
        assertEquals(3, count("stock"));
        try {
            StockPeer.retrieveByPK("inv0000004");
            // fail throws AssertionError rather than NoRowsException, so the catch below does not
            // swallow it.
            fail("a deleted key must not be found");
        } catch (NoRowsException expected) {
        }
    }
}
