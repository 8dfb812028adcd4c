/*
 * BaseTag subtype with no extra state; it only passes the url up.
 */
package com.lorlaro.health.common.net;

public class RecordTag extends BaseTag {

    public RecordTag(String url) {
        super(url);
    }
}
