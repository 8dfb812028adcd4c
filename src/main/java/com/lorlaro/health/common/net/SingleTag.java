/*
 * BaseTag subtype adding nothing beyond the url passed to its constructor.
 */
package com.lorlaro.health.common.net;

public class SingleTag extends BaseTag {

    public SingleTag(String url) {
        super(url);
    }
}
