/*
 * Tests moving between related objects: from a book to its author, publisher and stocks, from a
 * stock to its book, and from an author or publisher to their books. It also copies a book with
 * its stock and saves new rows after a save on a taken key has failed. Finally it checks that
 * changing a book's author id makes getAuthor return the other author. Every test starts from
 * load() on tables the base class has emptied.
 */
package com.melriria.mag.dbm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melriria.mag.dbm.BookStockTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.torque.TorqueException;
import org.apache.torque.om.Persistent;
import org.junit.Test;

public class RelatedRowsTest extends BookStockTestBase {

    /**
     * Maps a raw list of Book objects to their inventory codes, so lists can be compared in order
     * with assertEquals.
     */
    private static List<String> codes(List books) {
        List<String> codes = new ArrayList<String>();
        for (Object book : books) {
            codes.add(((Book) book).getInventoryCode());
        }
        return codes;
    }

    @Test
    public void objectsLoadRelatedRowsAndCopyABookWithItsStock() throws Exception {
        load();
        Book book = BookPeer.retrieveByPK("inv0000001");

        assertEquals("まつもとゆきひろ", book.getAuthor().getAuthorTxt());
        assertEquals("オライリー・ジャパン", book.getPublisher().getPublisherTxt());
        assertEquals(1, book.getStocks().size());
        assertEquals(12, ((Stock) book.getStocks().get(0)).getQuantityOfInventory());
        assertEquals("数学ガール", StockPeer.retrieveByPK("inv0000003").getBook().getTitle());
        // The lists are compared in order, so the books must come back in inventory-code order.
        assertEquals(Arrays.asList("inv0000001", "inv0000002"),
                codes(AuthorPeer.retrieveByPK("ath0000001").getBooks()));
        assertEquals(Arrays.asList("inv0000002", "inv0000004"),
                codes(PublisherPeer.retrieveByPK("pub0000001").getBooks()));

        // The copy's key is changed before saving so it inserts as inv0000009. The stock check
        // below expects the copy to carry its stock and save it under the new key too.
        Book copy = book.copy();
        copy.setInventoryCode("inv0000009");
        copy.save();

        assertEquals(book.getTitle(), BookPeer.retrieveByPK("inv0000009").getTitle());
        assertEquals(12, StockPeer.retrieveByPK("inv0000009").getQuantityOfInventory());
        // Four loaded books plus the copy.
        assertEquals(5, count("book"));
    }

    /** Saves under a key that is taken, which must fail, then under a free key. */
    private static void saveAgainAfterAFailedSave(Persistent row, String takenKey, String freeKey)
            throws Exception {
        // takenKey already exists after load, so the insert breaks the primary key and save must
        // throw TorqueException.
        row.setPrimaryKey(takenKey);
        try {
            row.save();
            fail("a taken key must not insert");
        } catch (TorqueException expected) {
        }
        // The same object is reused, so this checks that a failed save still lets the next save
        // insert under freeKey.
        row.setPrimaryKey(freeKey);
        row.save();
    }

    @Test
    public void aFailedSaveDoesNotStopTheNextSave() throws Exception {
        load();
        Publisher publisher = new Publisher();
        publisher.setPublisherTxt("新出版社");
        saveAgainAfterAFailedSave(publisher, "pub0000001", "pub0000009");
        Author author = new Author();
        author.setAuthorTxt("新著者");
        saveAgainAfterAFailedSave(author, "ath0000001", "ath0000009");
        Book book = new Book();
        book.setTitle("新刊");
        saveAgainAfterAFailedSave(book, "inv0000001", "inv0000009");
        Stock stock = new Stock();
        stock.setQuantityOfInventory(3);
        // Stock is saved after book inv0000009, because stock rows refer to books; the base class
        // empties stock before book for the same reason.
        saveAgainAfterAFailedSave(stock, "inv0000001", "inv0000009");

        assertEquals("新出版社", PublisherPeer.retrieveByPK("pub0000009").getPublisherTxt());
        assertEquals("新著者", AuthorPeer.retrieveByPK("ath0000009").getAuthorTxt());
        assertEquals("新刊", BookPeer.retrieveByPK("inv0000009").getTitle());
        assertEquals(3, StockPeer.retrieveByPK("inv0000009").getQuantityOfInventory());
    }

    @Test
    public void changedAuthorIdLoadsTheOtherAuthor() throws Exception {
        load();
        Book book = BookPeer.retrieveByPK("inv0000001");
        // Loads the first author before the id changes, so the check below shows getAuthor does
        // not keep returning that earlier object.
        book.getAuthor();

        book.setAuthorId("ath0000002");

        assertEquals("ath0000002", book.getAuthor().getAuthorId());
    }
}
