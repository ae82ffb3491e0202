/*
 * Maps rows of the publisher table in the book_stock database to Publisher objects and back,
 * through static methods built on Torque's BasePeer. Queries, inserts, updates and deletes are all
 * expressed as Criteria. Each entry point redirects a criteria that still names Torque's default
 * database to book_stock. It then runs on the given connection, or lets BasePeer work on its own
 * when the connection is null. Selected Village records pass through populateObjects and
 * row2Object, which read the two columns by position in the order addSelectColumns adds them. The
 * Publisher-level insert and update variants build their criteria with buildCriteria, then clear
 * the object's modified flag, and insert also clears its new flag.
 */
package com.melriria.mag.dbm.dao;

import com.workingdogs.village.DataSetException;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.Connection;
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
 * Every member is static, so the class is never instantiated and serves only as a holder of peer
 * operations.
 */
public abstract class BasePublisherPeer extends BasePeer {

	public static final String DATABASE_NAME = "book_stock";

	public static final String TABLE_NAME = "publisher";

	public static final String PUBLISHER_CODE = TABLE_NAME + '.'
			+ "PUBLISHER_CODE";

	public static final String PUBLISHER_TXT = TABLE_NAME + '.'
			+ "PUBLISHER_TXT";

	/**
	 * Matches the two columns added by addSelectColumns and read by populateObject.
	 */
	public static final int numColumns = 2;

	protected static final String CLASSNAME_DEFAULT = "com.melriria.mag.dbm.dao.Publisher";

	protected static final Class CLASS_DEFAULT;

