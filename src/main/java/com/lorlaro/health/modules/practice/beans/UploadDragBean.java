/*
 * Pairs a list of line entries with a list of point entries, each stored exactly as its setter
 * receives it; both lists stay null until they are set.
 */
package com.lorlaro.health.modules.practice.beans;

import java.util.List;

public class UploadDragBean {
    private List<UploadDragLineBean> line;
    private List<UploadDragPointBean> point;

    public List<UploadDragLineBean> getLine() {
        return line;
    }

    public void setLine(List<UploadDragLineBean> line) {
        this.line = line;
    }

    public List<UploadDragPointBean> getPoint() {
        return point;
    }

    public void setPoint(List<UploadDragPointBean> point) {
        this.point = point;
    }
}
