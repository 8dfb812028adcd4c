/*
 * Stand-in for the app's UDP transport module (com.example.udpsocket; its MsgProcess is in the tree),
 * written for this app from its caller UDPProxy. The module was native code; this is a Java
 * implementation over real UDP datagrams (java.net.DatagramSocket), together with
 * com.lkskt.frame.jni.Liblksjni, which sends the requests.
 *
 * Datagram format (UTF-8 text, one message per datagram, at most 65507 bytes):
 *   app -> server:  <type>,<key>,<payload>
 *       type    the request number UDPProxy passes (1 login, 2 logout, 11 offline messages,
 *               32 music json)
 *       key     the key given to init
 *       payload the comma-joined fields UDPProxy builds, each followed by a comma
 *       e.g. a student login: "1,<key>,name,pwd,mn,imei,2,"
 *   server -> app:  <type>,<field>,<field>,...
 *       the whole text is handed unchanged to the callback's subcallback(String) (by default
 *       MsgProcess.subcallback). A datagram of type 1 answers the login: "1,0,..." means logged in
 *       (state IS_LOGIN), "1,<other>,..." means refused (state stays IS_CONNECT).
 * States (as UDPProxy names them): 0 not connected, 1 connected, 2 logged in, 3 reconnecting.
 */
package com.example.udpsocket;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class udpSocketApi {

    private static final String TAG = "udpSocketApi";
    private static final int STATE_UNCONNECT = 0, STATE_CONNECT = 1, STATE_LOGIN = 2, STATE_RESEARCH = 3;
    private static final int MAX_DATAGRAM = 65507;
    private static final int REQUEST_LOGIN = 1;

    /** The connected transport that Liblksjni sends through. */
    private static volatile udpSocketApi active;

    private String host;
    private int port;
    private String key;
    private volatile DatagramSocket socket;
    private volatile int state = STATE_UNCONNECT;
    /** The object (or class) whose subcallback(String) receives every datagram from the server. */
    private volatile Object callback = MsgProcess.class;

    /** Sets the server address and port, and the key sent with every request. */
    public void init(String sup, int sp, String key) {
        this.host = sup;
        this.port = sp;
        this.key = key == null ? "" : key;
    }

    /** Opens a socket bound to the server's address and starts listening; false when that fails. */
    public synchronized boolean connect() {
        if (socket != null && !socket.isClosed()) {
            return true;
        }
        if (host == null || port <= 0) {
            Log.e(TAG, "connect before init");
            return false;
        }
        try {
            final DatagramSocket opened = new DatagramSocket();
            opened.connect(InetAddress.getByName(host), port);
            socket = opened;
            state = STATE_CONNECT;
            active = this;
            Thread receiver = new Thread(new Runnable() {
                @Override
                public void run() {
                    receive(opened);
                }
            }, "udpSocketApi-receive");
            receiver.setDaemon(true);
            receiver.start();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "connect to " + host + ":" + port + " failed", e);
            state = STATE_UNCONNECT;
            return false;
        }
    }

    public synchronized boolean reconnect() {
        closeSocket();
        state = STATE_RESEARCH;
        boolean connected = connect();
        if (!connected) {
            state = STATE_UNCONNECT;
        }
        return connected;
    }

    public boolean isconnect() {
        DatagramSocket current = socket;
        return state != STATE_UNCONNECT && current != null && !current.isClosed();
    }

    public synchronized boolean close() {
        closeSocket();
        state = STATE_UNCONNECT;
        if (active == this) {
            active = null;
        }
        return true;
    }

    /**
     * Makes o (an object, or a class for a static method) receive the server's datagrams through
     * its public subcallback(String); false, keeping the previous receiver, when it has none.
     */
    public boolean setCallBack(Object o) {
        if (o == null || subcallback(o) == null) {
            return false;
        }
        callback = o;
        return true;
    }

    public int getState() {
        return state;
    }

    /**
     * Sends one request datagram through the connected transport; used by Liblksjni. Returns 0 when
     * sent, -1 when not connected or the send failed.
     */
    public static int request(int type, String payload) {
        udpSocketApi api = active;
        DatagramSocket current = api == null ? null : api.socket;
        if (current == null || current.isClosed()) {
            return -1;
        }
        byte[] data = (type + "," + api.key + "," + (payload == null ? "" : payload)).getBytes(StandardCharsets.UTF_8);
        if (data.length > MAX_DATAGRAM) {
            return -1;
        }
        try {
            current.send(new DatagramPacket(data, data.length));
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "send failed", e);
            return -1;
        }
    }

    private void receive(DatagramSocket from) {
        byte[] buffer = new byte[MAX_DATAGRAM];
        while (!from.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                from.receive(packet);
            } catch (IOException e) {
                // Closing the socket ends the wait with an exception.
                break;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
            if (text.startsWith(REQUEST_LOGIN + ",")) {
                String[] fields = text.split(",", -1);
                state = fields.length > 1 && "0".equals(fields[1]) ? STATE_LOGIN : STATE_CONNECT;
            }
            deliver(text);
        }
    }

    private void deliver(String text) {
        Object target = callback;
        Method method = subcallback(target);
        if (method == null) {
            return;
        }
        try {
            method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, text);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // A failing receiver must not stop the transport.
            Log.e(TAG, "subcallback failed", e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    private static Method subcallback(Object target) {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        try {
            Method method = type.getMethod("subcallback", String.class);
            if (target instanceof Class && !Modifier.isStatic(method.getModifiers())) {
                return null;
            }
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void closeSocket() {
        DatagramSocket current = socket;
        socket = null;
        if (current != null) {
            current.close();
        }
    }
}
