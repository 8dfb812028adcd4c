/*
 * Describes one file to fetch, built from a url, file name and type, optionally with rhythm and
 * bpm as well. leftOrRight is set only by direct assignment and is 0 until then.
 */
package com.lorlaro.health.modules.practice.beans;

import com.lorlaro.health.base.BaseBean;

public class DownloadBean extends BaseBean{
    public String url;
    public String fileName;
    public int type;
    public String rhythm;
    public String bpm;

    public int leftOrRight;

    public DownloadBean(String url, String fileName, int type){
        this.url = url;
        this.fileName = fileName;
        this.type = type;
    }
    public DownloadBean(String url, String fileName, String rhythm, String bpm, int type){
        this.fileName = fileName;
        this.rhythm = rhythm;
        this.bpm = bpm;
        this.url = url;
        this.type = type;
    }

    public DownloadBean(){
    }

}
