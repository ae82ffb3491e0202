package com.melriria.mag.dbm.dao;

import com.workingdogs.village.DataSetException;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.torque.NoRowsException;
import org.apache.torque.TooManyRowsException;
import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.BasePeer;
import org.apache.torque.util.Criteria;

/**
 * The Peer class.
 *  
 */
public abstract class BaseAuthorPeer
    extends BasePeer
{
    /** the name of the database for this peer class */
    public static final String DATABASE_NAME = "book_stock";

    /** the table name for this class */
    public static final String TABLE_NAME = "author";

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "com.melriria.mag.dbm.dao.Author";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);

    /** The total number of columns. */
    public static final int numColumns = 2;

    /** the column name for the AUTHOR_ID field */
    public static final String AUTHOR_ID =
        "author.AUTHOR_ID";

    /** the column name for the AUTHOR_TXT field */
    public static final String AUTHOR_TXT =
        "author.AUTHOR_TXT";

    /**
     * If Torque is already running the map builder is built now; otherwise it is registered to be
     * built during init.
     */
    static
    {
        // Make sure that the map builder gets initialised
        if (Torque.isInit())
        {
            try
            {
                BasePeer.getMapBuilder("com.melriria.mag.dbm.dao.map.AuthorMapBuilder");
            }
            catch (Exception e)
            {
                log.error("Could not initialize Peer", e);
            }
        }
        else
        {
            Torque.registerMapBuilder("com.melriria.mag.dbm.dao.map.AuthorMapBuilder");
        }

    }

    /**
     * Get the MapBuilder related to this peer.
     * This method is not needed for general use but a specific application could have a need.
     * @return A Torque map builder.
     * @throws TorqueException Torque Error.
     */
    public static MapBuilder getMapBuilder()
            throws TorqueException
    {
        return BasePeer.getMapBuilder("com.melriria.mag.dbm.dao.map.AuthorMapBuilder");
    }

    /**
     * Loads the class with the given name.
     *
     * @param className name of the class to load
     * @return the class, or null if it could not be loaded
     */
    private static Class initClass(String className)
    {
        // Any failure to load leaves the class null; an Error is rethrown after logging.
        Class c = null;
        try
        {
            c = Class.forName(className);
        }
        catch (Throwable t)
        {
            log.error("A FATAL ERROR has occurred which should not "
                + "have happened under any circumstance.  Please notify "
                + "the Torque developers <torque-dev@db.apache.org> "
                + "and give as many details as possible (including the error "
                + "stack trace).", t);

            // errors are rethrown, other throwables leave the class null
            if (t instanceof Error)
            {
                throw (Error) t.fillInStackTrace();
            }
        }
        return c;
    }

    /**
     * Get the list of objects for a ResultSet.
     *
     * @param results the ResultSet
     * @return the list of objects
     * @throws TorqueException Any exceptions caught during processing will be
     *         rethrown wrapped into a TorqueException.
     */
    public static List resultSet2Objects(ResultSet results)
            throws TorqueException
    {
        try
        {
            QueryDataSet qds = null;
            List rows = null;
            try
            {
                // The data set is closed even when reading fails, so the result set is released.
                qds = new QueryDataSet(results);
                rows = BasePeer.getSelectResults(qds);
            }
            finally
            {
                if (qds != null)
                {
                    qds.close();
                }
            }

            return populateObjects(rows);
        }
        catch (SQLException e)
        {
            throw new TorqueException(e);
        }
        catch (DataSetException e)
        {
            throw new TorqueException(e);
        }
    }


    /**
     * Method to perform inserts based on values and keys in a
     * Criteria.
     * <p>
     * Note: This method does not determine the database name to use from the DatabaseMap.
     *       It does work with the AuthorMapBuilder however to determine the column type.
     * 
     * @param criteria the criteria to insert.
     * @return the primary key of inserted row, if the table has
     *         auto-increment columns, null otherwise.
     * @throws TorqueException Torque Error.
     * @see #doInsert(Criteria, Connection)
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws TorqueException
    {
        return doInsert(criteria, null);
    }

    /**
     * Method to perform inserts based on values and keys in a
     * Criteria.
     * <p>
     * Note: This method does not determine the database name to use from the DatabaseMap.
     *       It does work with the AuthorMapBuilder however to determine the column type.
     * 
     * @param criteria the criteria to insert.
     * @param con the db connection to use
     * @return the primary key of inserted row, if the table has
     *         auto-increment columns, null otherwise.
     * @throws TorqueException Torque Error.
     */
    public static ObjectKey doInsert(Criteria criteria,
            Connection con)
        throws TorqueException
    {

        // A criteria still on the default database is moved to this peer's database; the check
        // compares references, not string contents.
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        // With no connection the base peer handles connection and commit itself.
        if (con==null)
        {
            return BasePeer.doInsert(criteria);
        }
        else
        {
            return BasePeer.doInsert(criteria, con);
        }
    }


    /**
     * This is a method that adds this peer's columns to a Criteria
     * object.  It is intended to be used with joins.
     *
     * @param criteria the Criteria to add the columns to.
     * @throws TorqueException Torque Error. 
     */
    public static void addSelectColumns(Criteria criteria)
        throws TorqueException
    {

        criteria.addSelectColumn(AUTHOR_ID);
        criteria.addSelectColumn(AUTHOR_TXT);
    }


    /**
     * Create a new object of type cls from a row of a
     * QueryDataSet.
     *
     * @param row the village record
     * @param offset added to the column numbers in the ResultSet
     *               in order to enable the object to read rows
     *               from more than one source.
     * @param cls type of objects to put into the list that is returned.
     */
    public static Author row2Object(Record row,
                                    int offset,
                                    Class cls)
        throws TorqueException

    {
        try
        {
            Author obj = (Author) cls
                .newInstance();
            // Rows read from the database are marked unmodified and not new, so a later save
            // updates rather than inserts.
            populateObject(row, offset, obj);
            obj.setModified(false);
            obj.setNew(false);

            return obj;
        }
        catch (InstantiationException e)
        {
            throw new TorqueException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new TorqueException(e);
        }
    }

    /**
     * Populates an object from a village record object
     *
     * @param row The village record
     * @param offset added to the column numbers in the ResultSet
     *               in order to enable the object to read rows
     *               from more than one source.
     * @param obj The object to populate.
     */
    public static void populateObject(Record row,
                                      int offset,
                                      Author obj)
        throws TorqueException
    {

        try
        {

            // Columns are read at offset and offset+1, so in a join each table reads its own slice
            // of the row.
            obj.setAuthorId(
                    row.getValue(offset + 0).asString());
            obj.setAuthorTxt(
                    row.getValue(offset + 1).asString());
        }
        catch (DataSetException e)
        {
            throw new TorqueException(e);
        }

    }


    /**
     * Selects a collection of Author objects
     * pre-populated from the resultset defined by the
     * Criteria passed in.
     *
     * @return List of selected Objects
     * @throws TorqueException Torque Error
     * @see #doSelect(Criteria, Connection)
     */
    public static List doSelect(Criteria criteria)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Selects a collection of Author objects
     * pre-populated from the resultset defined by the
     * Criteria passed in.
     *
     * @param con Connection
     * @param criteria Criteria
     * @return List of selected Objects
     * @throws TorqueException Torque Error
     */
    public static List doSelect(Criteria criteria, Connection con)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria, con));
    }

    /**
     * Selects a collection of Records
     * from the resultset defined by the
     * Criteria passed in.
     *
     * @param criteria Criteria
     * @return List of selected Records
     * @throws TorqueException Torque Error
     * @see #doSelect(Criteria)
     */
    public static List doSelectVillageRecords(Criteria criteria)
        throws TorqueException
    {
        return doSelectVillageRecords(criteria, null);
    }

    /**
     * Selects a collection of Records
     * from the resultset defined by the
     * Criteria passed in.
     *
     * @param con Connection
     * @param criteria Criteria
     * @return List of selected Records
     * @throws TorqueException Torque Error
     * @see #doSelect(Criteria, Connection)
     */
    public static List doSelectVillageRecords(Criteria criteria, Connection con)
        throws TorqueException
    {

        // With no explicit select columns, both author columns are selected in table order,
        // matching populateObject.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
            return BasePeer.doSelect(criteria);
        }
        else
        {
            return BasePeer.doSelect(criteria, con);
        }
    }


    /**
     * The returned List will contain objects of the default type or
     * objects that inherit from the default.
     *
     * @param records List
     * @return List of selected Objects
     * @throws TorqueException Torque Error
     */
    public static List populateObjects(List records)
        throws TorqueException
    {
        List results = new ArrayList(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.get(i);
            // Village record columns start at 1, so the offset is 1 for a plain single-table
            // select.
            results.add(row2Object(row, 1,
                                getOMClass()));
        }
        return results;
    }

    /**
     * The class that the Peer will make instances of.
     *
     *
     * @return Class
     * @throws TorqueException Torque Error
     */
    public static Class getOMClass()
        throws TorqueException
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method to do updates in the database.
     *
     * @param updateValues A Criteria object containing values used in update
     *        (part of the "SET" clause).
     * @throws TorqueException
     */
    public static void doUpdate(Criteria updateValues)
        throws TorqueException
    {
        doUpdate(updateValues, (Connection) null);
    }

    /**
     * Method for doing updates.
     *
     * @param updateValues list of items getting update
     * @param con database connection
     * @throws TorqueException
     */
    public static void doUpdate(Criteria updateValues, Connection con) 
        throws TorqueException
    {
        // The key is moved out of the update values into the WHERE criteria, so the SET clause
        // holds only the other columns and the row is matched by its id.
        Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);
        Object idvalue;

        idvalue = updateValues.remove(AUTHOR_ID);
        selectCriteria.put(AUTHOR_ID, idvalue);

        if (updateValues.getDbName() == Torque.getDefaultDB())
        {
            updateValues.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
        BasePeer.doUpdate(selectCriteria, updateValues);}
        else
        {
        BasePeer.doUpdate(selectCriteria, updateValues, con);}
    }

    /** 
     * Method to delete rows based on a criteria
     *
     * <p>
     * Note: this method does not determine the database name to use from 
     * the DatabaseMap. It does work with the AuthorMapBuilder however to
     * determine the column type.
     * 
     * @param criteria object used to create the SELECT statement.
     * @throws TorqueException
     */
    public static void doDelete(Criteria criteria)
        throws TorqueException
    {
        doDelete(criteria, null);
    }

    /** 
     * Method to delete rows based on a criteria
     *
     * <p>
     * Note: this method does not determine the database name to use from 
     * the DatabaseMap. It does work with the AuthorMapBuilder however to
     * determine the column type
     * 
     * @param criteria object used to create the SELECT statement.
     * @param con the database connection to use
     * @throws TorqueException
     */
    public static void doDelete(Criteria criteria, Connection con)
        throws TorqueException
    {
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
            BasePeer.doDelete(criteria);
        }
        else
        {
            BasePeer.doDelete(criteria, con);
        }
    }


    /**
     * Method to select records.
     *
     * @param obj the Author whose values are used in the SELECT.
     * @return a List of Author
     *      objects pre-populated from the resultset defined by the
     *      values of obj.
     * @throws TorqueException
     */
    public static List doSelect(Author obj)
        throws TorqueException
    {
        return doSelect(buildCriteria(obj));
    }

    /**
     * Method to insert records.
     *
     * @param obj the Author to insert.
     * @throws TorqueException
     */
    public static void doInsert(Author obj)
        throws TorqueException
    {
        doInsert(buildCriteria(obj));
        // Flags are set only after the insert returns; a failed insert leaves the object new and
        // modified.
        obj.setNew(false);
        obj.setModified(false);
    }

    /**
     * Method to update records.
     *
     * @param obj the Author to update.
     * @throws TorqueException
     */
    public static void doUpdate(Author obj)
        throws TorqueException
    {
        doUpdate(buildCriteria(obj));
        obj.setModified(false);
    }

    /**
     * Method to delete records.
     *
     * @param obj the Author to delete.
     * @throws TorqueException
     */
    public static void doDelete(Author obj)
        throws TorqueException
    {
        doDelete(buildCriteria(obj));
    }

    /**
     * Method to insert records.
     *
     * @param obj the Author to insert.
     * @param con the database connection to use
     * @throws TorqueException
     */
    public static void doInsert(Author obj, Connection con)
        throws TorqueException
    {
        doInsert(buildCriteria(obj), con);
        obj.setNew(false);
        obj.setModified(false);
    }

    /**
     * Method to update records.
     *
     * @param obj the Author to update.
     * @param con the database connection to use
     * @throws TorqueException
     */
    public static void doUpdate(Author obj, Connection con)
        throws TorqueException
    {
        doUpdate(buildCriteria(obj), con);
        obj.setModified(false);
    }

    /**
     * Method to delete records.
     *
     * @param obj the Author to delete.
     * @param con the database connection to use
     * @throws TorqueException
     */
    public static void doDelete(Author obj, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(obj), con);
    }

    /**
     * Method to remove records by the object's primary key.
     *
     * @param pk the key used to delete records.
     * @throws TorqueException
     */
    public static void doDelete(ObjectKey pk)
        throws TorqueException
    {
        doDelete(pk, null);
    }

    /**
     * Method to remove records by the object's primary key.
     *
     * @param pk the key used to delete records.
     * @param con the database connection to use
     * @throws TorqueException
     */
    public static void doDelete(ObjectKey pk, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(pk), con);
    }

    /**
     * Method to create a Criteria object based on the primary key.
     *
     * @param pk the key used to create the criteria object.
     * @return A Criteria with the primary key criteria set.
     */
    public static Criteria buildCriteria(ObjectKey pk)
    {
        Criteria criteria = new Criteria();
        criteria.add(
            AUTHOR_ID,
            pk);
        return criteria;
    }

    /**
     * Method to create a Criteria object based on the object's values.
     *
     * @param obj the data used to create the criteria object.
     * @return A Criteria with the search criteria set based on obj's values.
     */
    public static Criteria buildCriteria(Author obj)
    {
        // Every field goes into the criteria, so the same criteria serves as insert values, update
        // values, or a delete and select match on all columns.
        Criteria criteria = new Criteria(DATABASE_NAME);
        criteria.add(
            AUTHOR_ID,
            obj.getAuthorId()
        );
        criteria.add(
            AUTHOR_TXT,
            obj.getAuthorTxt()
        );
        return criteria;
    }

        /**
     * Retrieve an object using the pk passed in.
     *
     * @param pk the key used to retrieve the object.
     * @return the object
     * @throws TorqueException
     * @throws org.apache.torque.NoRowsException No Rows
     * @throws org.apache.torque.TooManyRowsException Too Many Rows
     */
    public static Author retrieveByPK(String pk)
        throws TorqueException, NoRowsException, TooManyRowsException
    {
        return retrieveByPK(SimpleKey.keyFor(pk));
    }

    /**
     * Retrieve an object using the pk passed in.
     *
     * @param pk the key used to retrieve the object.
     * @param con the database connection to use
     * @return the object
     * @throws TorqueException
     * @throws org.apache.torque.NoRowsException No Rows
     * @throws org.apache.torque.TooManyRowsException Too Many Rows
     */
    public static Author retrieveByPK(ObjectKey pk, Connection con)
        throws TorqueException, NoRowsException, TooManyRowsException
    {
        Criteria criteria = buildCriteria(pk);
        List retVal = doSelect(criteria, con);
        // Exactly one row must match; none or several are reported as distinct exceptions.
        if (retVal.size() == 0)
        {
            throw new NoRowsException("Failed to select a row.");
        }
        else if (retVal.size() > 1)
        {
            throw new TooManyRowsException("Failed to select only one row.");
        }
        else
        {
            return (Author)retVal.get(0);
        }
    }

    /**
     * Retrieve an object using using pk passed in.
     *
     * @param pk the key used to retrieve the object.
     * @return the object
     * @throws TorqueException
     * @throws org.apache.torque.NoRowsException No Rows
     * @throws org.apache.torque.TooManyRowsException Too Many Rows
     */
    public static Author retrieveByPK(ObjectKey pk)
        throws TorqueException, NoRowsException, TooManyRowsException
    {
        Connection db = null;
        Author retVal = null;
        try
        {
            db = Torque.getConnection(DATABASE_NAME);
            retVal = retrieveByPK(pk, db);
        }
        finally
        {
            // The connection is closed even when the lookup throws.
            Torque.closeConnection(db);
        }
        return retVal;
    }

    /**
     * Retrieve a List of Authors using the pks passed in.
     *
     * @param pks list of keys used to retrieve the objects.
     * @return the List of objects or empty List if none are found.
     * @throws TorqueException Torque Error
     */
    public static List retrieveByPKs(List pks)
        throws TorqueException
    {
        Connection db = null;
        List retVal = null;
        try
        {
            db = Torque.getConnection(DATABASE_NAME);
            retVal = retrieveByPKs(pks, db);
        }
        finally
        {
            Torque.closeConnection(db);
        }
        return retVal;
    }

    /**
     * Retrieve a List of Authors using the pks passed in.
     *
     * @param pks list of keys used to retrieve the objects.
     * @param dbcon database connection
     * @return the List of objects or empty List if none are found.
     * @throws TorqueException Torque Error
     */
    public static List retrieveByPKs(List pks, 
                                     Connection dbcon)
        throws TorqueException
    {
        List objs = null;
        // A null or empty key list returns an empty list without a query, avoiding an empty IN
        // clause.
        if (pks == null || pks.size() == 0)
        {
            objs = new LinkedList();
        }
        else
        {
            Criteria criteria = new Criteria();
            criteria.addIn(AUTHOR_ID, pks);
            objs = doSelect(criteria, dbcon);
        }
        return objs;
    }

    /**
     * Gets the TableMap of the author table.
     *
     * @return TableMap
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    protected static TableMap getTableMap()
        throws TorqueException
    {
        return Torque.getDatabaseMap(DATABASE_NAME).getTable(TABLE_NAME);
    }

}
