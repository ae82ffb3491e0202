package com.melriria.mag.dbm.dao.map;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;

public class StockMapBuilder implements MapBuilder {

	/**
	 *  to satisfy the MapBuilder interface
	 */
	public static final String CLASS_NAME = "com.melriria.mag.dbm.dao.map.StockMapBuilder";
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

		dbMap.addTable("stock");
		TableMap tMap = dbMap.getTable("stock");
                tMap.setPrimaryKeyMethod("none");
		// INVENTORY_CODE is both the primary key and a foreign key to book, so each book has at
		// most one stock row.
		tMap.addForeignPrimaryKey("stock.INVENTORY_CODE", new String(), "book", "inventory_code");
		// Integer(0) only declares an integer column; zero is not a default quantity.
		tMap.addColumn("stock.QUANTITY_OF_INVENTORY", new Integer(0));
	}
}
