/*
 * Common response shape holding a numeric code and a msg text.
 */
package com.lorlaro.health.base;

public class CallbackBaseResponse {
    public int code;
    public String msg;

    public CallbackBaseResponse(){

    }

    public CallbackBaseResponse( String msg,int code) {
        this.code = code;
        this.msg = msg;
    }
}
