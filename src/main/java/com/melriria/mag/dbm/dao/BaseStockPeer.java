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
 * Torque peer for the "stock" table in the "book_stock" database. All members are static, and the
 * column constants are table-qualified names used to build Criteria.
 */
public abstract class BaseStockPeer
    extends BasePeer
{
    /** The table name for this class */
    public static final String TABLE_NAME = "stock";

    /** the default database name for this class */
    public static final String DATABASE_NAME = "book_stock";

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "com.melriria.mag.dbm.dao.Stock";

    /** A class that can be returned by this peer. */
	@SuppressWarnings("unchecked")
    protected static final Class CLASS_DEFAULT;

    /** the column name for the INVENTORY_CODE field */
    public static final String INVENTORY_CODE;
    /** the column name for the QUANTITY_OF_INVENTORY field */
    public static final String QUANTITY_OF_INVENTORY;

    /** number of columns for this peer */
    public static final int numColumns = 2;

    // static initialization
    static
    {
        // Column names are assigned before the map builder is touched, so the constants are set
        // even if map building fails.
        INVENTORY_CODE = "stock.INVENTORY_CODE";
        QUANTITY_OF_INVENTORY = "stock.QUANTITY_OF_INVENTORY";
        // If Torque is already running, the map builder is built at once and a failure is only
        // logged. Otherwise it is registered so Torque builds it during its own init.
        if (Torque.isInit())
        {
            try
            {
                BasePeer.getMapBuilder(
                    "com.melriria.mag.dbm.dao.map.StockMapBuilder");
            }
            catch (Exception e)
            {
                log.error("Could not initialize Peer", e);
            }
        }
        else
        {
            Torque.registerMapBuilder(
                "com.melriria.mag.dbm.dao.map.StockMapBuilder");
        }
    
        // Done last, so a failed class load leaves CLASS_DEFAULT null rather than stopping the
        // rest of the static setup.
        CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);
    }

    /**
     * @return the MapBuilder related with this baseDbPeer.
     */
    public static MapBuilder getMapBuilder()
        throws TorqueException
    {
        return BasePeer
            .getMapBuilder("com.melriria.mag.dbm.dao.map.StockMapBuilder");
    }

    /**
     * Loads the class with the given name.
     *
     * @param className name of the class to initialize
     * @return a java.lang.Class value
     */
	@SuppressWarnings("unchecked")
    private static Class initClass(String className)
    {
        Class c = null;
        try
        {
            // Any Throwable is caught. An Error is rethrown and anything else is logged, leaving
            // the result null.
            c = Class.forName(className);
        }
        catch (Throwable t)
        {
            log.error(
                "A FATAL ERROR has occurred which should not "
                + "have happened under any circumstance.  Please notify "
                + "the Torque developers <torque-dev@db.apache.org> "
                + "and give as many details as possible (including "
                + "the error stack trace).",
                t
            );
            // Error objects should always be propagated
            if (t instanceof Error)
            {
                throw (Error) t.fillInStackTrace();
            }
        }
        // This can be null when loading failed with a non-Error throwable, and row2Object would
        // then fail on the null class.
        return c;
    }

    /**
     * Converts the rows of a resultset into objects.
     *
     * @param results the SQL results as a resultset
	  *  @return the List of objects created from the results
     */
    public static List resultSet2Objects(ResultSet results)
    	throws TorqueException
    {
        try 
        {
        	// The data set is closed in finally, so it is released even when reading the rows
        	// throws.
        	QueryDataSet qds = null;
        	List rows = null;
        	try 
        	{
        		qds = new QueryDataSet(results);
        		rows = BasePeer.getSelectResults(qds);
        	}
        	finally
        	{
        		if(qds != null) 
        		{
        			qds.close();
        		}
        	}
        	// Population runs only after the data set has been closed, which works because the
        	// rows have already been copied into a List.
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
     * Method for performing inserts directly
     * based upon a Criteria.
     *
     * @param criteria A Criteria value.
     * @return An ObjectKey value.
     * @throws TorqueException Error performing database query.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws TorqueException
    {
        // A null connection makes the two-argument overload use a pooled connection instead of the
        // caller's.
        return doInsert(criteria, null);
    }

    /**
     * Method for performing inserts directly
     * based upon a Criteria.
     * Use this method when you plan to do many database operations
     * in a single transaction since it does not get a connection
     * from the pool and leaves commit and rollback for the client.
     *
     * @param criteria A Criteria value.
     * @param con The Connection to use.
     * @return An ObjectKey value.
     * @throws TorqueException Error performing database query.
     */
    public static ObjectKey doInsert(Criteria criteria, Connection con)
        throws TorqueException
    {
        // Set the correct dbName if it has not been overridden
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
            // Without a connection, BasePeer takes one from the pool and commits on its own.
            return BasePeer.doInsert(criteria);
        }
        return BasePeer.doInsert(criteria, con);
    }

    /**
     * Adds the Select Columns for the Object to the given Criteria object.
     *
     * @param criteria the criteria to add columns to
     * @exception TorqueException
     */
    public static void addSelectColumns(Criteria criteria)
        throws TorqueException
    {
        // The order here fixes the column positions that populateObject reads: code first, then
        // quantity.
        criteria.addSelectColumn(INVENTORY_CODE);
        criteria.addSelectColumn(QUANTITY_OF_INVENTORY);
    }

    /**
     * create an object from a row.
     *
     * @param row Record
     * @param startcol int
     * @param cls Class
     * @exception TorqueException
     */
    public static   Stock row2Object(Record row, int startcol, Class cls)
        throws TorqueException
    {
        try
        {
	         // cls must have an accessible no-arg constructor and be a Stock subclass, or the cast
	         // fails.
	         Stock obj = (Stock)cls.newInstance();
    	     // Flags are cleared after population, because the setters may mark the object
    	     // modified. The row already matches the database.
    	     populateObject(row, startcol, obj);
            obj.setModified(false);
            obj.setNew(false);
        	return  obj;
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
     * Populates an object from a Record.
     *
     * @param row Record
     * @param startcol int
     * @param obj Stock
     * @exception TorqueException if db error
      */
    public static void populateObject(Record row, int startcol,  
		 Stock obj)
        throws TorqueException
    {
        // Positions are relative to startcol. For example, in a join with startcol 3, the code is
        // read at 3 and the quantity at 4.
        try
        {
             obj
                 .setInventoryCode(row.getValue(startcol + 0).asString());
             obj
                 .setQuantityOfInventory(row.getValue(startcol + 1).asInt());
        }
        catch (DataSetException e)
        {
            throw new TorqueException(e);
        }
    }

    /**
     * Method to do selects.
     *
     * @param criteria A Criteria value.
     * @return List of  Objects.
     * @throws TorqueException Error performing database query.
      */
    public static List doSelect(Criteria criteria)
        throws TorqueException
    {
        // Uses a pooled connection and fills in the default select columns when none are set.
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method to do selects within a transaction.
     *
     * @param criteria A Criteria value.
     * @param con The Connection to use.
     * @return List of  Objects.
     * @throws TorqueException Error performing database query.
      */
    public static List doSelect(Criteria criteria, Connection con)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria, con));
    }

    /**
     * Method to do selects
     *
     * @param criteria A Criteria value.
     * @return a List of {@link Record Village Record} objects.
     * @throws TorqueException Error performing database query.
     */
    public static List doSelectVillageRecords(Criteria criteria)
        throws TorqueException
    {
        return doSelectVillageRecords(criteria, null);
    }

    /**
     * Method to do selects within a transaction
     *
     * @param criteria A Criteria value.
     * @param con The Connection to use.
     * @return a List of {@link Record Village Record} objects.
     * @throws TorqueException Error performing database query.
     */
    public static List doSelectVillageRecords(Criteria criteria, 
		Connection con)
        throws TorqueException
    {
        // Columns are added only when the criteria has none. Caller-chosen columns must then still
        // match the two-column layout that populateObject expects.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        // Set the correct dbName if it has not been overridden
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        // A null connection means BasePeer uses a pooled connection and manages it itself.
        if(con == null) 
        {
            return BasePeer.doSelect(criteria);
        }
        return BasePeer.doSelect(criteria, con);
    }

    /**
     * The returned List will contain objects of the default type or
     * objects that inherit from the default.
     *
     * @param records List of records.
     * @return a List of  Objects filled with data
     * from records.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static List populateObjects(List records)
        throws TorqueException
    {
        // Village Record column numbers are 1-based, which is why row2Object is called with
        // startcol 1.
        List results = new ArrayList(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.get(i);
            // getOMClass is called for every row, and every row is built as CLASS_DEFAULT.
            results.add(row2Object(row, 1,
                getOMClass()));
        }
        return results;
    }

    /**
     * The class that the Peer will make instances of.
     *
     * @return the default OM class for this <code>Peer</code>.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static Class getOMClass()
        throws TorqueException
    {
        // This is the class loaded in the static block, and it is null if that load failed.
        return CLASS_DEFAULT;
    }

    /**
     * Method for performing UPDATE operations directly
     * based upon a Criteria.
     *
     * @param updateValues A Criteria value.
     * @throws TorqueException Error performing database query.
     */
    public static void doUpdate(Criteria updateValues)
        throws TorqueException
    {
        doUpdate(updateValues, (Connection) null);
    }

    /**
     * Method for performing UPDATE operations directly
     * based upon a Criteria.
     * Use this method when you plan to do many database operations
     * in a single transaction since it does not get a connection
     * from the pool and leaves commit and rollback for the client.
     *
     * @param updateValues A Criteria value.
     * @param con The Connection to use.
     * @throws TorqueException Error performing database query.
     */
    public static void doUpdate(Criteria updateValues, Connection con)
        throws TorqueException
    {
        // The WHERE criteria holds only the primary key. Removing it from updateValues keeps the
        // key out of the SET list.
        Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);
        
        // If updateValues has no INVENTORY_CODE, a null value is put into the WHERE criteria.
        selectCriteria.put(INVENTORY_CODE, updateValues.remove(INVENTORY_CODE));
        
        // Set the correct dbName
        if (updateValues.getDbName() == Torque.getDefaultDB())
        {
            updateValues.setDbName(DATABASE_NAME);
        }
        // Without a connection, BasePeer runs the update on a pooled connection.
        if (con == null)
        {
            BasePeer.doUpdate(selectCriteria, updateValues);
        }
        else
        {
            BasePeer.doUpdate(selectCriteria, updateValues, con);
        }
    }

	/**
	 * Method for deleting records.
	 *
	 * @param criteria criteria describing what to delete.
	 * @throws TorqueException any exception thrown
	 */
    public static void doDelete(Criteria criteria)
        throws TorqueException
    {
        // A null connection means BasePeer opens and manages its own connection.
        doDelete(criteria, null);
    }

    /**
     * Method for deleting records within a transaction.
     *
	 * @param criteria criteria describing what to delete.
	 * @param con the connection to use,
     * can be null (in this case use a new connection)
     * @throws TorqueException any exception thrown
     */
    public static void doDelete(Criteria criteria, Connection con)
        throws TorqueException
    {
        // Set the correct dbName
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }
        if(con == null)
        {
            BasePeer.doDelete(criteria);
        }
        else
        {
            BasePeer.doDelete(criteria, con);
        }
    }

    /**
     * Method to do selects.
     *
     * @param obj the object used to create the criteria
     * @return List of objects fulfilling the criteria
     * @throws TorqueException Error performing database query.
     */
    public static List doSelect(Stock obj)
            throws TorqueException
    {
        // Every field becomes an equality condition, so a match needs both the code and the
        // quantity to be equal.
        return doSelect(buildCriteria(obj));
    }

    /**
     * Method to do inserts.
     *
     * @param obj the object to be inserted
     * @throws TorqueException Error performing database query.
     */
    public static void doInsert(Stock obj)
            throws TorqueException
    {
        // The new and modified flags are reset only after the insert succeeds. If it throws, they
        // stay as they were.
        doInsert(buildCriteria(obj));
        obj.setNew(false);
        obj.setModified(false);
    }

    /**
     * Method to do updates.
     *
     * @param obj the object to be updated
     * @throws TorqueException Error performing database query.
     */
    public static void doUpdate(Stock obj)
            throws TorqueException
    {
        // The key travels in the criteria and is moved into the WHERE clause by
        // doUpdate(Criteria).
        doUpdate(buildCriteria(obj));
        obj.setModified(false);
    }

    /**
     * Method to do deletes.
     *
     * @param obj the object to be deleted
     * @throws TorqueException Error performing database query.
     */
    public static void doDelete(Stock obj)
            throws TorqueException
    {
        // The delete matches on both columns, so a row whose quantity has changed in the database
        // is not deleted.
        doDelete(buildCriteria(obj));
    }

    /**
     * Method to do inserts within a transaction.
     *
     * @param obj the object to be inserted
     * @param con the connection to be used
     * @throws TorqueException Error performing database query.
     */
    public static void doInsert(Stock obj, Connection con)
            throws TorqueException
    {
        doInsert(buildCriteria(obj), con);
        obj.setNew(false);
        obj.setModified(false);
    }

    /**
     * Method to do updates within a transaction.
     *
     * @param obj the object to be updated
     * @param con the connection to be used
     * @throws TorqueException Error performing database query.
     */
    public static void doUpdate(Stock obj, Connection con)
            throws TorqueException
    {
        doUpdate(buildCriteria(obj), con);
        obj.setModified(false);
    }

    /**
     * Method to do deletes within a transaction.
     *
     * @param obj the object to be deleted
     * @param con the connection to be used
     * @throws TorqueException Error performing database query.
     */
    public static void doDelete(Stock obj, Connection con)
            throws TorqueException
    {
        doDelete(buildCriteria(obj), con);
    }

    /**
     *doDelete from ObjectKey pk
     */
    public static void doDelete(ObjectKey pk)
    throws TorqueException
    {
        doDelete(pk, null);
    }

    /**
     *doDelete from ObjectKey pk within a transaction
     */
    public static void doDelete(ObjectKey pk, Connection con)
    throws TorqueException
    {
            // This criteria keeps the default DB name, and doDelete later replaces it with
            // DATABASE_NAME.
            doDelete(buildCriteria(pk), con);
    }
    
    /**
     * Create a Criteria object using the given primary key
     * 
     * @return A Criteria with the primary key
     */
    public static Criteria buildCriteria(ObjectKey pk){
        // No DB name is given here. The do* methods switch the default name to DATABASE_NAME.
        Criteria criteria = new Criteria();
        criteria.add(INVENTORY_CODE, pk);
        return criteria;
    }

    /**
     * Builds a Criteria object from an object.
     *
     * @param obj the object containing the data to build the Criteria from
     * @return the created Criteria
     */
    public static Criteria buildCriteria(Stock obj)
    {
        // Both columns go in, so for a select or delete this acts as an exact match on the whole
        // row.
        Criteria criteria = new Criteria(DATABASE_NAME);
       criteria.add(INVENTORY_CODE, obj.getInventoryCode());
       criteria.add(QUANTITY_OF_INVENTORY, obj.getQuantityOfInventory());
        return criteria;
    }

