package com.melriria.mag.dbm.dao;

/**
 * The Peer class.
 *  
 */
public class AuthorPeer
        extends com.melriria.mag.dbm.dao.BaseAuthorPeer
{
}
