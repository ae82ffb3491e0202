/*
 * Represents one publisher row and keeps the list of its Book records in step with it. Field
 * setters mark the object as modified, and save writes the row through BasePublisherPeer before
 * saving each Book already loaded into the list. The book list is loaded lazily by the getBooks
 * variants. They remember the last Criteria used and query again only when a different one
 * arrives. setPublisherCode pushes the new key into every loaded Book, so the list and its foreign
 * keys stay consistent.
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
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * <code>com.melriria.mag.dbm.dao.Publisher</code>オブジェクトとしての
 * レコードを表す基底クラスです。
 */
public abstract class BasePublisher extends BaseObject
{
    /** ピアオブジェクトとしてインスタンス化したクラス */
    private static final PublisherPeer peer =
        new PublisherPeer();


    /** カラム PUBLISHER_CODE の値 */
    private String publisherCode = "";


    /**
     * カラム名 <code>publisher.PUBLISHER_CODE</code> の値を取得する。
     *
     * @return String
     */
    public String getPublisherCode()
    {
        return publisherCode;
    }


    /**
     * カラム名 <code>publisher.PUBLISHER_CODE</code> に値を設定する。
     */
    public void setPublisherCode( String v ) throws TorqueException
    {
  
        // ObjectUtils.equals treats two nulls as equal, so setting the same value, null included,
        // leaves the modified flag untouched.
        if (!ObjectUtils.equals(publisherCode, v))
        {
            this.publisherCode = v;
            setModified(true);
        }


        // 関連するBookすべてに対する外部キーを更新
        if (collBooks != null)
        {
            // Runs on every call, even when the value did not change, so each loaded Book is
            // always re-pointed at the current code.
            for (int i = 0; i < collBooks.size(); i++)
            {
                ((Book) collBooks.get(i))
                    .setPublisherCode( v );
            }
        }
    }


    /** カラム PUBLISHER_TXT の値 */
    private String publisherTxt;


    /**
     * カラム名 <code>publisher.PUBLISHER_TXT</code> の値を取得する。
     *
     * @return String
     */
    public String getPublisherTxt()
    {
        return publisherTxt;
    }


    /**
     * カラム名 <code>publisher.PUBLISHER_TXT</code> に値を設定する。
     */
    public void setPublisherTxt( String v )
    {
  
        if (!ObjectUtils.equals(publisherTxt, v))
        {
            this.publisherTxt = v;
            setModified(true);
        }


    }


    /** このPublisherに関連するBookのコレクション */
    protected List collBooks;

        /**
     * コレクションを初期化する。
     */
    protected void initBooks()
    {
        // Creates an empty list without querying. BaseBookPeer's join code calls this before
        // addBook so that addBook's getBooks() call finds a list and does not hit the database.
        if (collBooks == null)
        {
            collBooks = new ArrayList();
        }
    }

        /**
     * 指定したオブジェクトをコレクションに追加します。
     */
    public void addBook(Book l) throws TorqueException
    {
        // If collBooks is still null and this publisher is not new, getBooks() loads the existing
        // books first, and the new book is appended after them.
        getBooks().add(l);
        l.setPublisher((Publisher)this);
    }

    /**
     * Holds the Criteria from the previous getBooks or join call; it is compared against the next
     * request to decide whether to reuse collBooks.
     */
    private Criteria lastBooksCriteria = null;

        /**
     * 関連するBookのコレクションを取得します。
     * まだ読み込まれていない場合は、デフォルトのデータベースから読み込みます。
     */
    public List getBooks() throws TorqueException
    {
        if (collBooks == null)
        {
            // Only reached when nothing is loaded; a fresh Criteria with capacity 10 stands for
            // the plain "all books of this publisher" query.
            collBooks = getBooks(new Criteria(10));
        }
        return collBooks;
    }

    /**
     * 指定したCriteriaで、関連するBookのコレクションを取得します。
     * 前回と異なるCriteriaの場合は、データベースから読み直します。
     */
    public List getBooks(Criteria criteria) throws TorqueException
    {
        if (collBooks == null)
        {
            // A new publisher has no stored row, so an empty list is used and no query runs.
            if (isNew())
            {
               collBooks = new ArrayList();
            }
            else
            {
                      // Adds the publisher filter to the caller's Criteria object itself, so the
                      // caller's instance is changed and then kept as lastBooksCriteria.
                      criteria.add(BaseBookPeer.PUBLISHER_CODE, getPublisherCode() );
                      collBooks = BaseBookPeer.doSelect(criteria);
            }
        }
        else
        {
            // 読み込み済みでも、前回と異なるCriteriaならデータベースから読み直す
            if (!isNew())
            {
                          // The filter is added before the comparison so that it matches the
                          // stored criteria. For example, calling twice with equal criteria
                          // returns the cached list the second time, while adding one more
                          // condition triggers a new select.
                          criteria.add(BaseBookPeer.PUBLISHER_CODE, getPublisherCode());
                if (!lastBooksCriteria.equals(criteria))
                {
                    collBooks = BaseBookPeer.doSelect(criteria);
                }
            }
        }
        lastBooksCriteria = criteria;
    
        return collBooks;
    }

