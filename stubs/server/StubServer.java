/* Stand-in for the app's own HTTP server (not served here): a plain local server on 127.0.0.1 that
 * answers every path from a folder of data files given to it, and with an empty success otherwise.
 * It holds no business data of its own.
 *
 * Usage:  java stubs/server/StubServer.java [port] [data-folder]
 *         (or env STUB_SERVER_PORT / STUB_SERVER_DATA; defaults 18080 and no folder)
 *
 * Answer for a request to PATH (POST or GET, query and form fields ignored for the lookup):
 *   1. <data-folder>/PATH.json, e.g. /service/user/user-info.htm -> <data-folder>/service/user/user-info.htm.json
 *      - a JSON object with a "code" member is sent as it stands (the whole envelope);
 *      - anything else is sent as "data" inside a success envelope:
 *        {"code":200,"message":"","method":"PATH","serverTimestamp":<now ms>,"data":<file>}
 *   2. <data-folder>/PATH, a file as it stands (for web-host pages and images), type by extension
 *      (a file without a known extension that starts with '<' goes as HTML);
 *   3. otherwise the empty success {"code":200,"message":"","method":"PATH","serverTimestamp":<now ms>,"data":null},
 *      which the app reads as a BaseResult / Result / PageResult with no content.
 * The envelope is the app's BaseResult (code 200 = success, message, method, serverTimestamp) with
 * Result's / PageResult's "data". Files are read on each request, so a run can change them.
 * Every request is logged to stdout: method, path, the form and query fields, and which answer it got.
 * The app reaches it through its setting sp_testApiHost (and sp_testWebHost) = http://127.0.0.1:<port>. */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    static Path data;

    public static void main(String[] args) throws IOException {
        String p = args.length > 0 ? args[0] : System.getenv().getOrDefault("STUB_SERVER_PORT", "18080");
        String d = args.length > 1 ? args[1] : System.getenv("STUB_SERVER_DATA");
        data = d == null || d.isBlank() ? null : Path.of(d).toAbsolutePath().normalize();
        if (data != null && !Files.isDirectory(data)) { System.err.println("no such data folder: " + data); System.exit(2); }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(p)), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + server.getAddress().getPort() + (data == null ? " (no data folder: empty successes)" : " answering from " + data));
    }

    static void handle(HttpExchange x) throws IOException {
        try (x) {
            String path = x.getRequestURI().getRawPath();
            byte[] in = x.getRequestBody().readAllBytes();
            Map<String, String> fields = new LinkedHashMap<>();
            parse(x.getRequestURI().getRawQuery(), fields);
            String type = x.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(in, StandardCharsets.UTF_8), fields);
            String body = type != null && !type.startsWith("application/x-www-form-urlencoded") && in.length > 0 ? " [" + type + ", " + in.length + " bytes]" : "";

            String decoded = URLDecoder.decode(path, StandardCharsets.UTF_8);
            Path json = file(decoded + ".json"), raw = file(decoded);
            byte[] out;
            String contentType = "application/json; charset=utf-8", answer;
            if (json != null) {
                String text = Files.readString(json, StandardCharsets.UTF_8).strip();
                out = (isEnvelope(text) ? text : envelope(decoded, text.isEmpty() ? "null" : text)).getBytes(StandardCharsets.UTF_8);
                answer = "file " + data.relativize(json);
            } else if (raw != null) {
                out = Files.readAllBytes(raw);
                contentType = typeOf(raw.toString());
                if (contentType.startsWith("application/octet") && out.length > 0 && out[0] == '<') contentType = "text/html; charset=utf-8";
                answer = "file " + data.relativize(raw);
            } else {
                out = envelope(decoded, "null").getBytes(StandardCharsets.UTF_8);
                answer = "empty success";
            }
            System.out.println(LocalTime.now() + " " + x.getRequestMethod() + " " + path + " " + fields + body + " -> " + answer);
            x.getResponseHeaders().set("Content-Type", contentType);
            x.sendResponseHeaders(200, out.length);
            try (OutputStream o = x.getResponseBody()) { o.write(out); }
        } catch (Exception e) {
            System.out.println("error answering " + x.getRequestURI() + ": " + e);
            try { x.sendResponseHeaders(500, -1); } catch (IOException ignored) { }
        }
    }

    /** A regular file under the data folder, or null (paths leaving the folder are refused). */
    static Path file(String path) {
        if (data == null) return null;
        Path f = data.resolve(path.replaceFirst("^/+", "")).normalize();
        return f.startsWith(data) && Files.isRegularFile(f) ? f : null;
    }

    /** True when the text is a JSON object with a top-level "code" member. */
    static boolean isEnvelope(String t) {
        if (!t.startsWith("{")) return false;
        int depth = 0;
        boolean expectKey = false;
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (c == '"') {
                int j = i + 1;
                StringBuilder s = new StringBuilder();
                for (; j < t.length() && t.charAt(j) != '"'; j++) { if (t.charAt(j) == '\\') j++; else s.append(t.charAt(j)); }
                if (depth == 1 && expectKey && s.toString().equals("code")) return true;
                expectKey = false;
                i = j;
            } else if (c == '{' || c == '[') { depth++; expectKey = depth == 1 && c == '{'; }
            else if (c == '}' || c == ']') depth--;
            else if (c == ',' && depth == 1) expectKey = true;
            else if (!Character.isWhitespace(c) && c != ':') expectKey = false;
        }
        return false;
    }

    static String envelope(String path, String data) {
        return "{\"code\":200,\"message\":\"\",\"method\":\"" + path.replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"serverTimestamp\":" + System.currentTimeMillis() + ",\"data\":" + data + "}";
    }

    static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".js")) return "application/javascript";
        if (n.endsWith(".css")) return "text/css";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".svga")) return "application/octet-stream";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }
}
