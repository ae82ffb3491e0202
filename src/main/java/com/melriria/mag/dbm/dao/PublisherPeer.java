package com.melriria.mag.dbm.dao;

/**
 * Adds nothing and inherits every behaviour from BasePublisherPeer unchanged.
 */
public class PublisherPeer extends BasePublisherPeer {

}
