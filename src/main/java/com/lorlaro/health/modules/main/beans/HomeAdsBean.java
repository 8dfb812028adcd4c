package com.lorlaro.health.modules.main.beans;

/**
 * One home banner: its image and the page it opens.
 */
public class HomeAdsBean {
    private int id;
    private String image_path;
    private String url;

    public int getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getUrl() {
        return url;
    }
}
