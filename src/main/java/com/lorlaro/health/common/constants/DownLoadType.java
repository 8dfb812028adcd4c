/*
 * Download states: in progress 0, finished 1, failed 2.
 */
package com.lorlaro.health.common.constants;

public class DownLoadType {
    public static final int DOWNLOADING = 0;//下载中
    public static final int DOWNLOADSUCCESS = 1;//下载完成
    public static final int DOWNLOADFAILURE = 2;//下载失败
}
