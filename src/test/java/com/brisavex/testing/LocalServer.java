package com.brisavex.testing;

import com.brisavex.base.model.PublicPreferences;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: an HTTP server on 127.0.0.1 (a free port) that answers the app's POST endpoints in its
 * envelope, {"code":200,...,"data":<given JSON>}, and with an empty success for any other path. It
 * points the app at itself through the app's own host setting, which is read on first use.
 */
public final class LocalServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Paths the app asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The bodies of those requests (their form fields, URL-encoded), in the same order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = exchange.getRequestBody().read(chunk)) > 0; ) {
                received.write(chunk, 0, n);
            }
            bodies.add(new String(received.toByteArray(), StandardCharsets.UTF_8));
            requests.add(path);
            String data = answers.containsKey(path) ? answers.get(path) : "null";
            byte[] body = ("{\"code\":200,\"message\":\"\",\"method\":\"" + path + "\",\"serverTimestamp\":"
                    + System.currentTimeMillis() + ",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        PublicPreferences.INSTANCE.putString("sp_testApiHost", host);
        PublicPreferences.INSTANCE.putString("sp_testWebHost", host);
    }

    /** Answers {@code path} (e.g. /service/party/room-info.htm) with {@code dataJson} as the envelope's data. */
    public LocalServer answer(String path, String dataJson) {
        answers.put(path, dataJson);
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
