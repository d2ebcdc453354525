// Stands in for the wood-trading app's backend (the two hosts of net/HttpApi, which are
// one backend that can't be had): a small working replacement on the JDK's HttpServer and Gson,
// its state in memory, starting empty.
package woodserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. Every answer is HTTP 200 with {"status":"0","info":"…","data":…}; a
 * refusal has another status and a Chinese info. Uploaded files are served back by GET at the
 * relative url the upload answered. Endpoints: {@link Accounts}, {@link Products}, {@link Social}.
 *
 * <p>API for tests (same JVM):
 * <ul>
 * <li>{@code WoodServer.start()} binds 127.0.0.1 on a free port; {@code url()} is
 * "http://127.0.0.1:port"; {@code stop()}.</li>
 * <li>{@code smsCode(mobile)}: the last SMS code issued to that mobile (also printed on the console).</li>
 * <li>Operator acts: {@code auditSupplier(userId, status)} decides a supplier request
 * (AUDIT_THROUGH, AUDIT_REJECTION, ACCOUNT_DISABLED or PENDING_AUDIT); {@code auditUser(userId,
 * status)} sets a user's profile audit status (the same values).</li>
 * <li>State: the public lists below ({@link Records} types) and {@code userByMobile(mobile)}.
 * Requests are handled while holding the server's lock: iterate the lists inside
 * {@code synchronized (server) {…}}.</li>
 * </ul>
 * Run alone: {@code java woodserver.WoodServer [port]}.
 */
public class WoodServer {

    public final List<Records.User> users = new ArrayList<>();
    /** Loaded from categories.json beside this class; no endpoint creates them. */
    public final List<Records.Category> categories;
    public final List<Records.Product> products = new ArrayList<>();
    public final List<Records.Group> groups = new ArrayList<>();
    public final List<Records.Comment> comments = new ArrayList<>();
    public final List<Records.Relation> follows = new ArrayList<>();
    public final List<Records.Relation> likes = new ArrayList<>();
    public final List<Records.Message> messages = new ArrayList<>();
    public final List<Records.Upload> uploads = new ArrayList<>();
    /** Every search word received (first pages of the product lists and of /search), oldest first. */
    public final List<String> searches = new ArrayList<>();

    final Map<String, String> smsCodes = new HashMap<>();
    final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private long lastId;

    interface Handler {
        /** Returns the answer's data (null for none), or an {@link Ok} to give its own info. */
        Object handle(Req r);
    }

    public static WoodServer start() {
        return start(0);
    }

