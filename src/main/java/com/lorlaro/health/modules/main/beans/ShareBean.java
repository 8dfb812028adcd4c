package com.lorlaro.health.modules.main.beans;

/**
 * Share data that a web page passes to the app: title, text, link and an optional image URL.
 */
public class ShareBean {
    private String title;
    private String content;
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
