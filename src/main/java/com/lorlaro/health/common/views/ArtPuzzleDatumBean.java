package com.lorlaro.health.common.views;

/**
 * One slot of a puzzle grid: its position, its centre (used to snap a dropped piece) and which
 * piece occupies it. occupyIndex is the 1-based piece number, -1 for an empty slot (and for the
 * pre-placed piece, which is never counted).
 */
public class ArtPuzzleDatumBean {
    private int index;
    private int center_x;
    private int center_y;
    public int left;
    public int top;
    private boolean occupy;
    private int occupyIndex = -1;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCenter_x() {
        return center_x;
    }

    public void setCenter_x(int center_x) {
        this.center_x = center_x;
    }

    public int getCenter_y() {
        return center_y;
    }

    public void setCenter_y(int center_y) {
        this.center_y = center_y;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public boolean isOccupy() {
        return occupy;
    }

    public void setOccupy(boolean occupy) {
        this.occupy = occupy;
    }

    public int getOccupyIndex() {
        return occupyIndex;
    }

    public void setOccupyIndex(int occupyIndex) {
        this.occupyIndex = occupyIndex;
    }
}