    /**
     * 指定した接続で、関連するBookのコレクションを取得します。
     */
    public List getBooks(Connection con) throws TorqueException
    {
        if (collBooks == null)
        {
            // Same as getBooks(), but the first load runs on the given connection.
            collBooks = getBooks(new Criteria(10), con);
        }
        return collBooks;
    }

    /**
     * 指定したCriteriaと接続で、関連するBookのコレクションを取得します。
     * 前回と異なるCriteriaの場合は、データベースから読み直します。
     */
    public List getBooks(Criteria criteria, Connection con) throws TorqueException
    {
        if (collBooks == null)
        {
            if (isNew())
            {
               collBooks = new ArrayList();
            }
            else
            {
                      criteria.add(BaseBookPeer.PUBLISHER_CODE, getPublisherCode() );
                      // Runs on the caller's connection, so the read can take part in that
                      // caller's transaction.
                      collBooks = BaseBookPeer.doSelect(criteria, con);
            }
        }
        else
        {
            // 読み込み済みでも、前回と異なるCriteriaならデータベースから読み直す
            if (!isNew())
            {
                          criteria.add(BaseBookPeer.PUBLISHER_CODE, getPublisherCode());
                if (!lastBooksCriteria.equals(criteria))
                {
                    collBooks = BaseBookPeer.doSelect(criteria, con);
                }
            }
        }
        lastBooksCriteria = criteria;
    
        return collBooks;
    }

        /**
     * Publisherと結合して、関連するBookのコレクションを取得します。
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
                          criteria.add(BaseBookPeer.PUBLISHER_CODE, getPublisherCode());
                          // Loads each Book together with its joined Publisher row in one query,
                          // through BaseBookPeer's join select.
                          collBooks = BaseBookPeer.doSelectJoinPublisher(criteria);
            }
        }
        else
        {
            // 前回と異なるCriteriaならデータベースから読み直す
                      criteria.add(BaseBookPeer.PUBLISHER_CODE, getPublisherCode());
            if (!lastBooksCriteria.equals(criteria))
            {
                collBooks = BaseBookPeer.doSelectJoinPublisher(criteria);
            }
        }
        lastBooksCriteria = criteria;
    
        return collBooks;
    }



    /**
     * Authorと結合して、関連するBookのコレクションを取得します。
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
                          criteria.add(BaseBookPeer.PUBLISHER_CODE, getPublisherCode());
                          // Same caching scheme as the Publisher join, but each Book comes back
                          // with its Author row joined instead.
                          collBooks = BookPeer.doSelectJoinAuthor(criteria);
            }
        }
        else
        {
            // 前回と異なるCriteriaならデータベースから読み直す
                      criteria.add(BaseBookPeer.PUBLISHER_CODE, getPublisherCode());
            if (!lastBooksCriteria.equals(criteria))
            {
                collBooks = BookPeer.doSelectJoinAuthor(criteria);
            }
        }
        lastBooksCriteria = criteria;
    
        return collBooks;
    }


    /**
     * フィールド名のリスト
     */
    private static List fieldNames = null;


    /**
     * フィールド名のリストを取得します。
     */
    public static synchronized List getFieldNames()
    {
        // Built once on first call and then shared; the method is synchronized so concurrent first
        // calls cannot both build it.
        if (fieldNames == null)
        {
            fieldNames = new ArrayList();
            fieldNames.add("PublisherCode");
            fieldNames.add("PublisherTxt");
            // Wrapped as unmodifiable so callers cannot change the shared list.
            fieldNames = Collections.unmodifiableList(fieldNames);
        }
        return fieldNames;
    }


    /**
     * フィールドの名前を使ってフィールドの値を取得します。
     */
    public Object getByName(String fieldName)
    {
        if (fieldName.equals("PublisherCode"))
        {
            return getPublisherCode();
        }
        if (fieldName.equals("PublisherTxt"))
        {
            return getPublisherTxt();
        }
        // Unknown names give null, as do fields that are themselves null.
        return null;
    }


    /**
     * Peerのカラム名を使ってフィールドの値を取得します。
     */
    public Object getByPeerName(String fieldName)
    {
        if (fieldName.equals(BasePublisherPeer.PUBLISHER_CODE))
        {
            return getPublisherCode();
        }
        if (fieldName.equals(BasePublisherPeer.PUBLISHER_TXT))
        {
            return getPublisherTxt();
        }
        return null;
    }


