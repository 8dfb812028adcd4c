/*
 * Upload states, each with a fixed int code from 1 to 5 in declaration order, so value always
 * equals ordinal() plus one.
 */
package com.lorlaro.health.modules.practice.beans;

public enum  UploadState {
    UPLOADFAILED(1),    //上传失败
    UPLOADED(2),        //上传完成
    UPLOADING(3),        //上传中
    CHECKING(4),            //检测中
    CHECKFAILED(5);         //未通过检测

    public int value;

    UploadState(int index) {
        value=index;
    }
}
