/*
 * Holds a left and top coordinate pair as two ints; the fields are public, so direct access and
 * the getters and setters read and change the same values.
 */
package com.lorlaro.health.modules.practice.beans;

/**
 * Description：习题索引目前的坐标(布局属性)
 */
public class IndexCurrentCoord {
    public int currentL;
    public int currentT;

    public int getCurrentL() {
        return currentL;
    }

    public void setCurrentL(int currentL) {
        this.currentL = currentL;
    }

    public int getCurrentT() {
        return currentT;
    }

    public void setCurrentT(int currentT) {
        this.currentT = currentT;
    }
}
