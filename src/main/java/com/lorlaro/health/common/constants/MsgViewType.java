package com.lorlaro.health.common.constants;

/**
 * 消息状态
 */

public class MsgViewType {
    /***
     * 接收
     */
    public static final int IMVT_COM_MSG = 2001;
    /***
     * 发送
     */
    public static final int IMVT_TO_MSG = 2002;
    /***
     * 来自异常的消息
     */
    public static final int IMVT_MESSAGE = 2003;
}
