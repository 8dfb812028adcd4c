/*
 * Holds the text a user typed into one fill-in box and whether it was judged right; the fields are
 * public and also reachable through accessors, and setRight writes the isRight flag.
 */
package com.lorlaro.health.modules.practice.beans;

public class UserFillInBean {
    public String textEd;//编辑框所填内容
    public boolean isRight;//填写是否正确

    public String getTextEd() {
        return textEd;
    }

    public void setTextEd(String textEd) {
        this.textEd = textEd;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }
}