    static WoodServer start(int port) {
        try {
            return new WoodServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        WoodServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("wood server at " + server.url());
    }

    private WoodServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(WoodServer.class.getResourceAsStream("categories.json"),
                StandardCharsets.UTF_8)) {
            categories = gson.fromJson(in, new TypeToken<List<Records.Category>>() { }.getType());
        }
        new Accounts(this);
        new Products(this);
        new Social(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized void auditSupplier(String userId, String status) {
        user(userId).enterStatus = status;
    }

    public synchronized void auditUser(String userId, String status) {
        user(userId).status = status;
    }

    public synchronized Records.User userByMobile(String mobile) {
        for (Records.User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    // ---- HTTP ----

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            int code = 200;
            String type = "application/json;charset=utf-8";
            byte[] out;
            synchronized (this) {
                Handler handler = routes.get(path);
                Records.Upload file = upload(path);
                if (handler != null) {
                    Req r = new Req(ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders().getFirst("Content-Type"), body);
                    out = answer(handler, r).getBytes(StandardCharsets.UTF_8);
                } else if (file != null) {
                    type = file.contentType;
                    out = file.bytes;
                } else {
                    code = 404;
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private String answer(Handler handler, Req r) {
        Map<String, Object> json = new LinkedHashMap<>();
        try {
            Object data = handler.handle(r);
            String info = "成功";
            if (data instanceof Ok) {
                info = ((Ok) data).info;
                data = ((Ok) data).data;
            }
            json.put("status", "0");
            json.put("info", info);
            json.put("data", data);
        } catch (Refusal e) {
            json.put("status", e.status);
            json.put("info", e.getMessage());
        }
        return gson.toJson(json);
    }

    static final class Ok {
        final String info;
        final Object data;

        Ok(String info, Object data) {
            this.info = info;
            this.data = data;
        }
    }

    static Ok ok(String info, Object data) {
        return new Ok(info, data);
    }

    static final class Refusal extends RuntimeException {
        final String status;

        Refusal(String status, String info) {
            super(info);
            this.status = status;
        }
    }

    static Refusal refuse(String info) {
        return new Refusal("1", info);
    }

    /** A request's parameters (query string, urlencoded or multipart body) and uploaded files. */
    static final class Req {
        private final Map<String, String> params = new HashMap<>();
        final List<Records.Upload> files = new ArrayList<>();

        Req(String rawQuery, String contentType, byte[] body) {
            form(rawQuery);
            if (contentType != null && contentType.startsWith("multipart/")) {
                multipart(contentType, body);
            } else {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        String get(String key) {
            return params.get(key);
        }

        /** The trimmed value, or null when blank or absent. */
        String text(String key) {
            String v = params.get(key);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        /** A user id, or null when "", "null" or absent (not logged in). */
        String id(String key) {
            String v = text(key);
            return v == null || v.equals("null") ? null : v;
        }

        int number(String key, int def) {
            try {
                return Integer.parseInt(text(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(String contentType, byte[] body) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!b.find()) {
                return;
            }
            byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2; // past "\r\n", or "--" at the end
                int next = indexOf(body, delimiter, start);
                int end = indexOf(body, headEnd, start);
                if (next < 0 || end < 0) {
                    return;
                }
                String head = new String(body, start, end - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, end + 4, next - 2);
                String name = headerValue(head, "(?:^|[;\\s])name=\"([^\"]*)\"");
                String fileName = headerValue(head, "filename=\"([^\"]*)\"");
                if (fileName == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else if ("files".equals(name)) {
                    Records.Upload u = new Records.Upload();
                    u.fileName = fileName.replace("%22", "\"");
                    u.contentType = headerValue(head, "(?im)^Content-Type:\\s*(\\S+)");
                    if (u.contentType == null) {
                        u.contentType = URLConnection.guessContentTypeFromName(u.fileName);
                    }
                    if (u.contentType == null) {
                        u.contentType = "application/octet-stream";
                    }
                    u.bytes = content;
                    files.add(u);
                }
                at = next;
            }
        }

        private static String headerValue(String head, String regex) {
            Matcher m = Pattern.compile(regex).matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = from; i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    // ---- shared helpers of the endpoint classes ----

    String nextId() {
        return String.valueOf(++lastId);
    }

    /** Increases with every id and tick: orders changes. */
    long tick() {
        return ++lastId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The distinct, trimmed, non-empty items of a comma-separated list ("," or "，"). */
    static List<String> words(String list) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        if (list != null) {
            for (String w : list.split("[,，]")) {
                if (!w.trim().isEmpty()) {
                    out.add(w.trim());
                }
            }
        }
        return new ArrayList<>(out);
    }

    Records.User user(String id) {
        for (Records.User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The logged-in user named by the parameter. */
    Records.User me(Req r, String key) {
        String id = r.id(key);
        if (id == null) {
            throw refuse("请先登录");
        }
        Records.User u = user(id);
        if (u == null) {
            throw refuse("用户不存在");
        }
        return u;
    }

    /** Another user named by the parameter. */
    Records.User other(Req r, String key) {
        Records.User u = user(r.id(key));
        if (u == null) {
            throw refuse("用户不存在");
        }
        return u;
    }

    /** Page {@code page} (from 0) of {@code size} rows (default 10). */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.number("size", 10));
        int from = Math.max(0, r.number("page", 0)) * size;
        return from >= all.size() ? new ArrayList<T>()
                : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A User answer, with its counts taken from the comments and likes it received. */
    JsonObject userJson(Records.User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        int commentCount = 0;
        for (Records.Comment c : comments) {
            if (c.targetId.equals(u.id)) {
                commentCount++;
            }
        }
        int good = 0;
        for (Records.Relation like : likes) {
            if (like.to.equals(u.id)) {
                good++;
            }
        }
        o.addProperty("commentCount", String.valueOf(commentCount));
        o.addProperty("good", String.valueOf(good));
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key));
            }
        }
        return o;
    }

    private Records.Upload upload(String path) {
        for (Records.Upload u : uploads) {
            if (u.url.equals(path)) {
                return u;
            }
        }
        return null;
    }
}
