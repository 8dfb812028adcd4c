/*
 * Implements DBOperations over a SnappyDB key-value store. Every operation wraps its work in a
 * callback and hands it to doExecute, which opens the store through SnappyDBFactory.with(context),
 * runs the callback and closes the store in finally, so no handle outlives a call. Beans are
 * stored and looked up under their key field, and lists go under a caller-given key.
 */
package com.lorlaro.health.common.db;

import android.content.Context;

import com.lorlaro.health.base.BaseBean;
import com.lorlaro.health.interfaces.DBOperations;
import com.lorlaro.health.interfaces.DBOperationsCallback;
import com.lorlaro.health.utils.SnappyDBFactory;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.util.Arrays;
import java.util.List;

/**
 * 数据库实现类
 *
 */
public class DBTemplate implements DBOperations {

	private Context context;
	
	public DBTemplate(Context context) {
		this.context = context;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Returns whatever the callback returns; a SnappydbException is printed and rethrown, and
	 * close still runs on success or failure.
	 */
	protected <T> T doExecute(DBOperationsCallback<T> callback) throws SnappydbException {
		DB db = null;
		try {
			db = SnappyDBFactory.with(context);
			return (T) callback.doInSnappyDB(db);
		} catch (SnappydbException e){
			e.printStackTrace();
			throw e;
		} finally {
			System.out.println("数据库自动关闭");
			if (db != null){
				db.close();
			}
		}
	}
	
	public <T extends BaseBean> T executeWithSnappydb(final DBOperationsCallback<T> callback) throws SnappydbException {
		return doExecute(callback);
	}

	@Override
	public <T extends BaseBean> void insert(final T t) throws SnappydbException {
		executeWithSnappydb(new DBOperationsCallback<BaseBean>() {
			@Override
			public BaseBean doInSnappyDB(DB db) throws SnappydbException {
				// Only t.key is used as the storage key, so another bean with the same key is
				// written to the same entry.
				db.put(t.key,t);
				return null;
			}
		});
	}

	@Override
	public <T extends BaseBean> void insertArray(final String key, final List<T> list) throws SnappydbException {
		executeWithSnappydb(new DBOperationsCallback<T>() {
			@Override
			public T doInSnappyDB(DB db) throws SnappydbException {
				db.put(key,list);
				return null;
			}
		});
	}

	@Override
	public <T extends BaseBean> void delete(final T t) throws SnappydbException {
		executeWithSnappydb(new DBOperationsCallback<BaseBean>() {
			@Override
			public BaseBean doInSnappyDB(DB db) throws SnappydbException {
				db.del(t.key);
				return null;
			}
		});
	}

	@Override
	public <T extends BaseBean> void update(final T t) throws SnappydbException {

	}

	@Override
	public <T extends BaseBean> T query(final T t, final Class<T> clazz) throws SnappydbException {
		return executeWithSnappydb(new DBOperationsCallback<T>() {
			@Override
			public T doInSnappyDB(DB db) throws SnappydbException {
				// t only supplies the key; clazz tells SnappyDB which type to rebuild.
				return db.get(t.key, clazz);
			}
		});
	}

	@Override
	public <T extends BaseBean> List<T> queryListByCondition(final T t, final Class<T> clazz) throws SnappydbException {
		return (List<T>)doExecute(new DBOperationsCallback<List<T>>() {
			@Override
			public List<T> doInSnappyDB(DB db) throws SnappydbException {
				// Reads the value under t.key as an array of clazz; Arrays.asList wraps it in a
				// fixed-size list, so callers cannot add or remove elements.
				return Arrays.asList(db.getObjectArray(t.key, clazz));
			}
		});
	}

	@Override
	public void close() throws SnappydbException {
		
	}

}
