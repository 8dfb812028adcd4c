/*
 * BaseTag subtype with no added state; its constructor only forwards the url.
 */
package com.lorlaro.health.common.net;

public class SingTag extends BaseTag {

    public SingTag(String url) {
        super(url);
    }
}
