/*
 * Contract for writing, reading and removing BaseBean subtypes in a local SnappyDB store. Queries
 * take a bean of the same type as their input, and lists are stored under a key the caller gives.
 * Every method can throw SnappydbException.
 */
package com.lorlaro.health.base;

import com.snappydb.SnappydbException;

import java.util.List;

public interface IBaseDB<T extends BaseBean> {
    /*插入到本地*/
    void insert(T bean) throws SnappydbException;

    /*插入到本地数组*/
    void insertArray(String key, List<T> list) throws SnappydbException;

    /*修改本地*/
    void update(T t) throws SnappydbException;

    /*删除本地*/
    void delete(T t) throws SnappydbException;

    /*查询本地*/
   T query(T t) throws SnappydbException;

    /*条件查询本地*/
    List<T> queryListByCondition(T t) throws SnappydbException;

    void close() throws SnappydbException;
}
