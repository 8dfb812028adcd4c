package com.lorlaro.health.common.constants;

/**
 * 转发类型
 */

public class FrowardType {
    /***
     * 消息转发
     */
    public static final int ForwardMessageBean = 1;
    /***
     * 好友转发
     */
    public static final int ForwardFriendBean = 2;
    /***
     * 群聊转发
     */
    public static final int ForwardDissBean = 3;
}
