package com.lorlaro.health.modules.practice.beans;

/**
 * A cell of the picture-sort grid: its top-left corner (absoluteX/Y), where its order badge goes
 * (rightX/Y), and whether a badge occupies it.
 */
public class ArtSortDatumBean {
    public int absoluteX;
    public int absoluteY;
    public int rightX;
    public int rightY;
    public boolean isOccupy;
    public int occupyIndex;

    public int getRightX() {
        return rightX;
    }

    public int getRightY() {
        return rightY;
    }

    public void setOccupy(boolean occupy) {
        isOccupy = occupy;
    }

    public void setOccupyIndex(int occupyIndex) {
        this.occupyIndex = occupyIndex;
    }
}
