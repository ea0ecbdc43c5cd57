package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's server (the URLs of ConstantUrl and MarketUrl), which cannot be had: a small HTTP server
 * on 127.0.0.1 keeping its state in memory ({@link Store}). Replies are {code, message, data}, code 0 = success.
 * Every path answers with and without the /shengzhu prefix.
 *
 * Adding an endpoint: in your area's file (backend/<Area>Api.java, registered in {@link #start}), inside
 * {@code register(Server s)} write {@code s.route("/app/x/y", req -> ...)} (or {@code s.prefix("/app/x/", ...)} for
 * a path family, longest prefix wins). Read the request with {@code req.str("key")}, {@code req.num("key", 0)},
 * {@code req.body}, {@code req.query}, {@code req.file()}; call {@code req.user()} where the path needs a user (no
 * or unknown token answers HTTP 401). Answer with {@code ok(data)}, {@code fail(code, message)},
 * {@code reply(code, message, data)}, building data with {@code obj(...)} and {@code page(list, req)}. Keep the
 * area's own state in a class of its file, got with {@code req.store.of(MyState.class)}.
 */
public class Server {

    public static final Gson GSON = new Gson();
    private static final String PREFIX = "/shengzhu";

    public interface Handler {
        /** Returns the reply: a JsonElement (sent as JSON), a {@link Raw}, or null for HTTP 404. */
        Object handle(Request req) throws Exception;
    }

    /** Thrown by {@link Request#user()}: answered with HTTP 401. */
    public static class Unauthorized extends RuntimeException {
    }

    /** A reply that is not JSON, e.g. an uploaded picture. */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A file of a multipart request. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    public static class Request {
        public final Store store;
        public String method;
        /** The path without the /shengzhu prefix. */
        public String path;
        /** The header "token", or null. */
        public String token;
        public final Map<String, String> query = new HashMap<>();
        /** The JSON body, or the text fields of a multipart body. */
        public JsonObject body = new JsonObject();
        public final List<Part> files = new ArrayList<>();

        Request(Store store) {
            this.store = store;
        }

        /** The value of key in the body, else in the query; null when absent. */
        public String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(key);
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The first file sent, or null. */
        public Part file() {
            return files.isEmpty() ? null : files.get(0);
        }

        /** The user of the token, or null. */
        public Store.User userOrNull() {
            return token == null ? null : store.tokens.get(token);
        }

        /** The user of the token; throws {@link Unauthorized} (HTTP 401) when there is none. */
        public Store.User user() {
            Store.User u = userOrNull();
            if (u == null) {
                throw new Unauthorized();
            }
            return u;
        }
    }

    public final Store store = new Store();
    private final HttpServer http;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new HashMap<>();

    private Server(HttpServer http) {
        this.http = http;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with every area's endpoints. */
    public static Server start(int port) {
        try {
            Server s = new Server(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            AccountApi.register(s);
            UploadApi.register(s);
            MarketApi.register(s);
            TaskApi.register(s);
            PublishApi.register(s);
            MeShipperApi.register(s);
            MeApi.register(s);
            VehicleSourceApi.register(s);
            HomeApi.register(s);
            StartApi.register(s);
            s.http.createContext("/", s::dispatch);
            s.http.setExecutor(Executors.newSingleThreadExecutor());
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers path exactly (any method; the handler may look at req.method). */
    public void route(String path, Handler h) {
        exact.put(path, h);
    }

    /** Answers every path that starts with prefix and has no exact route; the longest prefix wins. */
    public void prefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    // ---- replies and JSON helpers ----

    public static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", json(data));
        }
        return o;
    }

    public static JsonObject ok(Object data) {
        return reply(0, "操作成功", data);
    }

    public static JsonObject fail(int code, String message) {
        return reply(code, message, null);
    }

    public static JsonElement json(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    /** obj("a", 1, "b", "x") = {"a":1,"b":"x"}; values go through {@link #json}. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return o;
    }

    /**
     * One page as the app's beans read it: {items, pagination:{curPage, perPage, totalPage, totalCount}}. curPage
     * counts from 1.
     */
    public static JsonObject page(List<?> all, int curPage, int perPage) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (curPage - 1) * perPage); i < all.size() && i < curPage * perPage; i++) {
            items.add(json(all.get(i)));
        }
        return obj("items", items, "pagination", obj("curPage", curPage, "perPage", perPage,
                "totalPage", (all.size() + perPage - 1) / perPage, "totalCount", all.size()));
    }

    /** {@link #page(List, int, int)} with "curPage" (or the market's "pageNo", default 1) and "perPage" (default 10). */
    public static JsonObject page(List<?> all, Request req) {
        int perPage = req.num("perPage", 10);
        return page(all, req.num("curPage", req.num("pageNo", 1)), perPage > 0 ? perPage : 10);
    }

    /** Reads a JSON file of stubs/backend/data/ (path relative to the project root). */
    public static JsonElement readData(String fileName) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data", fileName)),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Request req = parse(ex);
            Handler h = exact.get(req.path);
            if (h == null) {
                String best = null;
                for (String p : prefixes.keySet()) {
                    if (req.path.startsWith(p) && (best == null || p.length() > best.length())) {
                        best = p;
                    }
                }
                h = best == null ? null : prefixes.get(best);
            }
            synchronized (store) {
                out = h == null ? null : h.handle(req);
            }
            if (out == null) {
                status = 404;
                out = fail(404, "not found: " + req.path);
            }
        } catch (Unauthorized e) {
            status = 401;
            out = fail(401, "请先登录");
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail(500, String.valueOf(e));
        }
        byte[] bytes;
        if (out instanceof Raw) {
            ex.getResponseHeaders().set("Content-Type", ((Raw) out).contentType);
            bytes = ((Raw) out).bytes;
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request req = new Request(store);
        req.method = ex.getRequestMethod();
        req.token = ex.getRequestHeaders().getFirst("token");
        String path = ex.getRequestURI().getPath();
        req.path = path.equals(PREFIX) || path.startsWith(PREFIX + "/") ? path.substring(PREFIX.length()) : path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                req.query.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(req, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                req.body = e.getAsJsonObject();
            }
        }
        return req;
    }

    private static void parseMultipart(Request req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes are byte offsets
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headStart);
            if (next < 0) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            String head = text.substring(headStart, headEnd);
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (fileName == null) {
                req.body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.name = name;
                p.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                p.bytes = content;
                req.files.add(p);
            }
            start = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
