/*
 * One unit of work run against an open SnappyDB DB handle, returning a T.
 */
package com.lorlaro.health.interfaces;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

public interface DBOperationsCallback<T> {
    public T doInSnappyDB(DB db) throws SnappydbException;
}
