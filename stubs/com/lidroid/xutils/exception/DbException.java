/*
 * Stand-in for the xUtils 2 DbException, written for this app from its callers: the checked error
 * that every DbUtils call reports a failed SQLite operation with.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
