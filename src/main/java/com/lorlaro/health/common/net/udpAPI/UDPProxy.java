/*
 * Keeps one static udpSocketApi for the socket's life cycle and sends requests through Liblksjni's
 * lksudprequest as a type code plus comma-terminated fields. initUDP must run first: it creates
 * the socket, installs the global MsgProcess.handler that forwards each incoming datagram to the
 * caller's Handler, then calls init with the build's host and port and connects. Every method
 * except getState uses udp without a null check, so calling them before initUDP throws a
 * NullPointerException. close sends a logout request before it closes the socket.
 */
package com.lorlaro.health.common.net.udpAPI;

import android.os.Handler;
import android.os.Message;

import com.example.udpsocket.MsgProcess;
import com.example.udpsocket.udpSocketApi;
import com.lorlaro.health.BuildConfig;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;
import com.lorlaro.health.utils.TDevice;
import com.lkskt.frame.jni.Liblksjni;

public class UDPProxy {
    /**
     * Debug and release read the same property, health.udp.host, and differ only in their default;
     * the port comes from health.udp.port, with 9000 as the default.
     */
    static String udp_ip_debug = System.getProperty("health.udp.host", "203.0.113.10");
    static String udp_ip_release = System.getProperty("health.udp.host", "203.0.113.20");
    static int udp_port = Integer.getInteger("health.udp.port", 9000);
    public static final int IS_TEACHER = 1, IS_STUDENT = 2, IS_PARENT = 4;
    private static final String TAG = "UDPProxy";
    private static final int MSG = 1;
    public static final int IS_UNCONNECT = 0, IS_CONNECT = 1, IS_LOGIN = 2, IS_RESEARCH = 3;
    public static udpSocketApi udp;
    private static void initSocket(final Handler mHandler) {
        // A repeat call reuses the existing socket, but it still replaces the global handler and
        // runs init and connect again.
        if (udp == null) {
            udp = new udpSocketApi();
        }
        // Each datagram "<type>,<fields>" goes to mHandler as what = type: the login reply
        // "1,<code>,<msg>" as a LoginResponse, any other as the text after the type.
        MsgProcess.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A limit of 2 keeps any later commas in the body, so "1,0,ok" splits into "1" and
                // "0,ok". A non-numeric type makes parseInt throw NumberFormatException.
                String[] fields = ((String) msg.obj).split(",", 2);
                Message reply = mHandler.obtainMessage(Integer.parseInt(fields[0]), fields.length > 1 ? fields[1] : "");
                if (reply.what == MSG) {
                    // Continuing the example, "0,ok" becomes code 0 and msg "ok", and a body with
                    // no comma gives an empty msg.
                    String[] codeAndMsg = ((String) reply.obj).split(",", 2);
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.code = Integer.parseInt(codeAndMsg[0]);
                    loginResponse.msg = codeAndMsg.length > 1 ? codeAndMsg[1] : "";
                    reply.obj = loginResponse;
                }
                mHandler.sendMessage(reply);
            }
        };
        // BuildConfig.DEBUG chooses between the two hosts, and GJConstant.AUTH_KEY is passed
        // through to udp.init.
        init(BuildConfig.DEBUG ? udp_ip_debug : udp_ip_release, udp_port, GJConstant.AUTH_KEY);
        connect();
    }

    public static void init(String sup, int sp, String key) {
        udp.init(sup, sp, key);
    }

    static public boolean connect() {
        return udp.connect();
    }

    /**
     * @param name      用户名
     * @param pwd       密码
     * @param mn        机器号
     * @param role_type 登陆类型 老师1,学生2,主管3,家长4
     */
    static public int login(String name, String pwd, String mn, int role_type) {
        // The payload is "name,pwd,mn,IMEI,role_type," with a trailing comma, so
        // login("a","b","m",2) sends "a,b,m,<IMEI>,2,". The native call's int result is returned
        // unchanged.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(name).append(",");
        stringBuffer.append(pwd).append(",");
        stringBuffer.append(mn).append(",");
        stringBuffer.append(TDevice.getIMEI()).append(",");
        stringBuffer.append(role_type).append(",");
        return Liblksjni.getInstance().lksudprequest(1, stringBuffer.toString());
    }

    /**
     * 获取音乐
     * @param sid
     */
    public static void getMusicJson(String sid) {
        Liblksjni.getInstance().lksudprequest(32, sid + ",");
    }


    /**
     * @param pack 离线消息期数
     */
    static public void getOfflineMsg(int pack) {
        Liblksjni.getInstance().lksudprequest(11, pack + ",");
    }


    static public boolean reconnect() {

        return udp.reconnect();

    }

    static public boolean isconnect() {

        return udp.isconnect();

    }

    /**
     * The logout request goes out first; only the socket's close result is returned.
     */
    static public boolean close() {
        logout();
        return udp.close();

    }

    public static void logout() {
        Liblksjni.getInstance().lksudprequest(2, TDevice.getIMEI() + ",");
    }
    /**
     * When any instance is collected, this closes the shared static socket, not state owned by
     * that instance.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        udp.close();
    }

    public static boolean setCallBack(Object o) {

        return udp.setCallBack(o);

    }

    /**
     * Returns -1 when no socket has been created yet, which keeps it apart from the IS_ state
     * values.
     */
    public static int getState() {
        if (udp != null) {
            return udp.getState();
        }
        return -1;
    }


    public static void initUDP(Handler mHandler) {
        initSocket(mHandler);
    }


}
