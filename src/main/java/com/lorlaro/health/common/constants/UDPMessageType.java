/*
 * Connection states: message 1, connected without login 2, not connected 3.
 */
package com.lorlaro.health.common.constants;

public class UDPMessageType {
    public static final int  MSG=1;//发送消息
    public static final int  CONNECTED_NOT_LOGIN=2;//已连接，但是没登录
    public static final int  UNCONNECTED=3;//未连接

}