    /**
     * フィールドのposition (SELECT *を発行ししたときcolumnの順番)
     * を使ってフィールドの値を取得します。
     */
    public Object getByPosition(int pos)
    {
        // Positions follow the column order of the publisher table: 0 is the code and 1 is the
        // text. Any other value returns null.
        if (pos == 0)
        {
            return getPublisherCode();
        }
        if (pos == 1)
        {
            return getPublisherTxt();
        }
        return null;
    }


    /**
     * DBにオブジェクトを保存します。
     * @throws Exception
     */
    public void save() throws Exception
    {
        // Uses the name of the database that the Publisher map builder belongs to.
        save(BasePublisherPeer.getMapBuilder().getDatabaseMap().getName());
    }


    /**
     * dataが新しいまたは変更された場合、
     * 指定した名前のDBにトランザクション内でオブジェクトを保存します。
     * @throws TorqueException
     */
    public void save(String dbName) throws TorqueException
    {
        Connection con = null;
        try
        {
            // The row and all loaded books are written in one transaction: committed together, or
            // rolled back together when a TorqueException is thrown.
            con = Transaction.begin(dbName);
            save(con);
            Transaction.commit(con);
        }
        catch(TorqueException e)
        {
            Transaction.safeRollback(con);
            throw e;
        }
    }


    private boolean alreadyInSave = false;


    /**
     * dataが新しいまたは変更された場合、
     * DBにオブジェクトを保存します。
     * @throws TorqueException
     */
    public void save(Connection con) throws TorqueException
    {
        // Guards against re-entry. If a Book's save leads back to this publisher in the same call
        // chain, the inner call returns at once instead of recursing.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {

            // もしそのobjectに変更があれば、すべてを保存してください。
            if (isModified())
            {
                // New objects are inserted and then marked not new, so a later save of a modified
                // object issues an UPDATE instead.
                if (isNew())
                {
                    BasePublisherPeer
                        .doInsert((Publisher)this, con);
                    setNew(false);
                }
                else
                {
                    BasePublisherPeer
                        .doUpdate((Publisher)this, con);
                }
            }


            // Books are saved even when this publisher was not modified, but only the ones already
            // loaded into collBooks.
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
                // Reset even when a save throws, so a later save on this instance runs again.
                alreadyInSave = false;
            }
        }
    }

    /**
     * 主キーを設定します。
     * @param key 主キー
     * @throws TorqueException
     */
    public void setPrimaryKey ( ObjectKey key ) throws TorqueException
    {
// The key's string form becomes the code, so the change also reaches every loaded Book through
// setPublisherCode.
setPublisherCode( key.toString() );
    }

    /**
     * 主キーを設定します。
     * @param key 主キー
     * @throws TorqueException
     */
    public void setPrimaryKey(String key) throws TorqueException
    {
    setPublisherCode(key);
    }

    /**
     * 主キーを返却します。
     */
    public ObjectKey getPrimaryKey()
    {
        // BaseBookPeer's join code compares this key to group books that share one publisher.
        return SimpleKey.keyFor(getPublisherCode());
    }


    /**
     * このオブジェクトのコピーを作成します。
     * @return 現在のobjectのCopy
     * @throws TorqueException
     */
    public Publisher copy()
        throws TorqueException
    {
        // The copy gets the text and copies of the books, but its code ends up null (see
        // copyInto).
        return copyInto( new Publisher() );
    }

    /**
     * このクラスの中の各フィールドを他のオブジェクトにコピーします。
     * @param copyObj コピー先のオブジェクト
     */
    protected Publisher copyInto( Publisher copyObj )
        throws TorqueException
    {
        copyObj.setPublisherCode( publisherCode  );
        copyObj.setPublisherTxt( publisherTxt  );


        // Overrides the code copied two lines above, so the copy ends with a null code and the
        // original's code is not carried over.
        copyObj.setPublisherCode  (null);


        // Calling getBooks() may load this publisher's books from the database first. Each book is
        // then copied and attached, so the copy owns new Book instances.
        List v = getBooks();
        for (int i = 0; i < v.size(); i++)
        {
            Book obj = (Book) v.get(i);
            copyObj.addBook( obj.copy() );
        }


        return copyObj;
    }




    /**
     * objectの関連peerクラスを返します。
     */
    public PublisherPeer getPeer()
    {        return peer;
    }


    /**
     * このオブジェクトの文字列表現を返します。
     */
    public String toString()
    {
        // Prints both column values on separate lines; the book list is not included.
        StringBuffer sb = new StringBuffer();
        sb.append("Publisher:\n");
        sb.append("PublisherCode = ")
            .append(getPublisherCode())
            .append("\n");
        sb.append("PublisherTxt = ")
            .append(getPublisherTxt())
            .append("\n");
       return(sb.toString());
    }
}
