/*
 * Extends BaseRequest. Source and client default to 1, while type, id and uid start at 0 until
 * they are set.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class ShareStatisticsRequest extends BaseRequest {

    public int type; //  1.首页广告；2.通知；3.首页金币
    public int id;// 类型对应id
    /**
     * 1.扫码；2链接分享；3.本地分享
     */
    public int source = 1;
    public  int uid;

    public int client = 1;


}
