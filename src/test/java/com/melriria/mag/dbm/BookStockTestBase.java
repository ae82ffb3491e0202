package com.melriria.mag.dbm;

import com.melriria.mag.dbm.app.BookStockInsertExecutor;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.torque.Torque;
import org.junit.Before;

/**
 * Starts every test from empty book_stock tables, with Torque set up from the shipped settings.
 */
public abstract class BookStockTestBase {

    @Before
    public void emptyTables() throws Exception {
        // Torque keeps its setup for the whole JVM, so only the first test of a run reads the
        // properties. The relative path needs the project root as working directory.
        if (!Torque.isInit()) {
            Torque.init("./torque-3.1/Torque.properties");
        }
        Connection con = Torque.getConnection("book_stock");
        try {
            Statement st = con.createStatement();
            // Children first, so no foreign key blocks a delete.
            for (String table : new String[] {"stock", "book", "author", "publisher"}) {
                st.executeUpdate("DELETE FROM " + table);
            }
        } finally {
            Torque.closeConnection(con);
        }
    }

    /** Loads the shipped csv/ files the way a user does. */
    protected static void load() throws Exception {
        BookStockInsertExecutor.main(new String[0]);
    }

    /**
     * The table name goes into the SQL as given, and each call opens and closes its own
     * connection.
     */
    protected static int count(String table) throws Exception {
        Connection con = Torque.getConnection("book_stock");
        try {
            ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
            rs.next();
            return rs.getInt(1);
        } finally {
            Torque.closeConnection(con);
        }
    }
}
