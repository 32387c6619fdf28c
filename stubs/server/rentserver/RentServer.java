/*
 * Stand-in of the app's backend (NetConstant.BASE_URL), written from the app's calls: POST
 * "Tenant_api/api" dispatching on the form field api_name, plus the app's other paths
 * ("api/add_bank", ...). Plain JDK HTTP server, state in memory, seeded at start from
 * rentserver/seed.json. Answers use the envelope the app reads: {"code":"1","msg":...,"data":...}
 * for success, another code with a msg otherwise ("101" not logged in, a msg with "token" for a
 * token it does not know).
 */
package rentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RentServer {

    final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<String>> outbox = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The parts of the app's backend, each answering its operations (null for one it does not know). */
    private final List<Area> areas = new ArrayList<>();
    private final HttpServer http;
    /** Whether payments go through: billing answers unpaid unless a test switches this on. */
    private boolean paid;

    private RentServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(RentServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        areas.add(new Accounts(this));
        areas.add(new Houses(this));
        areas.add(new Messages(this));
        areas.add(new Doors(this));
        areas.add(new Contracts(this));
        areas.add(new Bills(this));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        http.start();
    }

    public static void main(String[] args) throws IOException {
        RentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("RentServer: " + server.url());
    }

    /** Starts a server on the port; 0 takes a free one. */
    public static RentServer start(int port) throws IOException {
        return new RentServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The newest version: an app sending a lower version_code is told to update ("0"). */
    public synchronized void setLatestVersion(int versionCode, String versionName, int isUpdate) {
        JsonObject v = db.getAsJsonObject("version");
        v.addProperty("version_code", String.valueOf(versionCode));
        v.addProperty("version_name", versionName);
        v.addProperty("is_update", isUpdate);
    }

    /** Only tests call this: payments (bank quick pay) go through while it is on. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    boolean paid() {
        return paid;
    }

    /** The SMS texts (codes) sent to the mobile, oldest first: what its phone would receive. */
    public synchronized List<String> outbox(String mobile) {
        List<String> texts = outbox.get(mobile);
        return texts == null ? new ArrayList<String>() : new ArrayList<>(texts);
    }

    /** Sends a new random 6-digit code to the mobile and returns it. */
    String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        if (!outbox.containsKey(mobile)) {
            outbox.put(mobile, new ArrayList<String>());
        }
        outbox.get(mobile).add(code);
        return code;
    }

    /** Whether the code is the last one sent to the mobile. */
    boolean smsMatches(String mobile, String code) {
        List<String> texts = outbox.get(mobile);
        return texts != null && !code.isEmpty() && texts.get(texts.size() - 1).equals(code);
    }

    /** Leaves a message of the type ("sys", "pay" or "user") for the user. */
    void message(int userId, String type, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId("messages"));
        m.addProperty("user_id", userId);
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("senddate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        m.addProperty("read", 0);
        table("messages").add(m);
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            // Every call of the app is a POST; a GET fetches an uploaded file.
            byte[] file;
            synchronized (this) {
                file = uploads.get(exchange.getRequestURI().getPath().replaceFirst("^/+", ""));
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
            return;
        }
        JsonObject out;
        try {
            out = null;
            synchronized (this) {
                Req req = new Req(this, readForm(exchange));
                String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
                String op = path.equals("Tenant_api/api") ? req.get("api_name") : "/" + path;
                for (int i = 0; i < areas.size() && out == null; i++) {
                    out = areas.get(i).call(op, req);
                }
                if (out == null) {
                    throw new Err("0", "未知接口: " + op);
                }
            }
        } catch (Err e) {
            out = e.toJson();
        } catch (RuntimeException e) {
            out = new Err("500", "服务器错误: " + e).toJson();
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** The form's fields; a file part is stored, served back by GET, and its field holds its path. */
    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/form-data")) {
            readParts(bytes.toByteArray(), type.substring(type.indexOf("boundary=") + 9), form);
        }
        return form;
    }

    private void readParts(byte[] body, String boundary, Map<String, String> form) {
        // ISO-8859-1 keeps one char a byte, so the file bytes come back whole.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String path = "uploads/" + new BigInteger(40, random).toString(32) + "_" + fileName;
                uploads.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                form.put(name, path);
            }
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void parse(String encoded, Map<String, String> form) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    String newToken(int userId) {
        String token = new BigInteger(130, random).toString(32);
        tokens.put(token, userId);
        return token;
    }

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The rows of a table whose key holds the number. */
    List<JsonObject> rows(String table, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (!str(row, key).isEmpty() && row.get(key).getAsInt() == value) {
                out.add(row);
            }
        }
        return out;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonElement e : table("users")) {
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A Unix time in seconds as the day it falls on. */
    static String day(long unix) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(unix * 1000));
    }

    JsonObject byId(String table, int id) {
        List<JsonObject> found = rows(table, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** Page p (from 1) of the rows, size rows a page. */
    static JsonArray page(List<JsonObject> rows, int p, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(p - 1, 0) * size; i < rows.size() && i < Math.max(p, 1) * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** A part of the backend: the answer to an operation, or null when the op is not its own. */
    interface Area {
        JsonObject call(String op, Req r) throws Err;
    }

    /** A failed call: its code, msg and, where the app reads it even then, a data. */
    static class Err extends Exception {
        final String code;
        final JsonElement data;

        Err(String code, String msg) {
            this(code, msg, null);
        }

        Err(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", getMessage());
            if (data != null) {
                o.add("data", data);
            }
            return o;
        }
    }

    /** One request's form fields and the user its token names. */
    static class Req {
        private final RentServer server;
        private final Map<String, String> form;

        Req(RentServer server, Map<String, String> form) {
            this.server = server;
            this.form = form;
        }

        String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int otherwise) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The logged-in user, or null when no token or one the server does not know is sent. */
        JsonObject optUser() {
            Integer id = server.tokens.get(get("token"));
            return id == null ? null : server.byId("users", id);
        }

        JsonObject user() throws Err {
            if (get("token").isEmpty()) {
                throw new Err("101", "账号未登录");
            }
            JsonObject user = optUser();
            if (user == null) {
                throw new Err("102", "token已失效，请重新登录");
            }
            return user;
        }
    }
}