/**
	 * Retrieves an object using the pkey
	 */
	public static Stock retrieveByPK(String pk)
		throws TorqueException, NoRowsException, TooManyRowsException
	{
		// The String key is wrapped with SimpleKey.keyFor before delegating.
		return retrieveByPK(SimpleKey.keyFor(pk));
	}

	/**
	 * Retrieves an object using the pkey
	 */
	public static  Stock retrieveByPK(ObjectKey pk)
		throws TorqueException, NoRowsException, TooManyRowsException
	{
		Connection db = null;
		Stock retVal = null;
		try
		{
			// The connection is always closed in finally, including when NoRowsException or
			// TooManyRowsException is thrown.
			db = Torque.getConnection(DATABASE_NAME);
			retVal = retrieveByPK(pk, db);
		}
		finally
		{
			Torque.closeConnection(db);
		}

		return (retVal);
	}

	/**
	 * Retrieves an object using the pkey
	 */
	public static  Stock retrieveByPK(ObjectKey pk, Connection con)
		throws TorqueException, NoRowsException, TooManyRowsException
	{
		Criteria criteria = buildCriteria(pk);
		List v = doSelect(criteria, con);
		// Exactly one row is expected. Zero or several rows are reported as different exceptions.
		if (v.size() == 0)
		{
			throw new NoRowsException("Failed to select a row.");
		}
		else if (v.size() > 1)
		{
			throw new TooManyRowsException("Failed to select only one row.");
		}
		else
		{
			return ( Stock) v.get(0);
		}
	}

	/**
	 * Retrieves an object using multiple pkeys
	 */
	public static List retrieveByPKs(List pks)
		throws TorqueException
	{
		Connection db = null;
		List retVal = null;
		try
		{
			// A single connection is used for the whole batch and is closed in finally.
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
	 * Retrieves an object using pkeys
	 */
	public static List retrieveByPKs(List pks, Connection dbcon)
		throws TorqueException
	{
		List objs = null;
		// A null or empty key list returns an empty list without touching the database.
		if(pks == null || pks.size() == 0) 
		{
			objs = new LinkedList();
		}
		else
		{
			Criteria criteria = new Criteria();
			// Builds an IN clause on the primary key, so duplicate keys do not return duplicate
			// rows.
			criteria.addIn (INVENTORY_CODE, pks);
			objs = doSelect(criteria, dbcon);
		}
		return objs;
	}

/** Selects Stock objects joined with their related Book objects */
    protected static List doSelectJoinBook(Criteria c)
            throws TorqueException
    {
        // Set the correct dbName if it has not been overridden
        if (c.getDbName() == Torque.getDefaultDB())
        {
            c.setDbName(DATABASE_NAME);
        }

        // The Stock columns come first, so the Book columns start at 1 + numColumns = 3.
        addSelectColumns(c);
        int offset = 1 + numColumns;
        BaseBookPeer.addSelectColumns(c);

        // This is an inner join on matching inventory codes, so Stock rows without a Book are
        // dropped.
        c.addJoin(INVENTORY_CODE,
            BaseBookPeer.INVENTORY_CODE);

        // Make sure each object is only added once to the List.
        List results = new ArrayList();

        // Loop over the Criteria result and create/store the
        // related object/s.
        List rows = BasePeer.doSelect(c);
        // Every row adds one Stock. Only the Book objects are shared across rows with the same
        // key.
        for (int i = 0; i < rows.size(); i++)
        {                    
            Record row = (Record) rows.get(i);
    
            // Stock's class type
            Class omClass = getOMClass();
            Stock obj1 =
            	row2Object(row, 1, omClass);
    
            // Book's class type
            omClass = BaseBookPeer.getOMClass();
            Book obj2 =
            	BaseBookPeer.row2Object(row, offset, omClass);

            // Check if the related objects/s are already in the
            // results and add the "current" object to the result if it
            // ISN'T.

            // Since we are doing a 1-* or 0-*, we join
            // on potentially more than one related object.

            boolean newObject = true;
            // A linear scan over earlier results, which makes the whole loop quadratic in the
            // number of rows.
            for (int j = 0; j < results.size(); j++)
            {
                Stock temp_obj1 = (Stock) results.get(j);
                Book temp_obj2 = 
                	temp_obj1.getBook();
                // Books are compared by primary key, not by identity, because each row builds a
                // new Book instance.
                if (temp_obj2
                    	.getPrimaryKey().equals(
                    	obj2
                    		.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2
                    	.addStock(obj1);
                    break;
                }
            }

            // The first time a Book key appears, its stock list is reset before the first Stock is
            // attached.
            if (newObject)
            {
                obj2.initStocks();
                obj2
                	.addStock(obj1);
            }

            results.add(obj1);
        }
        return results;
    }


    /**
     * @return the TableMap related with this baseDbPeer.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    protected static TableMap getTableMap()
        throws TorqueException
    {
        // Fails if the database map for DATABASE_NAME has not been built.
        return Torque.getDatabaseMap(DATABASE_NAME)
            .getTable(TABLE_NAME);
    }


}
