// Stands in for the app's API server (index.php): an in-process HTTP server on 127.0.0.1 over seed.json.
package server;

import com.brarotia.zhilincommunity.utils.StringUrl;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routes the path after index.php to the handler registered for the app's request code, decodes
 * the hex form values, checks the session (1101) and the visitor gate (1126), and keeps all data
 * in one in-memory JSON tree loaded from seed.json. Each area registers its endpoints in its own
 * class under server.areas; {@link #start()} calls each area's register once.
 */
public class ApiServer {

    /** Computes the whole reply (status included) of one request. */
    public interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** Whom a handler serves: anybody, a signed-in session, or only a resident (a user with a house). */
    enum Access { OPEN, SESSION, RESIDENT }

    private static class Route {
        final Handler handler;
        final Access access;

        Route(Handler handler, Access access) {
            this.handler = handler;
            this.access = access;
        }
    }

    public final Gson gson = new Gson();
    /** All data: the seed, changed by the requests. Lists are top-level arrays (users, houses, ...). */
    public JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    /** owner id -> login_key issued by that owner's last login. */
    private final Map<String, String> sessions = new HashMap<>();
    /** every login_key issued -> its owner id. */
    private final Map<String, String> issued = new HashMap<>();
    /** phone -> last SMS code the server "sent" to it. */
    private final Map<String, String> codes = new HashMap<>();
    private HttpServer http;
    private String host;
    private byte[] placeholder;

    /** Starts on a free port of 127.0.0.1 and returns the base to put in StringUrl.API. */
    public String start() throws IOException {
        db = JsonParser.parseReader(new InputStreamReader(resource("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        placeholder = readAll(resource("/placeholder.png"));
        server.areas.Start.register(this);
        server.areas.Tabs.register(this);
        // Area helpers: one line each, server.areas.<Area>.register(this);
        server.areas.Wuye.register(this);
        server.areas.FangwuTiaosao.register(this);
        server.areas.Shequ.register(this);
        server.areas.BaikeBianmin.register(this);
        server.areas.Linli.register(this);
        server.areas.Zhoubian.register(this);
        server.areas.Jiaju.register(this);
        server.areas.Mall.register(this);
        server.areas.Zhanghu.register(this);
        server.areas.Wode.register(this);
        server.areas.Jifen.register(this);
        server.areas.Sousuo.register(this);
        server.areas.Kuaidi.register(this);
        server.areas.Techan.register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/index.php/", this::api);
        http.createContext("/img/", ex -> send(ex, 200, "image/png", placeholder));
        http.start();
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        return host + "/index.php";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The SMS code last "sent" to phone, or null. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    // ---- registration ----

    /** A call any client may make (keys, start page, login, registration...). */
    public void open(int code, Handler h) {
        add(code, h, Access.OPEN);
    }

    /** A call checked against the session: a stale login_key answers 1101. */
    public void on(int code, Handler h) {
        add(code, h, Access.SESSION);
    }

    /** Like on(), and a visitor (a user with no house) gets 1126. */
    public void resident(int code, Handler h) {
        add(code, h, Access.RESIDENT);
    }

    private void add(int code, Handler h, Access access) {
        String url = StringUrl.getStringUrl(code);
        if (url.isEmpty() || !url.startsWith(StringUrl.API)) {
            throw new IllegalArgumentException("StringUrl has no path for code " + code);
        }
        String path = url.substring(StringUrl.API.length());
        if (routes.put(path, new Route(h, access)) != null) {
            throw new IllegalStateException("code " + code + " (" + path + ") is registered twice");
        }
    }

    // ---- replies ----

    public static JsonObject ok(Object data) {
        JsonObject o = reply("200", null);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        }
        return o;
    }

    public static JsonObject reply(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (msg != null) {
            o.addProperty("msg", msg);
        }
        return o;
    }

    /** A JSON object of key, value pairs; values are strings, numbers, booleans or JsonElements. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    // ---- data ----

    /** The top-level list name of db, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first object of list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The objects of list whose field equals value. */
    public JsonArray where(String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e);
            }
        }
        return out;
    }

    /** One past the largest numeric id of list, as a string. */
    public String nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** The field as a string, "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of o holding only the given fields (absent ones as ""). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, o.has(f) ? o.get(f).deepCopy() : new JsonPrimitive(""));
        }
        return out;
    }

    /** Whether the array field of o (absent: empty) holds value. */
    public static boolean contains(JsonObject o, String field, String value) {
        return o != null && o.has(field) && o.getAsJsonArray(field).contains(new JsonPrimitive(value));
    }

    /** Whether the user has at least one house (a row of residents: owner_id, house_id, type). */
    public boolean isResident(JsonObject user) {
        return where("residents", "owner_id", str(user, "id")).size() > 0;
    }

    /** Makes a new login_key the only valid one of the owner. */
    public synchronized String newSession(String ownerId) {
        String key = UUID.randomUUID().toString();
        sessions.put(ownerId, key);
        issued.put(key, ownerId);
        return key;
    }

    /** The owner a login_key was issued to, or "" (for calls that name no owner). */
    public synchronized String ownerOf(String loginKey) {
        String owner = issued.get(loginKey);
        return owner == null ? "" : owner;
    }

    public synchronized void endSession(String ownerId) {
        sessions.remove(ownerId);
    }

    public synchronized String newCode(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        codes.put(phone, code);
        return code;
    }

    // ---- one request ----

    /** The decoded parameters of one request, with the server and the calling user. */
    public static class Req {
        public final ApiServer server;
        public final Map<String, String> params;
        /** File parts of a multipart request: field name -> contents. */
        public final Map<String, List<byte[]>> files;

        Req(ApiServer server, Map<String, String> params, Map<String, List<byte[]>> files) {
            this.server = server;
            this.params = params;
            this.files = files;
        }

        /** The decoded value, "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The user named by owner_id, or null. */
        public JsonObject owner() {
            return server.find("users", "id", p("owner_id"));
        }

        /** The page of list asked for by page (from 1) and page_size (default 10). */
        public JsonArray page(JsonArray list) {
            int page = num(p("page"), 1);
            int size = num(p("page_size"), 10);
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, (page - 1) * size); i < list.size() && i < page * size; i++) {
                out.add(list.get(i));
            }
            return out;
        }

        private static int num(String s, int dflt) {
            try {
                return Math.max(1, Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/index.php".length());
        Route route = routes.get(path);
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            // The app writes some paths with another case ("/api/owner/..."); the real server does not mind.
            if (route == null && e.getKey().equalsIgnoreCase(path)) {
                route = e.getValue();
            }
        }
        if (route == null) {
            System.err.println("ApiServer: no handler for " + path);
            send(ex, 404, "application/json", reply("404", "no handler for " + path).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new HashMap<>();
        Map<String, List<byte[]>> files = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
        }
        JsonElement out;
        synchronized (this) {
            try {
                out = check(route, new Req(this, params, files));
                if (out == null) {
                    out = route.handler.handle(new Req(this, params, files));
                }
            } catch (Exception e) {
                e.printStackTrace();
                out = reply("500", String.valueOf(e));
            }
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(absolute(out.deepCopy())).getBytes(StandardCharsets.UTF_8));
    }

    /** 1101 for a login_key other than the owner's last one, 1126 for a visitor on a resident call. */
    private JsonElement check(Route route, Req r) {
        if (route.access == Access.OPEN) {
            return null;
        }
        // The caller is whoever the login_key was issued to (a tenant's exit pass names the house owner
        // as owner_id); a key never issued is checked against owner_id.
        String ownerId = issued.containsKey(r.p("login_key")) ? issued.get(r.p("login_key")) : r.p("owner_id");
        String key = sessions.get(ownerId);
        if (key != null && !key.equals(r.p("login_key"))) {
            return reply("1101", "您的账号已经在其他设备登录");
        }
        JsonObject user = find("users", "id", ownerId);
        if (route.access == Access.RESIDENT && user != null && !isResident(user)) {
            return reply("1126", "游客无权限，请先认证房屋");
        }
        return null;
    }

    /** Seed pictures are "img/NAME"; the app gets them as URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                f.setValue(absolute(f.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(host + "/" + e.getAsString());
        }
        return e;
    }

    // ---- decoding ----

    /** The inverse of MD5Util.str2HexStr: hex of UTF-8 bytes (any case); other values stay as they are. */
    public static String unhex(String v) {
        if (v.isEmpty() || v.length() % 2 != 0 || !v.matches("[0-9A-Fa-f]+")) {
            return v;
        }
        byte[] b = new byte[v.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(v.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(b)).toString();
        } catch (CharacterCodingException e) {
            return v;
        }
    }

    private static void put(Map<String, String> params, String key, String value) {
        params.put(key, "secret_key".equals(key) ? value : unhex(value));
    }

    private static void parseForm(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            put(params, k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, List<byte[]>> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                if (!files.containsKey(name.group(1))) {
                    files.put(name.group(1), new ArrayList<byte[]>());
                }
                files.get(name.group(1)).add(bytes);
            } else {
                put(params, name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- io ----

    private static InputStream resource(String name) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException(name + " is not on the test class path");
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
