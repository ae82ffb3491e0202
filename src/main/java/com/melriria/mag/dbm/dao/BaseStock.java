/*
 * Holds one stock row, an inventory code with a quantity, as a Torque persistent object whose
 * setters mark it modified only when a value actually changes. The inventory code also links to a
 * Book, cached in aBook, which getBook loads lazily and which is dropped whenever the code stops
 * matching it. Saving goes through BaseStockPeer. save() takes the database name from the peer's
 * map builder, and save(dbName) wraps the work in a transaction. save(Connection) inserts a new
 * object or updates an existing one, but only when it is modified. Fields can also be read
 * generically by name, by peer column name or by position.
 */
package com.melriria.mag.dbm.dao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.torque.TorqueException;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.Transaction;

public abstract class BaseStock extends BaseObject {

    private static final StockPeer peer = new StockPeer();

    private String inventoryCode = "";

    private int quantityOfInventory;

    /**
     * Cached Book for inventoryCode; null means it is not loaded yet or was cleared after the code
     * changed.
     */
    private Book aBook;

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String v) throws TorqueException {

        // ObjectUtils.equals accepts null on either side, so a null code is compared without an
        // exception, and an unchanged value leaves the modified flag alone.
        if (!ObjectUtils.equals(this.inventoryCode, v)) {
            this.inventoryCode = v;
            setModified(true);
        }

        // The cached book is dropped when its code no longer matches, so the next getBook call
        // loads the matching one.
        if (aBook != null && !ObjectUtils.equals(aBook.getInventoryCode(), v)) {
            aBook = null;
        }

    }

    public int getQuantityOfInventory() {
        return quantityOfInventory;
    }

    public void setQuantityOfInventory(int v) {

        if (this.quantityOfInventory != v) {
            this.quantityOfInventory = v;
            setModified(true);
        }

    }

    /**
     * The code is set first, which may clear aBook, and the book is cached afterwards so that it
     * survives. Passing null clears both the code and the cache.
     */
    public void setBook(Book v) throws TorqueException {
        if (v == null) {
            setInventoryCode(null);
        } else {
            setInventoryCode(v.getInventoryCode());
        }
        aBook = v;
    }

    public Book getBook() throws TorqueException {
        // A load happens only when nothing is cached and a code is set. The loaded book then stays
        // cached until the code changes, and a lookup failure comes out as a TorqueException.
        if (aBook == null && !ObjectUtils.equals(this.inventoryCode, null)) {
            aBook = BaseBookPeer.retrieveByPK(SimpleKey
                    .keyFor(this.inventoryCode));
        }
        return aBook;
    }

    public void setBookKey(ObjectKey key) throws TorqueException {

        setInventoryCode(key.toString());
    }

    private static List fieldNames = null;

    /**
     * The list is built once under the class lock and wrapped as unmodifiable; its order matches
     * the positions used by getByPosition.
     */
    public static synchronized List getFieldNames() {
        if (fieldNames == null) {
            fieldNames = new ArrayList();
            fieldNames.add("InventoryCode");
            fieldNames.add("QuantityOfInventory");
            fieldNames = Collections.unmodifiableList(fieldNames);
        }
        return fieldNames;
    }

    public Object getByName(String name) {
        if (name.equals("InventoryCode")) {
            return getInventoryCode();
        }
        if (name.equals("QuantityOfInventory")) {
            // The int is boxed so it can be returned as an Object; any other name gives null.
            return new Integer(getQuantityOfInventory());
        }
        return null;
    }

    public Object getByPeerName(String name) {
        if (name.equals(BaseStockPeer.INVENTORY_CODE)) {
            return getInventoryCode();
        }
        if (name.equals(BaseStockPeer.QUANTITY_OF_INVENTORY)) {
            return new Integer(getQuantityOfInventory());
        }
        return null;
    }

    public Object getByPosition(int pos) {
        if (pos == 0) {
            return getInventoryCode();
        }
        if (pos == 1) {
            return new Integer(getQuantityOfInventory());
        }
        return null;
    }

    public void save() throws Exception {
        save(BaseStockPeer.getMapBuilder().getDatabaseMap().getName());
    }

    public void save(String dbName) throws TorqueException {
        Connection con = null;
        try {
            // The commit happens only after save(con) returns. A TorqueException rolls the
            // transaction back and is then rethrown to the caller.
            con = Transaction.begin(dbName);
            save(con);
            Transaction.commit(con);
        } catch (TorqueException e) {
            Transaction.safeRollback(con);
            throw e;
        }
    }

    private boolean alreadyInSave = false;

    public void save(Connection con) throws TorqueException {
        // Guards against re-entering save on the same object; the flag is reset even if the insert
        // or update throws, so a later save on this object runs again.
        if (!alreadyInSave) {
            alreadyInSave = true;
            try {

            // Nothing is written unless a setter changed a value. After an insert the object is
            // marked as no longer new, so the next save runs an update instead.
            if (isModified()) {
                if (isNew()) {
                    BaseStockPeer.doInsert((Stock) this, con);
                    setNew(false);
                } else {
                    BaseStockPeer.doUpdate((Stock) this, con);
                }
            }
            } finally {
            alreadyInSave = false;
            }
        }
    }

    public void setPrimaryKey(ObjectKey key) throws TorqueException {
        setInventoryCode(key.toString());
    }

    public void setPrimaryKey(String key) throws TorqueException {
        this.setInventoryCode(key);
    }

    /**
     * The key wraps the current inventory code, so changing the code changes the key.
     */
    public ObjectKey getPrimaryKey() {
        return SimpleKey.keyFor(getInventoryCode());
    }

    public Stock copy() throws TorqueException {
        return copyInto(new Stock());
    }

    /**
     * Only the two column values carry over to the copy; the cached Book does not.
     */
    protected Stock copyInto(Stock copyObj) throws TorqueException {
        copyObj.setInventoryCode(inventoryCode);
        copyObj.setQuantityOfInventory(quantityOfInventory);

        // the copy starts without a primary key
        copyObj.setInventoryCode(null);

        return copyObj;
    }

    public StockPeer getPeer() {
        return peer;
    }

    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("Stock:\n");
        str.append("InventoryCode = ").append(getInventoryCode())
                .append("\n");
        str.append("QuantityOfInventory = ")
                .append(getQuantityOfInventory()).append("\n");
        return (str.toString());
    }
}
