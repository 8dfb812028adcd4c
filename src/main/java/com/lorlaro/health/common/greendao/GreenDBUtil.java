/*
 * Static holder for two stores: a greenDAO SQLite database that setupDatabase creates, and a
 * SnappyDB key-value store named cache that holds Serializable objects. setupDatabase must run
 * before any code reads daoSession, such as the field initializer in SqlTestModle. Each cache get
 * or save opens the store when needed and closes it in finally, so no handle stays open after the
 * call returns.
 */
package com.lorlaro.health.common.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import java.io.Serializable;

public class GreenDBUtil {
    public static final String MAIN_DB = "lorlaro_health_db";
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;
    public static SQLiteDatabase db;
    /**
     * Current SnappyDB handle; openSnappydb sets it and closeSnappydb resets it to null.
     */
    private static DB sDB;

    public static void setupDatabase(Context context) {
        // use the default Android SqLite support...but keep in mind that this one is not encrypted!
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, MAIN_DB, null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        /*
        the DaoMaster manages all daos so we need to create one (DaoSession) so Android can access data
         */
        daoSession = daoMaster.newSession();
    }

    /**
     * 打开snappydb
     * @param ctx
     * @throws SnappydbException
     */
    public static void openSnappydb(Context ctx) throws SnappydbException {
        sDB = new SnappyDB.Builder(ctx).name("cache").build();

    }

    /**
     * 关闭数据库
     */
    public static void closeSnappydb(){
        // Close failures are only printed; if close throws, sDB is not reset to null.
        try {
            if (sDB != null) {
                sDB.close();
                sDB = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁snappydb
     */
    public static void destroySnappydb() {
        try {
            if (sDB != null) {
                // closeSnappydb() clears sDB, so keep a reference for destroy()
                DB toDestroy = sDB;
                closeSnappydb();
                toDestroy.destroy();
                sDB = null;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the object stored under the class's fully qualified name, which is the same key
     * saveCache writes; for a class a.b.Foo the key is "a.b.Foo". Returns null if the read throws,
     * after printing the trace.
     */
    public static <T extends Serializable> T getCache(Context ctx, Class<T> className) {
        T cacheObject = null;
        try {
            if (sDB == null || (sDB != null && !sDB.isOpen())) {
                openSnappydb(ctx);
            }
            cacheObject = sDB.get(className.getName(), className);


        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {
            closeSnappydb();
        }

        return cacheObject;
    }


    /**
     * Same as getCache, but the caller chooses the key, which matches saveCacheByKey.
     */
    public static <T extends Serializable> T getCacheByKey(Context ctx,String key,Class<T> className){

        T cacheObject = null;
        try {
            if (sDB == null || (sDB != null && !sDB.isOpen())) {
                openSnappydb(ctx);
            }
            cacheObject = sDB.get(key, className);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }finally {
            closeSnappydb();
        }
        return cacheObject;
    }


    /**
     * 写缓存
     * @param ctx
     * @param object
     * @param <T>
     */
    public static <T extends Serializable> void saveCache(Context ctx,T object){
        // The key is the object's runtime class, so a subclass instance is stored under the
        // subclass name, and getCache must be given that same class to find it.
        try {
            if (sDB == null || (sDB != null && !sDB.isOpen())) {
                openSnappydb(ctx);
            }
            sDB.put(object.getClass().getName(),object);

        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
    }

    /**
     * Stores the object under the given key, opening the store only when sDB is null, and closes
     * the store in finally.
     */
    public static <T extends Serializable> void saveCacheByKey(Context ctx, String key, T object) {
        try {
            if(sDB == null){
                openSnappydb(ctx);
            }
            sDB.put(key, object);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeSnappydb();
        }
    }
}
