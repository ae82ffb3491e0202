package com.melriria.mag.dbm.dao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.torque.TorqueException;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

public abstract class BaseBook extends BaseObject
{
    private static final BookPeer peer =
        new BookPeer();


    /** the value for the inventory_code field */
    private String inventoryCode = "";


    /** the value for the title field */
    private String title;


    /** the value for the pub_date field */
    private Date pubDate;


    /** the value for the isbn field */
    private String isbn;


    /** the value for the author_id field */
    private String authorId;


    /** the value for the publisher_code field */
    private String publisherCode;

    private Publisher aPublisher;
    private Author aAuthor;
    /** Collection to store aggregation of collStocks */
    protected List collStocks;

    /**
     * Get the InventoryCode
     *
     * @return String
     */
    public String getInventoryCode()
    {
        return inventoryCode;
    }


    /**
     * Set the value of InventoryCode
     *
     * @param v new value
     */
    public void setInventoryCode(String v) throws TorqueException
    {

        // ObjectUtils.equals treats two nulls as equal, so setting the same value, null included,
        // does not mark the object modified.
        if (!ObjectUtils.equals(this.inventoryCode, v))
        {
            this.inventoryCode = v;
            setModified(true);
        }


        // update associated Stock
        if (collStocks != null)
        {
            for (int i = 0; i < collStocks.size(); i++)
            {
                ((Stock) collStocks.get(i))
                        .setInventoryCode(v);
            }
        }
    }

    /**
     * Get the Title
     *
     * @return String
     */
    public String getTitle()
    {
        return title;
    }


    /**
     * Set the value of Title
     *
     * @param v new value
     */
    public void setTitle(String v)
    {

        if (!ObjectUtils.equals(this.title, v))
        {
            this.title = v;
            setModified(true);
        }


    }

    /**
     * Get the PubDate
     *
     * @return Date
     */
    public Date getPubDate()
    {
        return pubDate;
    }


    /**
     * Set the value of PubDate
     *
     * @param v new value
     */
    public void setPubDate(Date v)
    {

        if (!ObjectUtils.equals(this.pubDate, v))
        {
            this.pubDate = v;
            setModified(true);
        }


    }

    /**
     * Get the Isbn
     *
     * @return String
     */
    public String getIsbn()
    {
        return isbn;
    }


    /**
     * Set the value of Isbn
     *
     * @param v new value
     */
    public void setIsbn(String v)
    {

        if (!ObjectUtils.equals(this.isbn, v))
        {
            this.isbn = v;
            setModified(true);
        }


    }

    /**
     * Get the AuthorId
     *
     * @return String
     */
    public String getAuthorId()
    {
        return authorId;
    }


    /**
     * Set the value of AuthorId
     *
     * @param v new value
     */
    public void setAuthorId(String v) throws TorqueException
    {

        if (!ObjectUtils.equals(this.authorId, v))
        {
            this.authorId = v;
            setModified(true);
        }


        // A cached Author whose id no longer matches is dropped so getAuthor reloads it from the
        // new id instead of returning a stale object.
        if (aAuthor != null && !ObjectUtils.equals(aAuthor.getAuthorId(), v))
        {
            aAuthor = null;
        }

    }

    /**
     * Get the PublisherCode
     *
     * @return String
     */
    public String getPublisherCode()
    {
        return publisherCode;
    }


    /**
     * Set the value of PublisherCode
     *
     * @param v new value
     */
    public void setPublisherCode(String v) throws TorqueException
    {

        if (!ObjectUtils.equals(this.publisherCode, v))
        {
            this.publisherCode = v;
            setModified(true);
        }

        // A cached Publisher whose code no longer matches is dropped so getPublisher reloads it
        // from the new code.
        if (aPublisher != null && !ObjectUtils.equals(aPublisher.getPublisherCode(), v))
        {
            aPublisher = null;
        }

    }
    
    public void setPublisher(Publisher v) throws TorqueException
    {
        if (v == null)
        {
            setPublisherCode(null);
        }
        else
        {
            setPublisherCode(v.getPublisherCode());
        }
        // The cached object is set after the key, because setPublisherCode may clear the cache;
        // passing null clears both the key and the cache.
        aPublisher = v;
    }

    /**
     * Returns the associated Publisher, loading it by publisher code
     * on first access.
     *
     * @throws TorqueException
     */
    public Publisher getPublisher() throws TorqueException
    {
        // With a null publisher code no lookup is made and null is returned; a loaded Publisher is
        // kept until the code changes.
        if (aPublisher == null && !ObjectUtils.equals(this.publisherCode, null))
        {
            aPublisher = BasePublisherPeer
                        .retrieveByPK(SimpleKey.keyFor(this.publisherCode));
        }
        return aPublisher;
    }

