package com.melriria.mag.dbm.dao.map;

import java.util.Date;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;

public class BookMapBuilder implements MapBuilder {

	/**
	 *  to satisfy the MapBuilder interface
	 */
	public static final String CLASS_NAME = "com.melriria.mag.dbm.dao.map.BookMapBuilder";
	private DatabaseMap dbMap = null;

	/**
	 *  Is the the package map already build.
	 *  @return true if built
	 */
	public boolean isBuilt() {
		return (dbMap != null);
	}

	/**
	 *  Gets the databasemap this map builder built.
	 *  @return databasemap this map builder built
	 */
	public DatabaseMap getDatabaseMap() {
		return this.dbMap;
	}

	/**
	 *  builds a package.Map
	 */
	public void doBuild() throws TorqueException {
		dbMap = Torque.getDatabaseMap("book_stock");

		// The table must be added before getTable, which is looked up by the same name.
		dbMap.addTable("book");
		TableMap tMap = dbMap.getTable("book");
                tMap.setPrimaryKeyMethod("none");
		tMap.addPrimaryKey	("book.INVENTORY_CODE", new String());
		tMap.addColumn("book.TITLE", new String());
		// The new Date() instance only declares the column type; the current time it holds is
		// ignored.
		tMap.addColumn("book.PUB_DATE", new Date());
		tMap.addColumn("book.ISBN", new String());
		// The referenced table and column are lower case while column names here are upper case;
		// keep each as Torque expects.
		tMap.addForeignKey("book.AUTHOR_ID", new String(), "author", "author_id");
		tMap.addForeignKey("book.PUBLISHER_CODE", new String(), "publisher", "publisher_code");
	}
}
