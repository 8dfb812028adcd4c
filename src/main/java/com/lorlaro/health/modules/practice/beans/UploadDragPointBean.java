/*
 * Holds the string for one point behind a getter and setter.
 */
package com.lorlaro.health.modules.practice.beans;

public class UploadDragPointBean {

    private String pt;

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }
}