    /**
     * Declares an association between this object and a Publisher object
     *
     * @param key key of the Publisher
     * @throws TorqueException
     */
    public void setPublisherKey(ObjectKey key) throws TorqueException
    {
 
        setPublisherCode(key.toString());
    }
            

    public void setAuthor(Author v) throws TorqueException
    {
        if (v == null)
        {
            setAuthorId(null);
        }
        else
        {
            setAuthorId(v.getAuthorId());
        }
        // The cached object is set after the id, because setAuthorId may clear the cache; passing
        // null clears both the id and the cache.
        aAuthor = v;
    }

    /**
     * Returns the associated Author, loading it by author id
     * on first access.
     *
     * @throws TorqueException
     */
    public Author getAuthor() throws TorqueException
    {
        // With a null author id no lookup is made and null is returned; a loaded Author is kept
        // until the id changes.
        if (aAuthor == null && !ObjectUtils.equals(this.authorId, null))
        {
            aAuthor = BaseAuthorPeer
                        .retrieveByPK(SimpleKey.keyFor(this.authorId));
        }
        return aAuthor;
    }

    /**
     * Declares an association between this object and a Author object
     *
     * @param key key of the Author
     * @throws TorqueException
     */
    public void setAuthorKey(ObjectKey key) throws TorqueException
    {
 
        setAuthorId(key.toString());
    }
            


    /**
     * Temporary storage of collStocks to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initStocks()
    {
        if (collStocks == null)
        {
            collStocks = new ArrayList();
        }
    }

    /**
     * Adds a Stock to the collection and sets this Book
     * as the Stock's book.
     *
     * @param l The Stock to add to this collection.
     */
    public void addStock(Stock l) throws TorqueException
    {
        // getStocks may run a query first on a saved Book, so the new Stock is added to the full
        // stored list rather than replacing it.
        getStocks().add(l);
        l.setBook((Book) this);
    }

