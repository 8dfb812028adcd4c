/*
 * Stand-in for the xUtils 2 HttpException, written for this app from its callers: the error that
 * HttpUtils.download hands to RequestCallBack.onFailure.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
