/*
 * Holds three scoring values, pipei, yindiao and yinliang, kept as strings such as 1, 2 and 3 in
 * the sample, and a koufen list of text items, each exposed through a getter and a setter.
 */
package com.lorlaro.health.modules.practice.beans;

import java.util.List;

public class PracticeMarkBean {

    /**
     * pipei : 1
     * yindiao : 2
     * yinliang : 3
     * koufen : ["漏了半拍","气息不稳"]
     */

    private String pipei;
    private String yindiao;
    private String yinliang;
    private List<String> koufen;

    public String getPipei() {
        return pipei;
    }

    public void setPipei(String pipei) {
        this.pipei = pipei;
    }

    public String getYindiao() {
        return yindiao;
    }

    public void setYindiao(String yindiao) {
        this.yindiao = yindiao;
    }

    public String getYinliang() {
        return yinliang;
    }

    public void setYinliang(String yinliang) {
        this.yinliang = yinliang;
    }

    /**
     * Returns the held list itself, so edits made by the caller change this bean.
     */
    public List<String> getKoufen() {
        return koufen;
    }

    public void setKoufen(List<String> koufen) {
        this.koufen = koufen;
    }
}
