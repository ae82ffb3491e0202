/*
 * Passes the Stock-to-Book join select through to BaseStockPeer, which returns Stock objects each
 * added to its Book.
 */
package com.melriria.mag.dbm.dao;

import java.util.List;

import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;

public class StockPeer extends BaseStockPeer {
    protected static List doSelectJoinBook(Criteria c) throws TorqueException{
        return BaseStockPeer.doSelectJoinBook(c);
    }     

}
