/*
 * Stand-in for the app's UDP transport module (com.example.udpsocket; its MsgProcess is in the tree),
 * written for this app from its caller UDPProxy. The module was native code; this is a Java
 * implementation over real UDP datagrams (java.net.DatagramSocket), together with
 * com.lkskt.frame.jni.Liblksjni, which sends the requests.
 *
 * Datagram format (UTF-8 text, one message per datagram, at most 65507 bytes):
 *   app -> server:  <type>,<key>,<payload>
 *       type    the request number UDPProxy passes (1 login, 2 logout, 11 offline messages,
 *               32 music json), or 3, the transport's own heartbeat (payload empty)
 *       key     the key given to init
 *       payload the comma-joined fields UDPProxy builds, each followed by a comma
 *       e.g. a student login: "1,<key>,name,pwd,mn,imei,2,"
 *   server -> app:  <type>,<field>,<field>,...
 *       the whole text is handed unchanged to the callback's subcallback(String) (by default
 *       MsgProcess.subcallback). A datagram of type 1 answers the login: "1,0,..." means logged in
 *       (state IS_LOGIN), "1,<other>,..." means refused (state stays IS_CONNECT). The heartbeat's
 *       answer "3," is the transport's own and is not handed on.
 * States (as UDPProxy names them): 0 not connected, 1 connected, 2 logged in, 3 reconnecting. A
 * logout request ends the session (state 1) and its heartbeats.
 *
 * Timeouts, reported to the callback as the server would send them ("<code>,"):
 *   3000  a login that the server does not answer within the timeout;
 *   4     the same, when the connection had already timed out (a timeout reported and no answer
 *         from the server since): the login made again after a lost heartbeat or login;
 *   3003  while logged in, a heartbeat that the server does not answer within the timeout: the
 *         connection is lost (state 0, heartbeats stop until the next login).
 * The timeout and the time between heartbeats are the settings health.udp.timeout (ms, 3000 by
 * default) and health.udp.heartbeat (ms, 30000 by default), read when each is started.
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class udpSocketApi {

    private static final String TAG = "udpSocketApi";
    private static final int STATE_UNCONNECT = 0, STATE_CONNECT = 1, STATE_LOGIN = 2, STATE_RESEARCH = 3;
    private static final int MAX_DATAGRAM = 65507;
    private static final int REQUEST_LOGIN = 1, REQUEST_LOGOUT = 2, REQUEST_HEARTBEAT = 3;
    private static final int LOGIN_TIMEOUT = 3000, LOGIN_TIMED_OUT_ALREADY = 4, HEARTBEAT_TIMEOUT = 3003;

    /** Runs the transport's timeouts and heartbeats. */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "udpSocketApi-timer");
        t.setDaemon(true);
        return t;
    });

    /** The connected transport that Liblksjni sends through. */
    private static volatile udpSocketApi active;

    private String host;
    private int port;
    private String key;
    private volatile DatagramSocket socket;
    private volatile int state = STATE_UNCONNECT;
    /** The object (or class) whose subcallback(String) receives every datagram from the server. */
    private volatile Object callback = MsgProcess.class;
    /** Logins sent, and the number sent when the last login answer came. */
    private volatile int logins, loginsAnswered;
    /** Heartbeats sent and answered; the session (a login answered 0) that the heartbeats belong to. */
    private volatile int heartbeats, heartbeatsAnswered, session;
    /** A timeout was reported and the server has not answered since. */
    private volatile boolean timedOut;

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
        // counted before it goes, since the answer may come back at once
        int login = type == REQUEST_LOGIN ? ++api.logins : 0;
        int heartbeat = type == REQUEST_HEARTBEAT ? ++api.heartbeats : 0;
        try {
            current.send(new DatagramPacket(data, data.length));
        } catch (IOException e) {
            Log.e(TAG, "send failed", e);
            return -1;
        }
        if (login > 0) {
            api.awaitLogin(login);
        } else if (heartbeat > 0) {
            api.awaitHeartbeat(heartbeat);
        } else if (type == REQUEST_LOGOUT && api.state == STATE_LOGIN) {
            // the session ends, and its heartbeats with it
            api.state = STATE_CONNECT;
            api.session++;
        }
        return 0;
    }

    private static int setting(String name, int byDefault) {
        return Integer.getInteger(name, byDefault);
    }

    /** Reports the login as timed out when the server has not answered it, nor a later one, in time. */
    private void awaitLogin(final int login) {
        timer.schedule(() -> {
            if (loginsAnswered < login && logins == login) {
                int code = timedOut ? LOGIN_TIMED_OUT_ALREADY : LOGIN_TIMEOUT;
                timedOut = true;
                deliver(code + ",");
            }
        }, setting("health.udp.timeout", 3000), TimeUnit.MILLISECONDS);
    }

    /** The heartbeats of a session while it lasts: the next one after the interval. */
    private void heartbeat(final int ofSession) {
        timer.schedule(() -> {
            if (ofSession == session && state == STATE_LOGIN) {
                request(REQUEST_HEARTBEAT, "");
            }
        }, setting("health.udp.heartbeat", 30000), TimeUnit.MILLISECONDS);
    }

    /** A heartbeat answered in time leads to the next one; one that is not ends the connection. */
    private void awaitHeartbeat(final int sent) {
        final int ofSession = session;
        timer.schedule(() -> {
            if (ofSession != session || state != STATE_LOGIN) {
                return;
            }
            if (heartbeatsAnswered >= sent) {
                heartbeat(ofSession);
            } else {
                state = STATE_UNCONNECT;
                session++;
                timedOut = true;
                deliver(HEARTBEAT_TIMEOUT + ",");
            }
        }, setting("health.udp.timeout", 3000), TimeUnit.MILLISECONDS);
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
            timedOut = false;
            if (text.startsWith(REQUEST_HEARTBEAT + ",")) {
                heartbeatsAnswered = heartbeats;
                continue;
            }
            if (text.startsWith(REQUEST_LOGIN + ",")) {
                String[] fields = text.split(",", -1);
                loginsAnswered = logins;
                state = fields.length > 1 && "0".equals(fields[1]) ? STATE_LOGIN : STATE_CONNECT;
                if (state == STATE_LOGIN) {
                    heartbeat(++session);
                }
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
