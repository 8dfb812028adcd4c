/*
 * Stand-in for Tiny's FileCallback, written for this app from its callers (PaintExpressionFragment):
 * receives, on the main thread, the path of the compressed file, or null when compression failed.
 */
package com.zxy.tiny.callback;

public interface FileCallback {

    void callback(boolean isSuccess, String outfile);
}
