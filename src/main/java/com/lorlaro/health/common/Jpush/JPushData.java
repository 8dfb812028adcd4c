package com.lorlaro.health.common.Jpush;

/**
 * The JSON extra of a JPush notification, as forwarded in JPushEvent.data. code is the message
 * code UdpService.dealMessage handles (it may arrive as a string, e.g. "213"); data, when present,
 * is the message content.
 */
public class JPushData {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
