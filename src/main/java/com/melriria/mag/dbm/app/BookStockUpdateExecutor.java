/*
 * Initialises Torque, loads the author rows that have one fixed id, changes each one's text and
 * writes it back.
 */
package com.melriria.mag.dbm.app;

import com.melriria.mag.dbm.dao.Author;
import com.melriria.mag.dbm.dao.BaseAuthorPeer;

import java.util.Iterator;
import java.util.List;

import org.apache.torque.Torque;
import org.apache.torque.util.Criteria;

public class BookStockUpdateExecutor {

	public static void main(String[] args) throws Exception {

	    Torque.init("./torque-3.1/Torque.properties");

	    Criteria c = new Criteria();
	    	    
	    c.add(BaseAuthorPeer.AUTHOR_ID,(Object)"ath0000001",Criteria.EQUAL);
	    List list = BaseAuthorPeer.doSelect(c);
        
        Iterator itr =list.iterator();
        while(itr.hasNext()){
         
            Author ath = (Author)itr.next();
                    
            ath.setAuthorTxt("Matz 松本"); // ← これが UPDATE
            // Rows from doSelect come back marked not new, so save() runs an UPDATE rather than an
            // INSERT. If the text is already equal, setAuthorTxt leaves the row unmodified and
            // nothing is written.
            ath.save();
        }

	    
	}

}
