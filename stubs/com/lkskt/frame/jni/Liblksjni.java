/*
 * Stand-in for the app's native request library (com.lkskt.frame.jni), written for this app from its
 * caller UDPProxy. The library was JNI code; this Java version sends each request as one UDP datagram
 * through the transport that com.example.udpsocket.udpSocketApi has connected (the datagram format is
 * described there).
 */
package com.lkskt.frame.jni;

import com.example.udpsocket.udpSocketApi;

public class Liblksjni {

    private static final Liblksjni INSTANCE = new Liblksjni();

    private Liblksjni() {
    }

    public static Liblksjni getInstance() {
        return INSTANCE;
    }

    /**
     * Sends request type with its comma-joined payload. Returns 0 when the datagram was sent, -1
     * when no transport is connected or the send failed.
     */
    public int lksudprequest(int type, String payload) {
        return udpSocketApi.request(type, payload);
    }
}
