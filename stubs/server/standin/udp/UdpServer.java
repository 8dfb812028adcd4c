/*
 * Stand-in for the app's UDP message server (UDPProxy's 203.0.113.10 / 203.0.113.20, port 9000),
 * which can't be had. A small UDP server on this machine that speaks the datagrams of the transport
 * stand-in (com.example.udpsocket.udpSocketApi, "<type>,<key>,<fields>," in, "<type>,<fields>"
 * out):
 *   1 login "name,pwd(MD5),mn,imei,role,": checked against the student records of the API stand-in
 *     (a password changed through the API counts at once), answered "1,0," or refused with
 *     "1,1,<msg>", which the app shows before its login screen. When the account was logged in on
 *     another device (another imei), that device is sent "100001," (logged in elsewhere).
 *   2 logout "imei,": the device's session ends.
 *   3 heartbeat "": answered "3,".
 *   32 music "sid,": answered "32,<json>" with the song of that id in the data set ("music" in
 *     stubs/server/data/message.json), "32," when there is none.
 * Operator datagrams, for a run acting as the server's operator or its network ("operator,<key>,..."
 * from any address, answered to the sender):
 *   "silent,": the server goes silent, as one that is down or cannot be reached: it answers no
 *     datagram of the app's until "answer," (answered "operator,silent" / "operator,answer");
 *   "logins,<account>,": answered "operator,<n>", the logins of that account it has answered 0.
 * Datagrams with another key are dropped. The app is pointed at it with -Dhealth.udp.host and
 * -Dhealth.udp.port=<port()>.
 */
package standin.udp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.api.ApiServer;

public class UdpServer {
    /** The key the app sends with every request (GJConstant.AUTH_KEY). */
    static final String KEY = "www.health-app.example";
    static final String REFUSED = "您的密码已修改，请重新登录";

    private final ApiServer api;
    private final DatagramSocket socket;
    /** Per account, the device logged in with it. */
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** Per account, the logins answered 0. */
    private final Map<String, Integer> logins = new ConcurrentHashMap<>();
    private volatile boolean silent;

    private static final class Device {
        final String imei;
        final SocketAddress address;

        Device(String imei, SocketAddress address) {
            this.imei = imei;
            this.address = address;
        }
    }

    public UdpServer(ApiServer api, int port) throws IOException {
        this.api = api;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    public UdpServer start() {
        Thread thread = new Thread(this::serve, "udp-stand-in");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() {
        socket.close();
    }

    /** The port to give the app as health.udp.port. */
    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[65507];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                answer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), packet.getSocketAddress());
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed()) {
                    System.out.println("udp stand-in: " + e);
                }
            }
        }
    }

    private void answer(String text, SocketAddress from) throws IOException {
        String[] f = text.split(",", -1);
        if (f.length < 3 || !KEY.equals(f[1])) {
            System.out.println("udp stand-in: dropped " + text);
            return;
        }
        if ("operator".equals(f[0])) {
            if ("logins".equals(f[2]) && f.length > 3) {
                send(from, "operator," + logins.getOrDefault(f[3], 0));
            } else if ("silent".equals(f[2]) || "answer".equals(f[2])) {
                silent = "silent".equals(f[2]);
                System.out.println("udp stand-in: " + (silent ? "silent, as a server that is down" : "answers again"));
                send(from, "operator," + f[2]);
            }
            return;
        }
        if (silent) {
            if (!"3".equals(f[0])) {
                System.out.println("udp stand-in (silent): not answered: " + ("1".equals(f[0]) ? "the login of " + f[2] : "request " + f[0]) + " from " + from);
            }
            return;
        }
        if ("1".equals(f[0]) && f.length > 6) {
            JsonObject student = api.findStudent(f[2]);
            if (student == null || !ApiServer.passwordMatches(student, f[3]) || !"2".equals(f[6])) {
                System.out.println("udp stand-in: login of " + f[2] + " refused");
                send(from, "1,1," + REFUSED);
                return;
            }
            String account = student.get("account").getAsString();
            Device earlier = devices.put(account, new Device(f[5], from));
            if (earlier != null && !earlier.imei.equals(f[5])) {
                System.out.println("udp stand-in: " + account + " logged in elsewhere, " + earlier.address + " is told");
                send(earlier.address, "100001,");
            }
            System.out.println("udp stand-in: " + account + " logged in from " + from);
            logins.merge(account, 1, Integer::sum);
            send(from, "1,0,");
        } else if ("3".equals(f[0])) {
            send(from, "3,");
        } else if ("2".equals(f[0])) {
            devices.entrySet().removeIf(e -> e.getValue().address.equals(from) && e.getValue().imei.equals(f[2]));
        } else if ("32".equals(f[0])) {
            JsonElement song = api.data().has("music") ? api.data().getAsJsonObject("music").get(f[2]) : null;
            send(from, "32," + (song == null ? "" : song.toString()));
        }
    }

    private void send(SocketAddress to, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, to));
    }
}
