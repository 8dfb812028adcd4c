package com.lorlaro.health.common.constants;

/**
 * 消息发送状态
 */

public class MessageSendStatus {
    /**发送中*/
    public static final int SENDING = 0;
    /**已发送*/
    public static final int SENDED = 1;
    /**发送失败*/
    public static final int SEND_FAILED = 2;
}
