package com.lorlaro.health.modules.practice.beans;

/**
 * One blank of an uploaded fill-in answer; an empty blank is sent as "".
 */
public class UploadFillInBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
