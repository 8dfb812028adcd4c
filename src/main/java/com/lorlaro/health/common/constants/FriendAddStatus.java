package com.lorlaro.health.common.constants;

/**
 * 添加好友的状态
 */

public class FriendAddStatus {

    /***
     * 未加
     */
    public static int FRIEND_NO_ADDED = 0;
    /***
     * 已加
     */
    public static int FRIEND_ADDED = 1;
    /***
     * 是自己
     */
    public static int FRIEND_SELF = 2;
    /***
     * 搜到的状态
     */
    public static int FRIEND_SEARCHED = 3;
}
