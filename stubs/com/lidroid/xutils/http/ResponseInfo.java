/*
 * Stand-in for the xUtils 2 ResponseInfo, written for this app from its callers: what
 * RequestCallBack.onSuccess receives, here the downloaded file.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
