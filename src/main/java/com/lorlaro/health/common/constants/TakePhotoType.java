/*
 * Photo choice results: take with camera 1, pick from album 2, cancelled 3.
 */
package com.lorlaro.health.common.constants;

public class TakePhotoType {
    /** 调用相机拍照*/
    public final static int TAKE_PHOTO = 1;
    /** 相册选择图片*/
    public final static int CHOOSE_PHOTO= 2;
    /** 取消选择 */
    public final static int CANCLE_PHOTO = 3;
}
