package com.melriria.mag.dbm.dao.map;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;

public class AuthorMapBuilder implements MapBuilder {

	/**
	 *  to satisfy the MapBuilder interface
	 */
	public static final String CLASS_NAME = "com.melriria.mag.dbm.dao.map.AuthorMapBuilder";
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
		// Every builder fetches the same "book_stock" map, so all four tables end up in one shared
		// DatabaseMap.
		dbMap = Torque.getDatabaseMap("book_stock");

		dbMap.addTable("author");
		TableMap tMap = dbMap.getTable("author");
                // "none" means Torque generates no key values; callers must supply the primary key
                // on insert.
                tMap.setPrimaryKeyMethod("none");
		// The empty String only marks the column's Java type as String; its value is never used.
		tMap.addPrimaryKey	("author.AUTHOR_ID", new String());
		tMap.addColumn("author.AUTHOR_TXT", new String());

	}
}
