/*
 * Adds game type, client, type and number fields to BaseRequest. The int fields stay 0 until they
 * are set.
 */
package com.lorlaro.health.modules.main.vo.request;

import com.lorlaro.health.base.BaseRequest;

public class GetResourceRequest extends BaseRequest {


    /**
     * game_type : 游戏类型，问答答题：1，数独练习：2

     客户端 1：IOS，2：android，3：本地

     */

    public int game_type;
    public int client;
    public int type;
    public String number;

}
