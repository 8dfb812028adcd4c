/*
 * Generic persistence contract for BaseBean subtypes backed by SnappyDB: single-bean insert,
 * update, delete and query, storing a whole list under one String key, a list query driven by a
 * bean plus its Class, and closing the store. Every method may throw SnappydbException.
 */
package com.lorlaro.health.interfaces;

import com.lorlaro.health.base.BaseBean;
import com.snappydb.SnappydbException;

import java.util.List;

public interface DBOperations {
    public <T extends BaseBean> void delete(T bean) throws SnappydbException;
    public <T extends BaseBean> void update(T bean) throws SnappydbException;
    public <T extends BaseBean> T query(T bean, Class<T> cls) throws SnappydbException;
    public <T extends BaseBean> void insert(T bean) throws SnappydbException;
    public <T extends BaseBean> void insertArray( String key,List<T> arr) throws SnappydbException;
    public <T extends BaseBean> List<T> queryListByCondition(T bean, Class<T> cls) throws SnappydbException;
    public <T extends BaseBean> void close() throws SnappydbException;
}
