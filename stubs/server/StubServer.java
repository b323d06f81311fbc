/* Stand-in for the app's own HTTP server, its WebSocket channel and the upload cloud (none served
 * here): a plain local server on 127.0.0.1 that answers every path from a folder of data files given
 * to it, and with an empty success otherwise. It holds no business data of its own.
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
 * The app reaches it through its setting sp_testApiHost (and sp_testWebHost) = http://127.0.0.1:<port>.
 *
 * WebSocket channel (the app's WebSocketManager, e.g. gift sending): on port+1, path /gujiws, the
 * app's setting sp_testWsHost = ws://127.0.0.1:<port+1>. Each text message {"uid","order","requestId",
 * "params"} is logged and answered with the envelope above carrying the same "requestId": the data
 * of <data-folder>/gujiws/<order>.json when there (an envelope file as it stands), else data null.
 *
 * Uploads (the upload SDK com.qiniu, pointed here by the app's setting sp_testUploadHost =
 * http://127.0.0.1:<port>): /service/image/token-generate.htm without a data file answers "size"
 * upload tokens whose domain is this server's /upload/; a multipart form POST to / (token, key, file)
 * and the chunked /mkblk, /bput, /mkfile requests keep the file in memory and answer {"key","hash"}
 * (the upload service's etag); GET /upload/<key> gives the file back. */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class StubServer {
    static Path data;
    static int port;
    static final ExecutorService pool = Executors.newCachedThreadPool();
    /** Uploaded files by key, and the blocks of chunked uploads by their context. */
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    static final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();
    static final AtomicInteger blockCount = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        String portArg = args.length > 0 ? args[0] : System.getenv().getOrDefault("STUB_SERVER_PORT", "18080");
        String dataArg = args.length > 1 ? args[1] : System.getenv("STUB_SERVER_DATA");
        data = dataArg == null || dataArg.isBlank() ? null : Path.of(dataArg).toAbsolutePath().normalize();
        if (data != null && !Files.isDirectory(data)) { System.err.println("no such data folder: " + data); System.exit(2); }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(portArg)), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        port = server.getAddress().getPort();
        ServerSocket channel = new ServerSocket(Integer.parseInt(portArg) == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (true) {
                try {
                    Socket socket = channel.accept();
                    pool.execute(() -> channel(socket));
                } catch (IOException e) {
                    System.out.println("channel stopped: " + e);
                    return;
                }
            }
        });
        System.out.println("stub server on http://127.0.0.1:" + port + (data == null ? " (no data folder: empty successes)" : " answering from " + data)
                + ", WebSocket channel on ws://127.0.0.1:" + channel.getLocalPort() + "/gujiws, uploads on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath();
            byte[] in = exchange.getRequestBody().readAllBytes();
            Map<String, String> fields = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), fields);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(in, StandardCharsets.UTF_8), fields);
            String body = type != null && !type.startsWith("application/x-www-form-urlencoded") && in.length > 0 ? " [" + type + ", " + in.length + " bytes]" : "";

            String decoded = URLDecoder.decode(path, StandardCharsets.UTF_8);
            Path json = file(decoded + ".json"), raw = file(decoded);
            byte[] out;
            String contentType = "application/json; charset=utf-8", answer;
            String upload = json != null || raw != null ? null : upload(decoded, type, in, fields);
            if (upload != null) {
                out = upload.getBytes(StandardCharsets.UTF_8);
                answer = "upload " + upload;
                exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
            } else if (json == null && raw == null && decoded.startsWith("/upload/") && uploads.containsKey(decoded.substring(8))) {
                out = uploads.get(decoded.substring(8));
                contentType = typeOf(decoded);
                answer = "uploaded file";
            } else if (json == null && raw == null && decoded.equals("/service/image/token-generate.htm")) {
                out = envelope(decoded, tokens(fields.getOrDefault("type", "1"), fields.getOrDefault("size", "1"))).getBytes(StandardCharsets.UTF_8);
                answer = "upload tokens";
            } else if (json != null) {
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
            System.out.println(LocalTime.now() + " " + exchange.getRequestMethod() + " " + path + " " + fields + body + " -> " + answer);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
            try (OutputStream response = exchange.getResponseBody()) { response.write(out); }
        } catch (Exception e) {
            System.out.println("error answering " + exchange.getRequestURI() + ": " + e);
            try { exchange.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1); } catch (IOException ignored) { }
        }
    }

    // ---------------------------------------------------------------- uploads (the upload cloud)

    /** Takes an upload request of the upload SDK and answers its JSON, or null when PATH is no upload. */
    static String upload(String path, String type, byte[] in, Map<String, String> fields) throws Exception {
        if (path.equals("/") && type != null && type.startsWith("multipart/form-data")) {
            // the form upload: fields token, key (absent: the hash is the key), crc32, file
            Map<String, byte[]> parts = multipart(in, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            fields.putAll(Map.of("token", text(parts.get("token")), "key", text(parts.get("key")), "crc32", text(parts.get("crc32"))));
            return stored(parts.get("key") == null ? null : text(parts.get("key")), parts.getOrDefault("file", new byte[0]));
        }
        Matcher match;
        if ((match = Pattern.compile("/mkblk/(\\d+)").matcher(path)).matches()) {
            String ctx = "blk" + blockCount.incrementAndGet();
            blocks.put(ctx, new ByteArrayOutputStream());
            return chunk(ctx, in);
        }
        if ((match = Pattern.compile("/bput/([^/]+)/(\\d+)").matcher(path)).matches() && blocks.containsKey(match.group(1))) {
            return chunk(match.group(1), in);
        }
        if ((match = Pattern.compile("/mkfile/(\\d+)(.*)").matcher(path)).matches()) {
            Matcher keyMatch = Pattern.compile("/key/([^/]+)").matcher(match.group(2));
            String key = keyMatch.find() ? new String(Base64.getUrlDecoder().decode(keyMatch.group(1)), StandardCharsets.UTF_8) : null;
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : new String(in, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx.trim());
                if (block != null) block.writeTo(file);
            }
            return stored(key, file.toByteArray());
        }
        return null;
    }

    static String chunk(String ctx, byte[] in) {
        ByteArrayOutputStream block = blocks.get(ctx);
        block.write(in, 0, in.length);
        CRC32 crc = new CRC32();
        crc.update(in);
        return "{\"ctx\":\"" + ctx + "\",\"checksum\":\"\",\"crc32\":" + crc.getValue() + ",\"offset\":" + block.size()
                + ",\"host\":\"http://127.0.0.1:" + port + "\"}";
    }

    static String stored(String key, byte[] file) throws Exception {
        String hash = etag(file);
        if (key == null || key.isEmpty()) key = hash;
        uploads.put(key, file);
        return "{\"key\":\"" + key.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"hash\":\"" + hash + "\"}";
    }

    /** The upload service's hash: SHA-1 of the file (0x16), or of its 4 MB blocks' SHA-1s (0x96), URL-safe Base64. */
    static String etag(byte[] file) throws Exception {
        int block = 4 << 20;
        byte[] digest;
        if (file.length <= block) {
            digest = MessageDigest.getInstance("SHA-1").digest(file);
        } else {
            ByteArrayOutputStream sums = new ByteArrayOutputStream();
            for (int at = 0; at < file.length; at += block) {
                MessageDigest sha = MessageDigest.getInstance("SHA-1");
                sha.update(file, at, Math.min(block, file.length - at));
                sums.write(sha.digest());
            }
            digest = MessageDigest.getInstance("SHA-1").digest(sums.toByteArray());
        }
        byte[] out = new byte[digest.length + 1];
        out[0] = (byte) (file.length <= block ? 0x16 : 0x96);
        System.arraycopy(digest, 0, out, 1, digest.length);
        return Base64.getUrlEncoder().encodeToString(out);
    }

    /** PageResult data with SIZE upload tokens (the app's QiniuToken: domain, attachName, token). */
    static String tokens(String type, String size) {
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"stub\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < Math.max(1, Integer.parseInt(size)); i++) {
            list.append(i > 0 ? "," : "").append("{\"domain\":\"http://127.0.0.1:").append(port).append("/upload/\",\"attachName\":\"")
                    .append(type).append('/').append(UUID.randomUUID()).append("\",\"token\":\"stub:c3R1Yg==:").append(policy).append("\"}");
        }
        return "{\"results\":[" + list + "],\"totalSize\":" + size + "}";
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
            if (name.find()) parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            at = next;
        }
        return parts;
    }

    static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (haystack[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- the WebSocket channel (RFC 6455)

    static void channel(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int next = in.read();
                if (next < 0) return;
                head.write(next);
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            String target = lines[0].split(" ").length > 1 ? lines[0].split(" ")[1] : "", key = null;
            for (String line : lines) if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            if (key == null || !target.startsWith("/gujiws")) {
                System.out.println(LocalTime.now() + " ws " + lines[0] + " -> 404 (not a WebSocket request to /gujiws)");
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            // the query as the app sends it: its user token goes in raw, '%' and all
            System.out.println(LocalTime.now() + " ws open /gujiws " + (target.contains("?") ? target.substring(target.indexOf('?') + 1) : ""));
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
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int op = b0 & 0x0f;
                if (op == 8) {
                    frame(out, 8, payload);
                    System.out.println(LocalTime.now() + " ws closed");
                    return;
                } else if (op == 9) {
                    frame(out, 10, payload);
                } else if (op == 0 || op == 1) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        frame(out, 1, reply(message.toString(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(LocalTime.now() + " ws ended: " + e);
        }
    }

    /** The answer to one message of the channel, with its requestId. */
    static String reply(String text) throws IOException {
        String order = member(text, "order"), id = member(text, "requestId");
        Path dataFile = order.isEmpty() ? null : file("/gujiws/" + order + ".json");
        String body = dataFile == null ? "" : Files.readString(dataFile, StandardCharsets.UTF_8).strip();
        String out = isEnvelope(body) ? body : envelope(order, body.isEmpty() ? "null" : body);
        System.out.println(LocalTime.now() + " ws " + order + " " + text + " -> " + (dataFile == null ? "empty success" : "file " + data.relativize(dataFile)));
        return "{\"requestId\":\"" + id.replace("\\", "\\\\").replace("\"", "\\\"") + "\"," + out.substring(1);
    }

    /** The first string member NAME of a JSON text, or "". */
    static String member(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : "";
    }

    static byte[] read(InputStream in, int count) throws IOException {
        byte[] bytes = in.readNBytes(count);
        if (bytes.length < count) throw new EOFException();
        return bytes;
    }

    static synchronized void frame(OutputStream out, int op, byte[] payload) throws IOException {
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

    // ---------------------------------------------------------------- data files

    /** A regular file under the data folder, or null (paths leaving the folder are refused). */
    static Path file(String path) {
        if (data == null) return null;
        Path resolved = data.resolve(path.replaceFirst("^/+", "")).normalize();
        return resolved.startsWith(data) && Files.isRegularFile(resolved) ? resolved : null;
    }

    /** True when the text is a JSON object with a top-level "code" member. */
    static boolean isEnvelope(String text) {
        if (!text.startsWith("{")) return false;
        int depth = 0;
        boolean expectKey = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                int j = i + 1;
                StringBuilder key = new StringBuilder();
                for (; j < text.length() && text.charAt(j) != '"'; j++) { if (text.charAt(j) == '\\') j++; else key.append(text.charAt(j)); }
                if (depth == 1 && expectKey && key.toString().equals("code")) return true;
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
            int separator = pair.indexOf('=');
            String name = URLDecoder.decode(separator < 0 ? pair : pair.substring(0, separator), StandardCharsets.UTF_8);
            into.put(name, separator < 0 ? "" : URLDecoder.decode(pair.substring(separator + 1), StandardCharsets.UTF_8));
        }
    }

    static String typeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".html") || lower.endsWith(".htm")) return "text/html; charset=utf-8";
        if (lower.endsWith(".js")) return "application/javascript";
        if (lower.endsWith(".css")) return "text/css";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".svga")) return "application/octet-stream";
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }
}
