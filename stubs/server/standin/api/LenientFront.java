/*
 * The front of the API stand-in (see ApiServer): a plain TCP relay on this machine that hands every
 * request to the stand-in's HTTP server with the characters of its request line that the JDK server
 * refuses ("[", "]", "{", "}", "|", "^", "`", "\"", "<", ">") percent-encoded. The app puts the
 * values of a GET query into the address as they are (OkHttpNetCenter), JSON included, as the
 * app's own server accepts them.
 */
package standin.api;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class LenientFront {
    private static final String REFUSED = "[]{}|^`\"<>";

    private final ServerSocket socket;
    private final int backend;

    LenientFront(int port, int backend) throws IOException {
        this.socket = new ServerSocket();
        this.socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.backend = backend;
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> relay(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
    }

    private void relay(Socket client) {
        try (Socket server = new Socket(InetAddress.getLoopbackAddress(), backend)) {
            client.setTcpNoDelay(true);
            server.setTcpNoDelay(true);
            InputStream fromServer = server.getInputStream();
            OutputStream toClient = client.getOutputStream();
            daemon(() -> {
                byte[] buffer = new byte[8192];
                try {
                    for (int n; (n = fromServer.read(buffer)) > 0; ) {
                        toClient.write(buffer, 0, n);
                        toClient.flush();
                    }
                } catch (IOException e) {
                    // the connection ended
                }
                close(client);
            });
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = new BufferedOutputStream(server.getOutputStream());
            // request after request: the request line mended, the headers and the body as sent
            for (String line; (line = line(in)) != null; ) {
                out.write((escape(line) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                long length = 0;
                boolean chunked = false;
                for (String header; (header = line(in)) != null && !header.isEmpty(); ) {
                    out.write((header + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    String name = header.toLowerCase(Locale.ROOT);
                    if (name.startsWith("content-length:")) {
                        length = Long.parseLong(header.substring(15).trim());
                    } else if (name.startsWith("transfer-encoding:") && name.contains("chunked")) {
                        chunked = true;
                    }
                }
                out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                if (chunked) {
                    for (String size; (size = line(in)) != null; ) {
                        out.write((size + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        long n = Long.parseLong(size.split(";")[0].trim(), 16);
                        copy(in, out, n + 2);
                        if (n == 0) {
                            break;
                        }
                    }
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // the connection ended
        }
        close(client);
    }

    private static String escape(String line) {
        StringBuilder s = new StringBuilder();
        for (char c : line.toCharArray()) {
            s.append(REFUSED.indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
        }
        return s.toString();
    }

    /** A line without its CRLF, or null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            if (b == '\n') {
                String s = bytes.toString(StandardCharsets.ISO_8859_1);
                return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
            }
            bytes.write(b);
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (n < 0) {
                throw new IOException("body cut short");
            }
            out.write(buffer, 0, n);
            length -= n;
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void daemon(Runnable task) {
        Thread t = new Thread(task, "api-stand-in-front");
        t.setDaemon(true);
        t.start();
    }
}
