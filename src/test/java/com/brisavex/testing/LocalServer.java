package com.brisavex.testing;

import com.brisavex.base.model.PublicPreferences;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: an HTTP server on 127.0.0.1 (a free port) that answers the app's POST endpoints in its
 * envelope, {"code":200,...,"data":<given JSON>}, and with an empty success for any other path. It
 * points the app at itself through the app's own host settings, which are read on first use.
 * As stubs/server/StubServer does (written there for Java 17, this one for the tests' Java 8), it also
 * hands out upload tokens, takes the upload SDK's form uploads (answering key and hash), and serves
 * the app's WebSocket channel (/gujiws), answering each message with its requestId.
 */
public final class LocalServer implements AutoCloseable {

    private static final String TOKENS = "/service/image/token-generate.htm";

    private final HttpServer server;
    private final ServerSocket channel;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> orderAnswers = new ConcurrentHashMap<>();
    /** Answers by path and a form field the request holds, e.g. a list's page. */
    private final Map<String, Map<String, String>> fieldAnswers = new ConcurrentHashMap<>();
    /** Paths the app asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The bodies of those requests (their form fields, URL-encoded), in the same order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    /** Files uploaded through the upload SDK, by key. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The messages the app sent over the WebSocket channel, as sent (uid, order, requestId, params). */
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] received = readAll(exchange.getRequestBody());
            bodies.add(new String(received, StandardCharsets.UTF_8));
            requests.add(path);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body;
            if (path.equals("/") && type != null && type.startsWith("multipart/form-data")) {
                body = upload(received, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("X-Reqid", "local");
            } else {
                String form = "&" + new String(received, StandardCharsets.UTF_8) + "&", data = null;
                for (Map.Entry<String, String> byField : fieldAnswers.getOrDefault(path, Collections.emptyMap()).entrySet()) {
                    if (form.contains("&" + byField.getKey() + "&")) data = byField.getValue();
                }
                if (data == null) data = answers.containsKey(path) ? answers.get(path)
                        : path.equals(TOKENS) ? tokens(new String(received, StandardCharsets.UTF_8)) : "null";
                body = envelope(path, data).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        channel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!channel.isClosed()) {
                try {
                    Socket socket = channel.accept();
                    Thread talk = new Thread(() -> talk(socket));
                    talk.setDaemon(true);
                    talk.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        PublicPreferences.INSTANCE.putString("sp_testApiHost", host);
        PublicPreferences.INSTANCE.putString("sp_testWebHost", host);
        PublicPreferences.INSTANCE.putString("sp_testUploadHost", host);
        PublicPreferences.INSTANCE.putString("sp_testWsHost", "ws://127.0.0.1:" + channel.getLocalPort());
    }

    /** Answers the channel's messages of {@code order} (e.g. buyGrab) with {@code dataJson} as the envelope's data. */
    public LocalServer answerOrder(String order, String dataJson) {
        orderAnswers.put(order, dataJson);
        return this;
    }

    private static String envelope(String method, String data) {
        return "{\"code\":200,\"message\":\"\",\"method\":\"" + method + "\",\"serverTimestamp\":"
                + System.currentTimeMillis() + ",\"data\":" + data + "}";
    }

    /** Upload tokens as the app asks them (type, size): domain, key and a token the upload SDK accepts. */
    private String tokens(String form) {
        Matcher size = Pattern.compile("(?:^|&)size=(\\d+)").matcher(form);
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"local\",\"deadline\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        StringBuilder list = new StringBuilder();
        for (int i = 0, count = size.find() ? Integer.parseInt(size.group(1)) : 1; i < count; i++) {
            list.append(i > 0 ? "," : "").append("{\"domain\":\"http://127.0.0.1:").append(server.getAddress().getPort())
                    .append("/upload/\",\"attachName\":\"key").append(uploads.size()).append('-').append(i)
                    .append("\",\"token\":\"local:c2lnbg==:").append(policy).append("\"}");
        }
        return "{\"results\":[" + list + "]}";
    }

    /** Keeps the form upload's file under its key; answers the key and the file's hash (the upload service's etag). */
    private String upload(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String key = null;
        byte[] file = new byte[0];
        for (int at = indexOf(body, sep, 0), next; at >= 0; at = next) {
            next = indexOf(body, sep, at + sep.length);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || head < 0 || head > next) break;
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
            if (headers.contains("name=\"key\"")) key = new String(content, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) file = content;
        }
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(file), etag = new byte[sha.length + 1];
            etag[0] = 0x16;
            System.arraycopy(sha, 0, etag, 1, sha.length);
            String hash = Base64.getUrlEncoder().encodeToString(etag);
            uploads.put(key == null ? hash : key, file);
            return "{\"key\":\"" + (key == null ? hash : key) + "\",\"hash\":\"" + hash + "\"}";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** One WebSocket connection (RFC 6455): the handshake, then each text message answered in the envelope with its requestId. */
    private void talk(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            Matcher key = Pattern.compile("(?i)sec-websocket-key:\\s*(\\S+)").matcher(head);
            if (!head.toString().startsWith("GET /gujiws") || !key.find()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key.group(1) + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                long length = b1 & 0x7f;
                if (length >= 126) {
                    length = 0;
                    for (byte b : read(in, (b1 & 0x7f) == 126 ? 2 : 8)) length = length << 8 | b & 0xffL;
                }
                byte[] mask = (b1 & 0x80) != 0 ? read(in, 4) : null, payload = read(in, (int) length);
                for (int i = 0; mask != null && i < payload.length; i++) payload[i] ^= mask[i % 4];
                int op = b0 & 0x0f;
                if (op == 8) {
                    frame(out, 8, payload);
                    return;
                } else if (op == 9) {
                    frame(out, 10, payload);
                } else if (op == 0 || op == 1) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        String text = new String(message.toByteArray(), StandardCharsets.UTF_8);
                        message.reset();
                        messages.add(text);
                        String order = member(text, "order");
                        String answer = envelope(order, orderAnswers.containsKey(order) ? orderAnswers.get(order) : "null");
                        frame(out, 1, ("{\"requestId\":\"" + member(text, "requestId") + "\"," + answer.substring(1)).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            // the app closed the socket
        }
    }

    private static String member(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static byte[] read(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int at = 0, got; at < n; at += got) {
            got = in.read(b, at, n - at);
            if (got < 0) throw new EOFException();
        }
        return b;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            all.write(chunk, 0, n);
        }
        return all.toByteArray();
    }

    private static synchronized void frame(OutputStream out, int op, byte[] payload) throws IOException {
        out.write(0x80 | op);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length);
        } else {
            out.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) out.write((int) ((long) payload.length >> shift));
        }
        out.write(payload);
        out.flush();
    }

    /** Answers {@code path} (e.g. /service/party/room-info.htm) with {@code dataJson} as the envelope's data. */
    public LocalServer answer(String path, String dataJson) {
        answers.put(path, dataJson);
        return this;
    }

    /** Answers those requests of {@code path} whose form holds {@code field} (e.g. search_start=2) with {@code dataJson}. */
    public LocalServer answer(String path, String field, String dataJson) {
        fieldAnswers.computeIfAbsent(path, p -> new ConcurrentHashMap<>()).put(field, dataJson);
        return this;
    }

    /** Drops the answers given for {@code path} (also those by field): it is answered with an empty success again. */
    public LocalServer forget(String path) {
        answers.remove(path);
        fieldAnswers.remove(path);
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
        try {
            channel.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
