package com.lorlaro.health.utils;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

/**
 * Opens the app's main SnappyDB store. Each caller closes the DB it gets.
 */
public class SnappyDBFactory {

    public static DB with(Context context) throws SnappydbException {
        return DBFactory.open(context.getApplicationContext());
    }
}
