/*
 * One line held as two strings, a begin point and an end point, which the getters return
 * unchanged.
 */
package com.lorlaro.health.modules.practice.beans;

public class UploadDragLineBean {

    private String beginPt;
    private String endPt;

    public String getBeginPt() {
        return beginPt;
    }

    public void setBeginPt(String beginPt) {
        this.beginPt = beginPt;
    }

    public String getEndPt() {
        return endPt;
    }

    public void setEndPt(String endPt) {
        this.endPt = endPt;
    }
}
