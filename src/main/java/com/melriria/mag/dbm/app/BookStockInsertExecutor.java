/*
 * Initialises Torque, then fills the database from four CSV files in a fixed order and prints a
 * completion banner. Author.csv2DB prints its errors instead of throwing, so the later loads and
 * the banner still run after a bad author file.
 */
package com.melriria.mag.dbm.app;

import com.melriria.mag.dbm.dao.Author;
import com.melriria.mag.dbm.dao.Book;
import com.melriria.mag.dbm.dao.Publisher;
import com.melriria.mag.dbm.dao.Stock;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;

public class BookStockInsertExecutor {

	public static void main(String[] args) throws TorqueException {

		Torque.init("./torque-3.1/Torque.properties");

		// Publishers and authors go in before books, since book rows carry an author id and a
		// publisher id.
		Publisher.csv2DB("./csv/publisher.csv");
		Author.csv2DB("./csv/author.csv");
		Book.csv2DB("./csv/book.csv");
		Stock.csv2DB("./csv/stock.csv");

		
	            
        System.out.println("==============================");
        System.out.println("          挿入完了"            );
        System.out.println("==============================");
		
	}

}