    /** criteria for the stocks query */
    private Criteria lastStocksCriteria = null;

    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getStocks(new Criteria())
     *
     * @throws TorqueException
     */
    public List getStocks() throws TorqueException
    {
        if (collStocks == null)
        {
            collStocks = getStocks(new Criteria(10));
        }
        return collStocks;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Book has previously
     * been saved, it will retrieve related Stocks from storage.
     * If this Book is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws TorqueException
     */
    public List getStocks(Criteria criteria) throws TorqueException
    {
        if (collStocks == null)
        {
            // A new Book has no stored rows to select, so the criteria is ignored and an empty
            // list is used.
            if (isNew())
            {
               collStocks = new ArrayList();
            }
            else
            {
                    // The condition limits the select to Stocks whose inventory code matches this
                    // Book's key.
                    criteria.add(BaseStockPeer.INVENTORY_CODE, getInventoryCode());
                    collStocks = BaseStockPeer.doSelect(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            if (!isNew())
            {
                criteria.add(BaseStockPeer.INVENTORY_CODE, getInventoryCode());
                // lastStocksCriteria is only set by the getStocks and getStocksJoinBook methods,
                // so a collection created through initStocks or addStock on a saved Book leaves it
                // null and this equals call throws NullPointerException.
                if (!lastStocksCriteria.equals(criteria))
                {
                    collStocks = BaseStockPeer.doSelect(criteria);
                }
            }
        }
        // The criteria is stored after the INVENTORY_CODE condition was added, so the next call
        // compares like with like; a caller that reuses one Criteria object adds the condition
        // again each time, which can make the comparison fail and force a new select.
        lastStocksCriteria = criteria;

        return collStocks;
    }


    /**
     * If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * getStocks(new Criteria())
     *
     * @throws TorqueException
     */
    public List getStocks(Connection con) throws TorqueException
    {
        if (collStocks == null)
        {
            collStocks = getStocks(new Criteria(10),con);
        }
        return collStocks;
    }

    /**
     * If this collection has already been initialized with
     * an identical criteria, it returns the collection.
     * Otherwise if this Book has previously
     * been saved, it will retrieve related Stocks from storage.
     * If this Book is new, it will return
     * an empty collection or the current collection, the criteria
     * is ignored on a new object.
     *
     * @throws TorqueException
     */
    public List getStocks(Criteria criteria, Connection con)
        throws TorqueException
    {
        if (collStocks == null)
        {
            if (isNew())
            {
               collStocks = new ArrayList();
            }
            else
            {
                    criteria.add(BaseStockPeer.INVENTORY_CODE, getInventoryCode() );
                    collStocks = BaseStockPeer.doSelect(criteria,con);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            if (!isNew())
            {
                criteria.add(BaseStockPeer.INVENTORY_CODE, getInventoryCode());
                if (!lastStocksCriteria.equals(criteria))
                {
                    collStocks = BaseStockPeer.doSelect(criteria, con);
                }
            }
        }
        lastStocksCriteria = criteria;

        return collStocks;
    }

    /**
     * If this collection has already been initialized with an identical
     * criteria, returns the collection. Otherwise if this Book is new and
     * the collection is not yet initialized, it will return an empty
     * collection; else it will retrieve related Stocks from storage.
     *
     * @param criteria The Criteria used to select the current contents of collStocks.
     * @return A list of Stock objects.
     * @throws TorqueException
     */
    protected List getStocksJoinBook(Criteria criteria)
        throws TorqueException
    {
        if (collStocks == null)
        {
            if (isNew())
            {
               collStocks = new ArrayList();
            }
            else
            {
                criteria.add(BaseStockPeer.INVENTORY_CODE, getInventoryCode());

                collStocks = StockPeer.doSelectJoinBook(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.
            boolean newCriteria = true;

                criteria.add(BaseStockPeer.INVENTORY_CODE, getInventoryCode());
                // Unlike getStocks, this comparison runs even for a new Book, so a new Book whose
                // collection was filled by addStock may be replaced by the rows a database query
                // returns.
                newCriteria = !lastStocksCriteria.equals(criteria);
            if (newCriteria)
            {

                collStocks = StockPeer.doSelectJoinBook(criteria);
            }
        }
        lastStocksCriteria = criteria;

        return collStocks;
    }

    /**
     * Returns a List containing the names of all the
     * columns in the table.
     *
     * @return List containing all column names.
     */
    private static List fieldNames = null;
    public static synchronized List getFieldNames()
    {
        if (fieldNames == null)
        {
            fieldNames = new ArrayList();
            fieldNames.add("InventoryCode");
            fieldNames.add("Title");
            fieldNames.add("PubDate");
            fieldNames.add("Isbn");
            fieldNames.add("AuthorId");
            fieldNames.add("PublisherCode");
            // Built once under the class lock and then wrapped read-only, so callers share one
            // list and cannot change it; the order matches getByPosition, for example position 3
            // is Isbn.
            fieldNames = Collections.unmodifiableList(fieldNames);
        }
        return fieldNames;
    }

    /**
     * Retrieves a field from the object by name passed in
     * as a String.
     *
     * @param name name
     * @return value
     */
    public Object getByName(String name)
    {
        if (name.equals("InventoryCode"))
        {
            return getInventoryCode();
        }
        if (name.equals("Title"))
        {
            return getTitle();
        }
        if (name.equals("PubDate"))
        {
            return getPubDate();
        }
        if (name.equals("Isbn"))
        {
            return getIsbn();
        }
        if (name.equals("AuthorId"))
        {
            return getAuthorId();
        }
        if (name.equals("PublisherCode"))
        {
            return getPublisherCode();
        }
        // An unknown name gives null, which cannot be told apart from a field whose value is null;
        // a null name throws NullPointerException.
        return null;
    }

    /**
     * Retrieves a field from the object by name passed in
     * as a String.  The String must be one of the static
     * Strings defined in this Class' Peer.
     *
     * @param name peer name
     * @return value
     */
    public Object getByPeerName(String name)
    {
        if (name.equals(BaseBookPeer.INVENTORY_CODE))
        {
            return getInventoryCode();
        }
        if (name.equals(BaseBookPeer.TITLE))
        {
            return getTitle();
        }
        if (name.equals(BaseBookPeer.PUB_DATE))
        {
            return getPubDate();
        }
        if (name.equals(BaseBookPeer.ISBN))
        {
            return getIsbn();
        }
        if (name.equals(BaseBookPeer.AUTHOR_ID))
        {
            return getAuthorId();
        }
        if (name.equals(BaseBookPeer.PUBLISHER_CODE))
        {
            return getPublisherCode();
        }
        return null;
    }

    /**
     * Retrieves a field from the object by Position as specified
     * in the xml schema.  Zero-based.
     *
     * @param pos position in xml schema
     * @return value
     */
    public Object getByPosition(int pos)
    {
        if (pos == 0)
        {
            return getInventoryCode();
        }
        if (pos == 1)
        {
            return getTitle();
        }
        if (pos == 2)
        {
            return getPubDate();
        }
        if (pos == 3)
        {
            return getIsbn();
        }
        if (pos == 4)
        {
            return getAuthorId();
        }
        if (pos == 5)
        {
            return getPublisherCode();
        }
        // Positions outside 0 to 5 give null.
        return null;
    }

    /**
     * Stores the object in the default database.  If the object
     * is new, it inserts it; otherwise an update is performed.
     *
     * @throws Exception
     */
    public void save() throws Exception
    {
        save(BaseBookPeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Stores the object in the database with the specified database
     * name.  If the object is new, it inserts it; otherwise an
     * update is performed.
     *
     * @throws TorqueException
     */
    public void save(String dbName) throws TorqueException
    {
        Connection con = null;
        try
        {
            // Commit happens only if the whole save, including every Stock, succeeds; any
            // TorqueException rolls back the Book and Stock writes together and is rethrown.
            con = Transaction.begin(dbName);
            save(con);
            Transaction.commit(con);
        }
        catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw e;
        }
    }

    private boolean alreadyInSave = false;
    /**
     * Stores the object in the database.  If the object
     * is new, it inserts it; otherwise an update is performed.
     *
     * @throws TorqueException
     */
    public void save(Connection con) throws TorqueException
    {
        // The flag stops endless recursion when a Stock's save leads back to this Book's save with
        // the same connection; it is reset even if an exception escapes, so a failed save can be
        // retried.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {

            // If this object has been modified, then save it to the database.
            if (isModified())
            {
                if (isNew())
                {
                    BaseBookPeer.doInsert((Book) this, con);
                    // The object is marked not new only after the insert succeeds, so a failed
                    // insert is retried as an insert on the next save.
                    setNew(false);
                }
                else
                {
                    BaseBookPeer.doUpdate((Book) this, con);
                }
            }


            // Stocks are saved after the Book row so that their inventory code refers to a row
            // that already exists; only a loaded or added collection is saved, and a null
            // collection never triggers a query here.
            if (collStocks != null)
            {
                for (int i = 0; i < collStocks.size(); i++)
                {
                    ((Stock) collStocks.get(i)).save(con);
                }
            }
            }
            finally
            {
                alreadyInSave = false;
            }
        }
    }

    /**
     * Set the PrimaryKey using ObjectKey.
     *
     * @param key ObjectKey
     */
    public void setPrimaryKey(ObjectKey key) throws TorqueException
    {
                setInventoryCode(key.toString());
    }

    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     */
    public void setPrimaryKey(String key) throws TorqueException
    {
                setInventoryCode(key);
    }

    /**
     * returns an id that differentiates this object from others
     * of its class.
     */
    public ObjectKey getPrimaryKey()
    {
        return SimpleKey.keyFor(getInventoryCode());
    }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes,
     * clears the primary key and adds copies of the Stocks.
     */
    public Book copy() throws TorqueException
    {
        return copyInto(new Book());
    }

    protected Book copyInto(Book copyObj) throws TorqueException
    {
        copyObj.setInventoryCode(inventoryCode);
        copyObj.setTitle(title);
        copyObj.setPubDate(pubDate);
        copyObj.setIsbn(isbn);
        copyObj.setAuthorId(authorId);
        copyObj.setPublisherCode(publisherCode);


        // The key is copied and then cleared, so the copy starts with a null inventory code and
        // gets a new key when saved; the setters mark the copy as modified.
        copyObj.setInventoryCode(null);

        // getStocks may query the database if the collection was not yet loaded, and each Stock
        // copy is attached to the new Book by addStock.
        List v = getStocks();
        for (int i = 0; i < v.size(); i++)
        {
            Stock obj = (Stock) v.get(i);
            copyObj.addStock(obj.copy());
        }

        return copyObj;
    }

    
    public BookPeer getPeer()
    {
        return peer;
    }

    /**
     * Create a string representation.
     */
    public String toString()
    {
        StringBuffer str = new StringBuffer();
        str.append("Book:\n");
        str.append("InventoryCode = ")
           .append(getInventoryCode())
           .append("\n");
        str.append("Title = ")
           .append(getTitle())
           .append("\n");
        str.append("PubDate = ")
           .append(getPubDate())
           .append("\n");
        str.append("Isbn = ")
           .append(getIsbn())
           .append("\n");
        str.append("AuthorId = ")
           .append(getAuthorId())
           .append("\n");
        str.append("PublisherCode = ")
           .append(getPublisherCode())
           .append("\n");
        return(str.toString());
    }
}
