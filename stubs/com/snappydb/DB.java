/*
 * Stand-in for SnappyDB's DB interface, written for this app from its callers (DBTemplate,
 * GreenDBUtil, AppContext and the login screens): a key-value store of objects.
 */
package com.snappydb;

public interface DB {

    /** Stores value (a bean, a list or an array of beans) under key, replacing what was there. */
    void put(String key, Object value) throws SnappydbException;

    /** The value stored under key as a className; a missing key throws. */
    <T> T get(String key, Class<T> className) throws SnappydbException;

    /** The same as get. */
    <T> T getObject(String key, Class<T> className) throws SnappydbException;

    /** A list or array stored under key, as an array of className; a missing key throws. */
    <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException;

    void del(String key) throws SnappydbException;

    boolean isOpen() throws SnappydbException;

    void close() throws SnappydbException;

    /** Closes the store and deletes it with everything in it. */
    void destroy() throws SnappydbException;
}
