package com.lorlaro.health.base;

import android.content.Context;

import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @描述: 网络请求基类
 *
 * Holds the headers sent with every API request and the requests still in flight. A request is
 * keyed by its toString() form (method, url and tag); the response handlers remove the key when the
 * request ends, on success or failure.
 */
public abstract class BaseNetCenter {

    /**
     * Requests in flight. Written from the UI thread and from OkHttp's worker threads.
     */
    public static Set<String> reqs = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Headers sent with every request built by the subclass.
     */
    protected Map<String, String> baseHeader = new HashMap<>();

    protected BaseNetCenter() {
        initHttpClient();
    }

    /**
     * Creates the HTTP client. Called from the constructor.
     */
    protected abstract void initHttpClient();

    /**
     * Cancels the requests tagged with the given context.
     */
    public abstract void clearRequestQueue(Context context);

    public abstract void removeAllHeaders();

    public void setHeader(String name, String value) {
        baseHeader.put(name, value);
    }

    public void removeHeader(String name) {
        baseHeader.remove(name);
    }

    /**
     * True if the same request is already in flight. Otherwise the request is recorded and false
     * is returned.
     */
    protected boolean existReq(Request req) {
        return !reqs.add(req.toString());
    }
}
