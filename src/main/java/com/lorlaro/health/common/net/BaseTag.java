/*
 * Download tag holding a url, a completion flag and a fractional progress value.
 */
package com.lorlaro.health.common.net;

public class BaseTag {

    public String url;
    public boolean isDownloaded = false;

    public float progress;

    public BaseTag(String url) {
        this.url = url;
    }
}
