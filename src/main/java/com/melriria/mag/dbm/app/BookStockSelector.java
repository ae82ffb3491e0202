/*
 * Initialises Torque and runs one query joining books with their authors, limited to a single
 * fixed author id, then prints each book followed by its author.
 */
package com.melriria.mag.dbm.app;

import com.melriria.mag.dbm.dao.Book;
import com.melriria.mag.dbm.dao.BookPeer;

import java.util.Iterator;
import java.util.List;

import org.apache.torque.Torque;
import org.apache.torque.util.Criteria;

public class BookStockSelector {

    public static void main(String[] args) throws Exception {

        Torque.init("./torque-3.1/Torque.properties");
        Criteria c = new Criteria();
           
        // The cast to Object selects the add(column, Object, comparison) overload, giving
        // AUTHOR_ID = the fixed id.
        c.add(BookPeer.AUTHOR_ID,(Object)"ath0000001",Criteria.EQUAL);    
            
        // Gives a raw list of Book objects, which is empty when the author has no books.
        List list = BookPeer.doSelectJoinAuthor(c);
        
        Iterator itr =list.iterator();
        while(itr.hasNext()){
        
            Book book = (Book)itr.next();
            
            System.out.println("=========================");
            System.out.println(book.toString());
            System.out.println(book.getAuthor().toString());
        
        }
        
        
    }

}
