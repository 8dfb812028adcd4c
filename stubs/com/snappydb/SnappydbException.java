/*
 * Stand-in for SnappyDB's SnappydbException, written for this app from its callers: the checked error
 * of every store call (a missing key, a closed store, a value that cannot be read back).
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(Throwable cause) {
        super(cause);
    }
}