	static {
		// When Torque is already initialized, the map builder is built at once and any failure is
		// only logged. Otherwise it is registered so that Torque builds it during initialization.
		// CLASS_DEFAULT is set afterwards in either case.
		if (Torque.isInit()) {
			try {
				getMapBuilder("com.melriria.mag.dbm.dao.map.PublisherMapBuilder");
			} catch (Exception e) {
				log.error("Could not initialize Peer", e);
			}
		} else {
			Torque
					.registerMapBuilder("com.melriria.mag.dbm.dao.map.PublisherMapBuilder");
		}
		CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);
	}

	public static MapBuilder getMapBuilder() throws TorqueException {
		return getMapBuilder("com.melriria.mag.dbm.dao.map.PublisherMapBuilder");
	}

	/**
	 * An Error is rethrown with a refreshed stack trace. Any other throwable is only logged and
	 * null is returned, which would leave CLASS_DEFAULT null.
	 */
	private static Class initClass(String className) {
		Class c = null;
		try {
			c = Class.forName(className);
		} catch (Throwable t) {
			log
					.error(
							"A FATAL ERROR has occurred which should not "
									+ "have happened under any circumstance.  Please notify "
									+ "the Torque developers <torque-dev@db.apache.org> and "
									+ "give as many details as possible (including the error"
									+ " stack trace).", t);
			if (t instanceof Error) {
				throw (Error) t.fillInStackTrace();
			}
		}
		return c;
	}

	/**
	 * The QueryDataSet is closed in the finally block before the rows are turned into objects, so
	 * it is released even when reading fails. SQL and Village errors are both rethrown wrapped in
	 * TorqueException.
	 */
	public static List resultSet2Objects(java.sql.ResultSet results)
			throws TorqueException {
		try {
			QueryDataSet qds = null;
			List rows = null;
			try {
				qds = new QueryDataSet(results);
				rows = BasePeer.getSelectResults(qds);
			} finally {
				if (qds != null) {
					qds.close();
				}
			}

			return populateObjects(rows);
		} catch (SQLException e) {
			throw new TorqueException(e);
		} catch (DataSetException e) {
			throw new TorqueException(e);
		}
	}

	public static ObjectKey doInsert(Criteria criteria) throws TorqueException {
		return doInsert(criteria, null);
	}

	public static ObjectKey doInsert(Criteria criteria, Connection con)
			throws TorqueException {
		// A criteria whose database name is the same object Torque reports as its default is
		// pointed at book_stock; a criteria holding any other name keeps it.
		if (criteria.getDbName() == Torque.getDefaultDB()) {
			criteria.setDbName(DATABASE_NAME);
		}

		if (con == null) {
			return BasePeer.doInsert(criteria);
		} else {
			return BasePeer.doInsert(criteria, con);
		}
	}

	/**
	 * populateObject relies on this order: the code is read at offset+0 and the text at offset+1.
	 */
	public static void addSelectColumns(Criteria criteria)
			throws TorqueException {

		criteria.addSelectColumn(PUBLISHER_CODE);

		criteria.addSelectColumn(PUBLISHER_TXT);

	}

	/**
	 * cls must be Publisher or a subclass with an accessible no-argument constructor. Clearing
	 * both flags makes the loaded object count as an existing, unchanged row.
	 */
	public static Publisher row2Object(Record row, int offset, Class cls)
			throws TorqueException {
		try {
			Publisher obj = (Publisher) cls.newInstance();
			populateObject(row, offset, obj);

			obj.setModified(false);
			obj.setNew(false);

			return obj;
		} catch (InstantiationException e) {
			throw new TorqueException(e);
		} catch (IllegalAccessException e) {
			throw new TorqueException(e);
		}
	}

	public static void populateObject(Record row, int offset, Publisher obj)
			throws TorqueException {
		try {

			// Example: populateObjects passes offset 1, so the code comes from record column 1 and
			// the text from column 2.
			obj.setPublisherCode(row.getValue(offset + 0).asString());

			obj.setPublisherTxt(row.getValue(offset + 1).asString());

		} catch (DataSetException e) {
			throw new TorqueException(e);
		}
	}

	public static List doSelect(Criteria criteria) throws TorqueException {
		return populateObjects(doSelectVillageRecords(criteria));
	}

	public static List doSelect(Criteria criteria, Connection con)
			throws TorqueException {
		return populateObjects(doSelectVillageRecords(criteria, con));
	}

	public static List doSelectVillageRecords(Criteria criteria)
			throws TorqueException {
		return doSelectVillageRecords(criteria, null);
	}

	public static List doSelectVillageRecords(Criteria criteria, Connection con)
			throws TorqueException {
		// The default columns are added only when the caller chose none. A caller that selects its
		// own columns must put the code and then the text first for populateObjects to read them
		// correctly.
		if (criteria.getSelectColumns().size() == 0) {
			addSelectColumns(criteria);
		}

		if (criteria.getDbName() == Torque.getDefaultDB()) {
			criteria.setDbName(DATABASE_NAME);
		}

		if (con == null) {
			return BasePeer.doSelect(criteria);
		} else {
			return BasePeer.doSelect(criteria, con);
		}
	}

	/**
	 * Each record becomes an instance of getOMClass(). The result keeps the record order and is
	 * empty for an empty list.
	 */
	public static List populateObjects(List records) throws TorqueException {
		List results = new ArrayList(records.size());
		for (int i = 0; i < records.size(); i++) {
			Record row = (Record) records.get(i);
			results.add(row2Object(row, 1, getOMClass()));
		}
		return results;
	}

	public static Class getOMClass() throws TorqueException {
		return CLASS_DEFAULT;
	}

	public static void doUpdate(Criteria criteria) throws TorqueException {
		doUpdate(criteria, (Connection) null);
	}

	public static void doUpdate(Criteria criteria, Connection con)
			throws TorqueException {

		// The key is moved out of criteria into selectCriteria, which chooses the rows by
		// PUBLISHER_CODE. The entries left in criteria are the values written, so an update never
		// changes the code itself.
		Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);

		selectCriteria.put(PUBLISHER_CODE, criteria.remove(PUBLISHER_CODE));

		if (criteria.getDbName() == Torque.getDefaultDB()) {
			criteria.setDbName(DATABASE_NAME);
		}

		if (con == null) {
			BasePeer.doUpdate(selectCriteria, criteria);
		} else {
			BasePeer.doUpdate(selectCriteria, criteria, con);
		}
	}

	/**
	 * deletes all rows matching the given criteria.
	 * 
	 * @param criteria -
	 *            the criteria selecting the rows to delete
	 * @throws TorqueException -
	 *             if an error occurs
	 */

	public static void doDelete(Criteria criteria) throws TorqueException {
		doDelete(criteria, null);
	}

	/**
	 * deletes all rows matching the given criteria.
	 * 
	 * @param criteria -
	 *            the criteria selecting the rows to delete
	 * @param con -
	 *            the connection to use, or null for a new one
	 * @throws TorqueException -
	 *             if an error occurs
	 */

	public static void doDelete(Criteria criteria, Connection con)
			throws TorqueException {
		if (criteria.getDbName() == Torque.getDefaultDB()) {
			criteria.setDbName(DATABASE_NAME);
		}

		if (con == null) {
			BasePeer.doDelete(criteria);
		} else {
			BasePeer.doDelete(criteria, con);
		}
	}

	/**
	 * buildCriteria(obj) adds both columns, so this finds only rows matching both the code and the
	 * text. The same holds for the delete variants below that take a Publisher.
	 */
	public static List doSelect(Publisher obj) throws TorqueException {
		return doSelect(buildCriteria(obj));
	}

	/**
	 * The flags are cleared only after the insert returns; if it throws, the object stays new and
	 * modified.
	 */
	public static void doInsert(Publisher obj) throws TorqueException {
		doInsert(buildCriteria(obj));
		obj.setNew(false);
		obj.setModified(false);
	}

	public static void doUpdate(Publisher obj) throws TorqueException {
		doUpdate(buildCriteria(obj));
		obj.setModified(false);
	}

	public static void doDelete(Publisher obj) throws TorqueException {
		doDelete(buildCriteria(obj));
	}

	public static void doInsert(Publisher obj, Connection con)
			throws TorqueException {
		doInsert(buildCriteria(obj), con);
		obj.setNew(false);
		obj.setModified(false);
	}

	public static void doUpdate(Publisher obj, Connection con)
			throws TorqueException {
		doUpdate(buildCriteria(obj), con);
		obj.setModified(false);
	}

	public static void doDelete(Publisher obj, Connection con)
			throws TorqueException {
		doDelete(buildCriteria(obj), con);
	}

	public static void doDelete(ObjectKey pk) throws TorqueException {
		doDelete(pk, null);
	}

	public static void doDelete(ObjectKey pk, Connection con)
			throws TorqueException {
		doDelete(buildCriteria(pk), con);
	}

	/**
	 * Only the key is matched here; unlike buildCriteria(Publisher), the text column plays no
	 * part.
	 */
	public static Criteria buildCriteria(ObjectKey pk) {
		Criteria criteria = new Criteria();
		criteria.add(PUBLISHER_CODE, pk);
		return criteria;
	}

	public static Criteria buildCriteria(Publisher obj) {
		Criteria criteria = new Criteria(DATABASE_NAME);

		criteria.add(PUBLISHER_CODE, obj.getPublisherCode());

		criteria.add(PUBLISHER_TXT, obj.getPublisherTxt());

		return criteria;
	}

	/**
	 * The string is wrapped with SimpleKey.keyFor and then looked up like any other key.
	 */
	public static Publisher retrieveByPK(String pk) throws TorqueException,
			NoRowsException, TooManyRowsException {
		return retrieveByPK(SimpleKey.keyFor(pk));
	}

	public static Publisher retrieveByPK(ObjectKey pk) throws TorqueException,
			NoRowsException, TooManyRowsException {
		// A connection to book_stock is taken just for this lookup and passed to closeConnection
		// in finally, including when the lookup throws.
		Connection db = null;
		Publisher retVal = null;
		try {
			db = Torque.getConnection(DATABASE_NAME);
			retVal = retrieveByPK(pk, db);
		} finally {
			Torque.closeConnection(db);
		}
		return retVal;
	}

	public static Publisher retrieveByPK(ObjectKey pk, Connection con)
			throws TorqueException, NoRowsException, TooManyRowsException {
		Criteria criteria = buildCriteria(pk);
		List v = doSelect(criteria, con);
		// Exactly one row must match: zero rows raise NoRowsException and more than one raises
		// TooManyRowsException.
		if (v.size() == 0) {
			throw new NoRowsException("Failed to select a row.");
		} else if (v.size() > 1) {
			throw new TooManyRowsException("Failed to select only one row.");
		} else {
			return (Publisher) v.get(0);
		}
	}

	public static List retrieveByPKs(List pks) throws TorqueException {
		Connection db = null;
		List retVal = null;
		try {
			db = Torque.getConnection(DATABASE_NAME);
			retVal = retrieveByPKs(pks, db);
		} finally {
			Torque.closeConnection(db);
		}
		return retVal;
	}

	public static List retrieveByPKs(List pks, Connection dbcon)
			throws TorqueException {
		List objs = null;
		// A null or empty key list returns an empty list without running a query. Otherwise a
		// single IN query fetches all the keys, and keys with no row are simply absent from the
		// result.
		if (pks == null || pks.size() == 0) {
			objs = new LinkedList();
		} else {
			Criteria criteria = new Criteria();
			criteria.addIn(PUBLISHER_CODE, pks);
			objs = doSelect(criteria, dbcon);
		}
		return objs;
	}

	/**
	 * Looks up the publisher table's metadata in the book_stock database map.
	 */
	protected static TableMap getTableMap() throws TorqueException {
		return Torque.getDatabaseMap(DATABASE_NAME).getTable(TABLE_NAME);
	}
}
