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
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * The Object class.
 * 
 */
public abstract class BaseAuthor extends BaseObject
{
    /** The Peer class */
    private static final AuthorPeer peer =
        new AuthorPeer();

    /** The value for the authorId field */
    private String authorId="";

    /** The value for the authorTxt field */
    private String authorTxt="";

    /** Collection to store aggregation of collBooks */
    protected List collBooks;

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

        // Only a real change sets the modified flag, so saving an unchanged object writes nothing.
        if (!ObjectUtils.equals(this.authorId, v))
        {
            this.authorId = v;
            setModified(true);
        }


          // update associated Book
        if (collBooks != null)
        {
            for (int i = 0; i < collBooks.size(); i++)
            {
                ((Book) collBooks.get(i))
                    .setAuthorId(v);
            }
        }
            }

        /**
     * Get the AuthorTxt
     *
     * @return String
     */
    public String getAuthorTxt()
    {
        return authorTxt;
    }


    /**
     * Set the value of AuthorTxt
     * 
     * @param v new value
     */
    public void setAuthorTxt(String v) 
    {

        if (!ObjectUtils.equals(this.authorTxt, v))
        {
            this.authorTxt = v;
            setModified(true);
        }
            }

        /**
     * Temporary storage of collBooks to save a possible db hit in
     * the event objects are add to the collection, but the
     * complete collection is never requested.
     */
    protected void initBooks()
    {
        if (collBooks == null)
        {
            collBooks = new ArrayList();
        }
    }

    /**
     * Method called to associate a Book object to this object
     * through the Book foreign key attribute
     * 
     * @param l Book
     * @throws TorqueException
     */
    public void addBook(Book l) throws TorqueException
    {
        getBooks().add(l);
        l.setAuthor((Author) this);
    }

    /**
     * The Criteria used for the last query of collBooks.
     */
    private Criteria lastBooksCriteria = null;

    /**
     * <p>If this collection has already been initialized, returns
     * the collection. Otherwise returns the results of
     * {@link #getBooks(Criteria) getBooks(new Criteria())}
     * </p>
     *
     */
    public List getBooks()
        throws TorqueException
    {
        // The first call loads the books once and caches them; later calls return the same list
        // without a query.
        if (collBooks == null)
        {
            collBooks = getBooks(new Criteria(10));
        }
        return collBooks;
    }

    /**
     * If this collection has already been initialized with
     * an identical Criteria, returns the collection.
     * Otherwise if this Author is new, creates a new empty
     * collection. Otherwise retrieves the collection from the
     * database using the given Criteria.
     *
     * @param criteria The criteria for selecting an existing subset
     * of the Book objects.
     * @throws TorqueException
     */
    public List getBooks(Criteria criteria)
        throws TorqueException
    {
        if (collBooks == null)
        {
            // A new author has no rows yet, so an empty list is used instead of querying.
            if (isNew())
            {
               collBooks = new ArrayList();
            }
            else
            {
                // The author filter is added to the caller's criteria, which is changed in place.
                criteria.add(BookPeer.AUTHOR_ID, getAuthorId() );
                collBooks = BookPeer.doSelect(criteria);
            }
        }
        else
        {
            // criteria has no effect for a new object
            if (!isNew())
            {
                criteria.add(BookPeer.AUTHOR_ID, getAuthorId());

                // The query is repeated only when the criteria differ from the last one used; an
                // identical criteria returns the cached list.
                if (!lastBooksCriteria.equals(criteria))
                {
                    collBooks = BookPeer.doSelect(criteria);
                }
            }
        }
        // Remembered for the comparison on the next call.
        lastBooksCriteria = criteria;
        return collBooks;
    }

    /**
     * Same as {@link #getBooks()}, but queries through the given
     * connection.
     * @param con active database connection object
     * @throws TorqueException
     */
    public List getBooks(Connection con)
        throws TorqueException
    {
        if (collBooks == null)
        {
            collBooks = getBooks(new Criteria(10), con);
        }
        return collBooks;
    }

        /**
     * Same as {@link #getBooks(Criteria)}, but queries through the
     * given connection.
     * @param criteria The criteria for selecting an existing subset
     * of the Book objects.
     * @param con active database connection object
     * @throws TorqueException
     */
    public List getBooks(Criteria criteria, Connection con)
        throws TorqueException
    {
        if (collBooks == null)
        {
            if (isNew())
            {
               collBooks = new ArrayList();
            }
            else
            {
                criteria.add(BookPeer.AUTHOR_ID,
                        getAuthorId());
                collBooks = BookPeer.doSelect(criteria, con);
            }
        }
        else
        {
            // criteria has no effect for a new object
            if (!isNew())
            {
                // the following code is to determine if a new query is
                // called for.  If the criteria is the same as the last
                // one, just return the collection.

                criteria.add(BookPeer.AUTHOR_ID,
                        getAuthorId());
                if (!lastBooksCriteria.equals(criteria))
                {
                    collBooks = BookPeer.doSelect(criteria, con);
                }
            }
        }
        lastBooksCriteria = criteria;

        return collBooks;
    }


    /**
     * If this collection has already been initialized with
     * the identical Criteria, returns the collection. Otherwise if
     * this Author is new, creates a new empty collection.
     * Otherwise retrieves the collection, joined with the
     * publishers, from the database using the given Criteria.
     *
     * @param criteria The criteria for selecting an existing subset
     * of the Book objects.
     * @throws TorqueException
     */
    protected List getBooksJoinPublisher(Criteria criteria)
        throws TorqueException
    {
        if (collBooks == null)
        {
            if (isNew())
            {
                collBooks = new ArrayList();
            }
            else
            {
                criteria.add(BookPeer.AUTHOR_ID, getAuthorId() );
                collBooks = BookPeer.doSelectJoinPublisher(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.

            criteria.add(BookPeer.AUTHOR_ID, getAuthorId());
            // Unlike getBooks, this branch also runs for a new author, and it relies on an earlier
            // call having set lastBooksCriteria.
            if (!lastBooksCriteria.equals(criteria))
            {
                collBooks = BookPeer.doSelectJoinPublisher(criteria);
            }
        }
        lastBooksCriteria = criteria;

        return collBooks;
    }


    /**
     * If this collection has already been initialized with
     * the identical Criteria, returns the collection. Otherwise if
     * this Author is new, creates a new empty collection.
     * Otherwise retrieves the collection, joined with the
     * authors, from the database using the given Criteria.
     *
     * @param criteria The criteria for selecting an existing subset
     * of the Book objects.
     * @throws TorqueException
     */
    protected List getBooksJoinAuthor(Criteria criteria)
        throws TorqueException
    {
        if (collBooks == null)
        {
            if (isNew())
            {
                collBooks = new ArrayList();
            }
            else
            {
                criteria.add(BookPeer.AUTHOR_ID, getAuthorId() );
                collBooks = BookPeer.doSelectJoinAuthor(criteria);
            }
        }
        else
        {
            // the following code is to determine if a new query is
            // called for.  If the criteria is the same as the last
            // one, just return the collection.

            criteria.add(BookPeer.AUTHOR_ID, getAuthorId());
            if (!lastBooksCriteria.equals(criteria))
            {
                collBooks = BookPeer.doSelectJoinAuthor(criteria);
            }
        }
        lastBooksCriteria = criteria;

        return collBooks;
    }


    /** Lazily built, unmodifiable list of the field names */
    private static List fieldNames = null;

    /**
     * Returns a list that contains all of the columns in this table.
     * The returned list must not be modified.
     *
     * @return A list containing the names of the columns.
     * @see #getByName(String)
     */
    public static synchronized List getFieldNames()
    {
        // Built once under the class lock and then wrapped so callers cannot change it.
        if ( fieldNames == null)
        {
            fieldNames = new ArrayList();
            fieldNames.add("AuthorId");
            fieldNames.add("AuthorTxt");
            fieldNames = Collections.unmodifiableList(fieldNames);
        }
        return fieldNames;
    }


    /**
     * Retrieves a column value in this table by java bean style
     * field name.
     *
     * @param name The java bean style name of a field (such as "PageName").
     * @return The value of the field, or null if there is no field
     *         of the given name.
     * @see #getFieldNames()
     * @see #getByPeerName(String)
     * @see #getByPosition(int)
     */
    public Object getByName(String name)
    {
        if (name.equals("AuthorId"))
        {
            return getAuthorId();
        }
        if (name.equals("AuthorTxt"))
        {
            return getAuthorTxt();
        }
        return null;
    }


    /**
     * Retrieves a column value in this table by a peer-style
     * field name.
     *
     * @param name The peer style name of a field (such as "PAGE_NAME").
     * @return The value of the field, or null if there is no field
     *         of the given name.
     * @see #getFieldNames()
     * @see #getByName(String)
     */
    public Object getByPeerName(String name)
    {
        if (name.equals(BaseAuthorPeer.AUTHOR_ID))
        {
            return getAuthorId();
        }
        if (name.equals(BaseAuthorPeer.AUTHOR_TXT))
        {
            return getAuthorTxt();
        }
        return null;
    }


    /**
     * Retrieves a column value in this table by column number.
     *
     * @param pos zero-based column number.
     * @return The value of the field, or null if the column does
     *         not exist.
     * @see #getFieldNames()
     * @see #getByName(String)
     */
    public Object getByPosition(int pos)
    {
        // Positions follow the column order: 0 is AuthorId, 1 is AuthorTxt; any other number gives
        // null.
        if (pos == 0)
        {
            return getAuthorId();
        }
        if (pos == 1)
        {
            return getAuthorTxt();
        }
        return null;
    }

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.
     * @throws Exception
     */
    public void save() throws Exception
    {
        save(BaseAuthorPeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.
     *
     * @param dbName
     * @throws TorqueException
     */
    public void save(String dbName) 
        throws TorqueException
    {
        // Runs save(con) in one transaction; a TorqueException rolls back and is rethrown.
        Connection con = null;
        try
        {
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
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.
     * This method is meant to be used as part of a transaction,
     * otherwise use the save() method and the connection details
     * will be handled internally
     *
     * @param con
     * @throws TorqueException
     */
    public void save(Connection con) throws TorqueException
    {
        // Guards against endless recursion when books save back through their author while this
        // save is running.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {
            // If this object has been modified, then save it to the database.
            if (isModified())
            {
                // New objects are inserted once and then marked not new, so the next save updates
                // instead.
                if (isNew())
                {
                    BaseAuthorPeer.doInsert((Author) this, con);
                    setNew(false);
                }
                else
                {
                    BaseAuthorPeer.doUpdate((Author) this, con);
                }
            }
    
              // Only books already loaded or added are saved; an unloaded collection is not
              // fetched.
              if (collBooks != null)
            {
                for (int i = 0; i < collBooks.size(); i++)
                {
                    ((Book) collBooks.get(i)).save(con);
                }
            }
            }
            finally
            {
                // Reset even when a save above throws, so a later save on this object runs again.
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
        
        setAuthorId(key.toString());
        
           }

    /**
     * Set the PrimaryKey using a String.
     *
     * @param key
     */
    public void setPrimaryKey(String key) throws TorqueException
    {
        
        setAuthorId(key);
        
           }


    /**
     * returns an ObjectKey that will uniquely identify this object.
     * This ObjectKey goes into newly fetched peer-managed objects and serves
     * as a link back into the datastore if the object is modified and should
     * be saved in the database, as well as a key that can be resolved back
     * into an actual object.
     * @return An ObjectKey.
     */
    public ObjectKey getPrimaryKey()
    {
        return SimpleKey.keyFor(getAuthorId());
    }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes
     * and copies of the associated books.
     *
     * @throws TorqueException
     */
    public Author copy() throws TorqueException
    {
        return copyInto(new Author());
    }

    /**
     * Fills the given object with the values of this one, clears its
     * primary key and adds copies of the associated books.
     *
     * @param copyObj
     * @throws TorqueException
     */
    protected Author copyInto(Author copyObj) throws TorqueException
    {
        // The id is copied and then cleared, leaving the copy with a null key so it inserts as a
        // fresh row.
        copyObj.setAuthorId(authorId);
        copyObj.setAuthorTxt(authorTxt);

        copyObj.setAuthorId(null);
    // Loads the books if needed and adds copies of each to the new object.
    List bks = this.getBooks();
        for (int i = 0; i < bks.size(); i++)
        {
            Book obj = (Book)bks.get(i);
            copyObj.addBook(obj.copy());
        }
        return copyObj;
    }

    /**
     * returns the Peer class
     */
    public AuthorPeer getPeer()
    {
        return peer;
    }

    /**
     * Method that creates a string representation 
     * of this object, containing the fields separated by the new line
     * character. The names of the fields will be used in the string.
     *
     * @return the string representation of the object
     */
    public String toString()
    {
        StringBuffer str = new StringBuffer();
        str.append("Author:\n");
        str.append("AuthorId = ")
           .append(getAuthorId())
           .append("\n");
        str.append("AuthorTxt = ")
           .append(getAuthorTxt())
           .append("\n");
        return(str.toString());
    }
}
