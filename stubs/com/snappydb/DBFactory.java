/*
 * Stand-in for SnappyDB's DBFactory, written for this app from its callers (AppContext and the login
 * screens open the "gameConf" store with it): opens a SnappyDB store by name.
 */
package com.snappydb;

import android.content.Context;

public class DBFactory {

    private DBFactory() {
    }

    public static DB open(Context context, String dbName) throws SnappydbException {
        return new SnappyDB.Builder(context).name(dbName).build();
    }

    /** The store named "snappydb", for com.lorlaro.health.utils.SnappyDBFactory. */
    public static DB open(Context context) throws SnappydbException {
        return new SnappyDB.Builder(context).build();
    }
}
