package com.melriria.mag.dbm.dao.map;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;

public class PublisherMapBuilder implements MapBuilder {

	/**
	 *  to satisfy the MapBuilder interface
	 */
	public static final String CLASS_NAME = "com.melriria.mag.dbm.dao.map.PublisherMapBuilder";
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
		// Shares the "book_stock" map with the other builders; the table is added into it, not
		// into a fresh map.
		dbMap = Torque.getDatabaseMap("book_stock");

		dbMap.addTable("publisher");
		TableMap tMap = dbMap.getTable("publisher");
                // No key generation, so every publisher row needs an explicit PUBLISHER_CODE.
                tMap.setPrimaryKeyMethod("none");
		tMap.addPrimaryKey	("publisher.PUBLISHER_CODE", new String());
		tMap.addColumn("publisher.PUBLISHER_TXT", new String());
	}
}
