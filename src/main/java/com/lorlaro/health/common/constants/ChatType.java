package com.lorlaro.health.common.constants;

/**
 * 聊天类型
 */

public class ChatType {

    /***
     * 单聊
     */
    public static final int CHAT_SINGLE = 30001;
    /***
     * 群聊
     */
    public static final int CHAT_DISCUSSION = 30002;

}
