/*
 * Delegates the author join select to BaseBookPeer as a public method and passes the Criteria on
 * unchanged.
 */
package com.melriria.mag.dbm.dao;

import java.util.List;

import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;

public class BookPeer extends BaseBookPeer {
    
    public static List doSelectJoinAuthor(Criteria c) throws TorqueException{
        return BaseBookPeer.doSelectJoinAuthor(c);
    }

}
