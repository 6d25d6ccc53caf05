// Stands in for the app's backend: a local replacement for tests and runs, not the real service.
// HTTP and session plumbing, state, seed loading and the files it serves; the paths are in
// Content.java (public data) and Accounts.java (what a user does).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Runs a loopback HTTP server that answers from in-memory state built from seed.json, with routes
 * added by Content and Accounts through on() before the server starts. Each request merges query
 * and POST form fields (body values overwrite), serves /files/ paths from generated bytes, or
 * resolves the JSESSIONID cookie to a user and runs the route's handler under the Backend's lock,
 * which the test accessors also take. A String result is sent as HTML and other results get code
 * 1; a Fail gives its own code, a missing login on an auth route code 3, any other
 * RuntimeException code 0.
 */
public final class Backend {
    /** One path's work: returns the reply's data (a JSON value) or a String, served as an HTML page. */
    interface Handler {
        Object handle(Req r);
    }

    private record Route(boolean auth, Handler handler) {}

    /** A refusal: the reply carries this code (never 1) and the message the screens show. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(0, message);
    }

    static final class Req {
        final Map<String, String> p;
        String sid;
        String setCookie;
        User user;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String name) {
            String v = p.get(name);
            return v == null ? null : v.trim();
        }

        String need(String name, String message) {
            String v = s(name);
            if (v == null || v.isEmpty()) {
                throw fail(message);
            }
            return v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    static final class User {
        final String mobile;
        String password, payPassword, realName, idCard, token, channelId, imei;
        boolean verified;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        int score;
        final Set<String> channels = new HashSet<>();
        final List<JSONObject> cards = new ArrayList<>(), deals = new ArrayList<>(),
                recharges = new ArrayList<>(), withdrawals = new ArrayList<>(),
                investments = new ArrayList<>(), vouchers = new ArrayList<>(),
                scores = new ArrayList<>(), exchanges = new ArrayList<>(), messages = new ArrayList<>();

        User(String mobile) {
            this.mobile = mobile;
        }
    }

    final JSONObject seed;
    final Map<String, JSONObject> products = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Set<String> devices = new LinkedHashSet<>();
    final Map<String, JSONObject> orders = new HashMap<>();
    final Set<String> boundCards = new HashSet<>();
    final Set<String> idCards = new HashSet<>();
    final Random random = new Random();
    int seq = 1000;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/backend/seed.json")),
                StandardCharsets.UTF_8));
        for (Object o : seed.getJSONArray("products")) {
            products.put(((JSONObject) o).getString("id"), (JSONObject) o);
        }
        Content.register(this);
        Accounts.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
    }

    /** Starts the backend on 127.0.0.1 at the port given (0: a free port). */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this mobile (null when none was sent). */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The ukeys of the devices activated so far, in order. */
    public synchronized List<String> devices() {
        return new ArrayList<>(devices);
    }

    /** The seed data that the replies are made from; a test may change it before its requests. */
    public JSONObject seed() {
        return seed;
    }

    /** Replaces the seed's app version: latest and minimum version codes, update file path ("/files/..."). */
    public synchronized void setVersion(int latest, int minimum, String file) {
        JSONObject v = seed.getJSONObject("version");
        v.put("latest", latest);
        v.put("minimum", minimum);
        v.put("file", file);
    }

    /** Ends every session, as when they lapse on the server. */
    public synchronized void dropSessions() {
        sessions.clear();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening on " + b.url());
    }

    void on(String path, boolean auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("/files/")) {
                byte[] body = file(path);
                send(ex, body == null ? 404 : 200, path.endsWith(".png") ? "image/png"
                        : "application/vnd.android.package-archive", body == null ? new byte[0] : body);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(p);
            Object out;
            synchronized (this) {
                r.sid = cookie(ex.getRequestHeaders().getFirst("Cookie"));
                String mobile = r.sid == null ? null : sessions.get(r.sid);
                r.user = mobile == null ? null : users.get(mobile);
                if (route.auth && r.user == null) {
                    out = reply(3, "请先登录", null);
                } else {
                    try {
                        Object data = route.handler.handle(r);
                        out = data instanceof String ? data : reply(1, "成功", data);
                    } catch (Fail f) {
                        out = reply(f.code, f.getMessage(), null);
                    }
                }
            }
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            }
            if (out instanceof String) {
                send(ex, 200, "text/html;charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONBytes(out));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONBytes(reply(0, "系统繁忙，请稍后再试", null)));
        }
    }

    private static JSONObject reply(int code, String message, Object data) {
        JSONObject o = obj("code", code, "message", message);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? null : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                return kv[1];
            }
        }
        return null;
    }

    String startSession(Req r, User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.mobile);
        r.setCookie = "JSESSIONID=" + sid + "; Path=/; HttpOnly";
        return sid;
    }

    void endSession(Req r) {
        if (r.sid != null) {
            sessions.remove(r.sid);
        }
        r.setCookie = "JSESSIONID=; Path=/; Max-Age=0";
    }

    /** Sends an SMS code: kept for the check and for lastCode, and printed. */
    String sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    void checkCode(String purpose, String mobile, String code) {
        if (code == null || code.isEmpty()) {
            throw fail("请输入验证码");
        }
        if (!code.equals(codes.get(purpose + ":" + mobile))) {
            throw fail("验证码错误");
        }
        codes.remove(purpose + ":" + mobile);
    }

    // ---- helpers shared by the handlers

    String abs(String path) {
        return path != null && path.startsWith("/") ? url() + path : path;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The page asked for by pageNow (from 1) and pageSize (default 10). */
    static JSONArray page(List<?> list, Req r) {
        int size = Math.max(1, r.i("pageSize", 10));
        int from = (Math.max(1, r.i("pageNow", 1)) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** A positive amount of money from the text, else the refusal given. */
    static BigDecimal money(String text, String message) {
        try {
            BigDecimal v = money(new BigDecimal(text.trim()));
            if (v.signum() > 0) {
                return v;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw fail(message);
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1[34578]\\d{9}");
    }

    static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) {
            return s;
        }
        return s.substring(0, head) + "*".repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }

    void message(User u, String text) {
        long t = System.currentTimeMillis();
        u.messages.add(0, obj("id", "u" + (seq++), "createTime", time(t), "messageContent", text,
                "messageType", "账户消息", "time", t));
    }

    void deal(User u, String name, boolean plus, BigDecimal amount, int color) {
        u.deals.add(0, obj("id", seq++, "customerPointTypeName", name, "createTime", now(), "plus", plus,
                "amount", amount, "availableAmount", u.balance, "pointColorType", color));
    }

    // ---- files: pictures made on the fly, the update package named by the seed

    private byte[] file(String path) {
        if (path.endsWith(".png")) {
            return png(path.hashCode());
        }
        if (path.equals(seed.getJSONObject("version").getString("file"))) {
            byte[] apk = new byte[8192];
            byte[] head = ("PK local update package " + path).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(head, 0, apk, 0, head.length);
            return apk;
        }
        return null;
    }

    /** A small solid picture (a darker band at the bottom), its colour taken from the seed number. */
    static byte[] png(int colour) {
        int w = 96, h = 64;
        int r = 64 + (colour >>> 16 & 0x7f), g = 64 + (colour >>> 8 & 0x7f), b = 64 + (colour & 0x7f);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    int k = y > h * 3 / 4 ? 2 : 1;
                    for (int x = 0; x < w; x++) {
                        z.write(r / k);
                        z.write(g / k);
                        z.write(b / k);
                    }
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
