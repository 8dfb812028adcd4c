package com.lorlaro.health.modules.practice.beans;

/**
 * The uploaded recording of a singing answer, by its file name.
 */
public class UploadSingBean {

    private String filename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
