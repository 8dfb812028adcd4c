/*
 * Stand-in for SnappyDB's store, written for this app from its callers (DBFactory, GreenDBUtil).
 * SnappyDB's own engine is native code, so this store keeps each value as Gson JSON in a SQLite file
 * under the app's files folder (files/snappydb/<name>.db), one row per key.
 */
package com.snappydb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Array;

/**
 * Each store call works on the one SQLiteDatabase that the constructor opens. After close or
 * destroy, every read or write throws SnappydbException until a new Builder opens the store again.
 * Values pass through Gson rather than the Kryo serialization that SnappyDB uses, so only what
 * Gson writes from an object's fields comes back. get and getObjectArray rebuild objects from that
 * JSON alone, using the class passed in.
 */
public class SnappyDB implements DB {

    private static final String DEFAULT_NAME = "snappydb";
    private static final String TABLE = "kv";

    private final Gson gson = new Gson();
    private final File file;
    private SQLiteDatabase database;

    SnappyDB(Context context, String name) throws SnappydbException {
        File folder = new File(context.getFilesDir(), "snappydb");
        if (!folder.exists() && !folder.mkdirs()) {
            throw new SnappydbException("cannot create " + folder);
        }
        file = new File(folder, name + ".db");
        try {
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (k TEXT PRIMARY KEY, v TEXT NOT NULL)");
        } catch (SQLException e) {
            throw new SnappydbException(e);
        }
    }

    @Override
    public synchronized void put(String key, Object value) throws SnappydbException {
        checkKey(key);
        if (value == null) {
            throw new SnappydbException("null value for key " + key);
        }
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", gson.toJson(value));
        try {
            open().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            throw new SnappydbException(e);
        }
    }

    @Override
    public <T> T get(String key, Class<T> className) throws SnappydbException {
        JsonElement json = read(key);
        try {
            return gson.fromJson(json, className);
        } catch (JsonParseException e) {
            throw new SnappydbException(e);
        }
    }

    @Override
    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        return get(key, className);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        JsonElement json = read(key);
        if (!json.isJsonArray()) {
            throw new SnappydbException("value of key " + key + " is not an array");
        }
        JsonArray array = json.getAsJsonArray();
        T[] result = (T[]) Array.newInstance(className, array.size());
        try {
            for (int i = 0; i < array.size(); i++) {
                result[i] = gson.fromJson(array.get(i), className);
            }
        } catch (JsonParseException e) {
            throw new SnappydbException(e);
        }
        return result;
    }

    @Override
    public synchronized void del(String key) throws SnappydbException {
        checkKey(key);
        try {
            open().delete(TABLE, "k = ?", new String[]{key});
        } catch (SQLException e) {
            throw new SnappydbException(e);
        }
    }

    @Override
    public synchronized boolean isOpen() throws SnappydbException {
        return database != null && database.isOpen();
    }

    @Override
    public synchronized void close() throws SnappydbException {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public synchronized void destroy() throws SnappydbException {
        close();
        if (!SQLiteDatabase.deleteDatabase(file) && file.exists()) {
            throw new SnappydbException("cannot delete " + file);
        }
    }

    private synchronized JsonElement read(String key) throws SnappydbException {
        checkKey(key);
        Cursor cursor = null;
        try {
            cursor = open().query(TABLE, new String[]{"v"}, "k = ?", new String[]{key}, null, null, null);
            if (!cursor.moveToFirst()) {
                throw new SnappydbException("NotFound: " + key);
            }
            return JsonParser.parseString(cursor.getString(0));
        } catch (SQLException | JsonParseException e) {
            throw new SnappydbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private SQLiteDatabase open() throws SnappydbException {
        if (database == null || !database.isOpen()) {
            throw new SnappydbException("database is closed");
        }
        return database;
    }

    private static void checkKey(String key) throws SnappydbException {
        if (key == null || key.isEmpty()) {
            throw new SnappydbException("key is empty");
        }
    }

    /**
     * Opens a store: new SnappyDB.Builder(context).name("cache").build().
     */
    public static class Builder {
        private final Context context;
        private String name = DEFAULT_NAME;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public DB build() throws SnappydbException {
            return new SnappyDB(context, name);
        }
    }
}
