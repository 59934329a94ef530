// Backend stand-in: a small in-memory replacement for the app's API server on the JDK's HTTP
// server. This file: start/stop, routing, the {code,message,data,total} envelope, stored files
// served back by URL, and the privacy-agreement page.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The private constructor has every area register its routes on one Backend. shared() lazily
 * starts that Backend on a loopback port chosen by the system, because the port passed is 0, and
 * stop() lets the next shared() call start a new one. dispatch checks dropped first: code 0 closes
 * the exchange with no response, and any other code answers an envelope of that code; /files/
 * paths are then served from State.files, and all other paths go to their Handler. Handlers run
 * one at a time under the State lock, and an exception becomes a 500 envelope holding its text. A
 * Raw is sent as it is, while anything else is serialised with nulls kept, so data appears even
 * when null; an empty body is sent with length -1, meaning none.
 */
public class Backend {

    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A non-envelope answer (files, pages). */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static final Gson GSON = new Gson();
    private static final Gson ENVELOPE_GSON = new GsonBuilder().serializeNulls().create();
    private static Backend shared;

    private final Map<String, Handler> routes = new HashMap<>();
    /**
     * Paths whose requests get no answer (the connection just closes), for the app's error path;
     * or, dropped with a code, an envelope of that code and no data.
     */
    private final Map<String, Integer> dropped = new ConcurrentHashMap<>();
    private final State state = new State();
    private HttpServer server;
    private ExecutorService pool;

    private Backend() {
        Accounts.register(this);
        Uploads.register(this);
        OAuth.register(this);
        Profile.register(this);
        Wallets.register(this);
        Marketing.register(this);
        Reviews.register(this);
        Orders.register(this);
        StoreSettings.register(this);
        OpenShop.register(this);
        Showcase.register(this);
        Refunds.register(this);
        Goods.register(this);
        ChatSettings.register(this);
        route("/standin/drop", r -> {
            String p = normalise(r.param("path"));
            if ("1".equals(r.param("off"))) dropped.remove(p); else dropped.put(p, r.intParam("code", 0));
            return ok("");
        });
        route("/storePrivacy.html", r -> new Raw(200, "text/html; charset=utf-8", PRIVACY_PAGE.getBytes(StandardCharsets.UTF_8)));
    }

    public static synchronized Backend shared() {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
        b.pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "standin-http");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::dispatch);
        b.server.start();
        System.out.println("[standin] backend on " + b.baseUrl());
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        synchronized (Backend.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    public void route(String path, Handler handler) {
        routes.put(normalise(path), handler);
    }

    static String normalise(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    public static JsonObject ok(Object data) {
        return ok(data, 0);
    }

    public static JsonObject ok(Object data, int total) {
        return envelope(200, "", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data), total);
    }

    public static JsonObject fail(int code, String message) {
        return envelope(code, message == null ? "" : message, JsonNull.INSTANCE, 0);
    }

    private static JsonObject envelope(int code, String message, JsonElement data, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        o.addProperty("total", total);
        return o;
    }

    /** Keeps the bytes and answers the URL they are served back from. */
    public String saveFile(String filename, byte[] bytes) {
        String name = filename == null || filename.isEmpty() ? "file" : filename.replaceAll(".*[/\\\\]", "");
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        state.files.put(id, bytes);
        return baseUrl() + "files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            System.out.println("[standin] " + method + " " + ex.getRequestURI());
            Request r = new Request(ex);
            String path = r.path;
            if (dropped.getOrDefault(path, -1) == 0) {
                return;
            }
            Object answer;
            if (dropped.containsKey(path)) {
                answer = envelope(dropped.get(path), "服务器繁忙", JsonNull.INSTANCE, 0);
            } else if (path.startsWith("/files/")) {
                answer = serveFile(path);
            } else {
                Handler h = routes.get(path);
                try {
                    synchronized (state) {
                        answer = h == null ? fail(404, "no such path: " + path) : h.handle(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = fail(500, String.valueOf(e));
                }
            }
            Raw raw = answer instanceof Raw ? (Raw) answer
                    : new Raw(200, "application/json; charset=UTF-8", ENVELOPE_GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        } finally {
            ex.close();
        }
    }

    private Raw serveFile(String path) {
        String[] seg = path.split("/");
        byte[] bytes = seg.length > 2 ? state.files.get(seg[2]) : null;
        if (bytes == null) {
            return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, contentType(URLDecoder.decode(seg[seg.length - 1], StandardCharsets.UTF_8)), bytes);
    }

    static String contentType(String filename) {
        String ext = filename.substring(filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            case "html":
                return "text/html; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }

    private static final String PRIVACY_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>商家隐私协议</title></head>"
            + "<body><h3>商家隐私协议</h3>"
            + "<p>本页面由测试用后台提供。我们仅保存您在本应用中提交的店铺资料、商品、图片与视频，用于向顾客展示您的店铺。</p>"
            + "<p>您的手机号仅用于登录验证与联系，不会提供给第三方。</p>"
            + "</body></html>";
}
