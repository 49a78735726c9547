// Stand-in for the SDK's backend, which can't be had: a small HTTP server (JDK com.sun.net.httpserver)
// with a websocket endpoint (Java-WebSocket) on 127.0.0.1. It keeps apps, accounts, tokens, phone codes,
// real-name states and every recorded request in memory and computes each answer from the request.
// Billing here never reports an order paid. Run main() to serve it for the example.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Backend {

    /** One player account; its real-name state is computed from idCard (see autonym). */
    public static class Account {
        final int uid;
        final String name;
        final String password;
        String token;
        String mobile = "";
        String realName = "";
        String idCard = "";
        String birthday = "";

        Account(int uid, String name, String password) {
            this.uid = uid;
            this.name = name;
            this.password = password;
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String> apps = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<Integer, WebSocket> sockets = new ConcurrentHashMap<>();
    /** The state of each order by app_order_id: the backend holds a new order unpaid. */
    public final Map<String, String> orders = new ConcurrentHashMap<>();
    private final List<String[]> records = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private WebSocketServer ws;
    private String base;
    private String wsUrl;
    private int nextUid = 10001;
    /** The newest SDK version code the backend knows; an older one is offered the update. */
    public int latestVersion = 1;
    /** 1 native pay page, 2 the H5 pay page. */
    public int payInterface = 1;
    /** The login welfare the config hands out, as JSON; null for none. */
    public String loginWelfare;
    /** The config's position_data: 1 asks the SDK for the device's location after login. */
    public int positionData;

    public Backend addApp(String appKey, String privateKey) {
        apps.put(appKey, privateKey);
        return this;
    }

    public synchronized int addAccount(String name, String password) {
        Account account = new Account(nextUid++, name, password);
        accounts.put(name, account);
        return account.uid;
    }

    public Account account(String name) {
        return accounts.get(name);
    }

    /** The phone code last sent to mobile: what the player reads from the text message. */
    public String code(String mobile) {
        return codes.get(mobile);
    }

    /** The bodies of the requests recorded under path, oldest first. */
    public List<String> records(String path) {
        List<String> out = new ArrayList<>();
        for (String[] r : records) {
            if (r[0].equals(path)) {
                out.add(r[1]);
            }
        }
        return out;
    }

    public String url() {
        return base;
    }

    public Backend start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        final CountDownLatch started = new CountDownLatch(1);
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                Map<String, String> q = query(URI.create(conn.getResourceDescriptor()).getRawQuery());
                Account account = byToken(q.get("uid"), q.get("token"));
                if (account == null) {
                    conn.close(4001, "token refused");
                    return;
                }
                conn.setAttachment(account.uid);
                sockets.put(account.uid, conn);
                records.add(new String[]{"socket", conn.getResourceDescriptor()});
                pushIfMinor(account);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                records.add(new String[]{"socket/message", message});
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                Integer uid = conn.getAttachment();
                if (uid != null) {
                    sockets.remove(uid, conn);
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                started.countDown();
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        started.await(10, TimeUnit.SECONDS);
        wsUrl = "ws://127.0.0.1:" + ws.getPort() + "/";
        return this;
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        ws.stop(1000);
    }

    private void pushIfMinor(Account account) {
        WebSocket conn = sockets.get(account.uid);
        if (autonym(account) == 2 && conn != null && conn.isOpen()) {
            conn.send("{\"type\":\"anti_addiction\"}");
        }
    }

    private Account byToken(String uid, String token) {
        for (Account a : accounts.values()) {
            if (String.valueOf(a.uid).equals(uid) && a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String body = path.equals("h5pay") ? ex.getRequestURI().getRawQuery() : read(ex.getRequestBody());
        records.add(new String[]{path, body});
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String answer;
        String type = "application/json";
        try {
            if (path.equals("h5pay")) {
                type = "text/html";
                answer = h5Pay(q);
            } else if (path.equals("ad") || path.equals("download") || path.equals("agreement")) {
                type = "text/html";
                answer = "<html><body><h1>" + path + "</h1></body></html>";
            } else {
                JsonObject json = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
                answer = gson.toJson(route(path, json, body, q, ex.getRequestHeaders().getFirst("uid"),
                        ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("app_key")));
            }
        } catch (Exception e) {
            answer = gson.toJson(common(false, "bad request: " + e.getMessage(), null));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    /** CommonResponse: error, data {is_success, error_msg, info}. */
    private static Map<String, Object> common(boolean ok, String msg, Object info) {
        Map<String, Object> in = new HashMap<>();
        in.put("is_success", ok);
        in.put("error_msg", msg);
        in.put("info", info);
        Map<String, Object> out = new HashMap<>();
        out.put("error", 0);
        out.put("data", in);
        return out;
    }

    /** AccountCommonResponse: error, data. */
    private static Map<String, Object> account(Object data) {
        Map<String, Object> out = new HashMap<>();
        out.put("error", 0);
        out.put("data", data);
        return out;
    }

    /** VerifyCodeResponse: is_success, error_msg, user_info. */
    private Map<String, Object> verify(boolean ok, String msg, Account a) {
        Map<String, Object> out = new HashMap<>();
        out.put("is_success", ok);
        out.put("error_msg", msg);
        if (ok && a != null) {
            Map<String, Object> user = new HashMap<>();
            user.put("uid", a.uid);
            user.put("token", a.token);
            user.put("account", a.name);
            user.put("account_type", a.mobile.isEmpty() ? 1 : 2);
            user.put("mobile", a.mobile);
            Map<String, Object> rule = new HashMap<>();
            rule.put("pay_game", autonym(a) == 2 ? 1 : 0);
            rule.put("autonym", autonym(a));
            rule.put("birthday", a.birthday);
            user.put("rule", gson.toJson(rule));
            out.put("user_info", user);
        }
        return out;
    }

    /** NewBaseBean: code, success, errorMsg, data. */
    private static Map<String, Object> newBase(boolean ok, String msg, Object data) {
        Map<String, Object> out = new HashMap<>();
        out.put("code", ok ? 0 : 1);
        out.put("success", ok);
        out.put("errorMsg", msg);
        out.put("data", data);
        return out;
    }

    private Object route(String path, JsonObject json, String body, Map<String, String> q,
                         String uid, String token, String appKey) {
        switch (path) {
            case "sdk/config":
                return apps.containsKey(appKey) ? common(true, "", config()) : common(false, "unknown app_key", null);
            case "pay/type": {
                Map<String, Object> info = new HashMap<>();
                info.put("pay_interface", payInterface);
                info.put("pay_html", payInterface == 2 ? base + "h5pay" : "");
                return common(true, "", info);
            }
            case "pay/order": {
                Map<String, String> order = query(body);
                String error = checkOrder(order);
                return common(error == null, error == null ? "" : error, error == null ? state(order) : null);
            }
            case "app/check_update": {
                if (json.get("versionCode").getAsInt() >= latestVersion) {
                    return account((Object) null);
                }
                Map<String, Object> update = new HashMap<>();
                update.put("game_upgrade_type", 1);
                update.put("sdk_version", String.valueOf(latestVersion));
                update.put("sdk_package", "");
                update.put("download_url", base + "download");
                return account(update);
            }
            case "account/login": {
                Account a = accounts.get(str(json, "account"));
                if (!apps.containsKey(str(json, "app_key"))) {
                    return account(verify(false, "unknown app_key", null));
                }
                if (a == null || !a.password.equals(str(json, "password"))) {
                    return account(verify(false, "账号或密码错误", null));
                }
                a.token = UUID.randomUUID().toString();
                return account(verify(true, "", a));
            }
            case "account/check_token": {
                Account a = byToken(str(json, "uid"), str(json, "token"));
                return account(verify(a != null, a == null ? "token refused" : "", a));
            }
            case "account/perfect_ad": {
                Account a = byToken(str(json, "uid"), str(json, "token"));
                Map<String, Object> data = new HashMap<>();
                data.put("is_success", a != null);
                if (a != null) {
                    Map<String, Object> ad = new HashMap<>();
                    ad.put("show_type", a.mobile.isEmpty() ? 1 : 3);
                    ad.put("title_copywriting", "绑定手机，保护账号安全");
                    ad.put("title_jump_url", base + "ad");
                    data.put("user_info", ad);
                }
                return account(data);
            }
            case "account/verify_code": {
                String mobile = str(json, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    return account(verify(false, "手机号码不正确", null));
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[backend] code for " + mobile + ": " + code);
                return account(verify(true, "", null));
            }
            case "account/bind_mobile": {
                Account a = byToken(str(json, "uid"), str(json, "token"));
                String mobile = str(json, "mobile");
                if (a == null) {
                    return account(verify(false, "token refused", null));
                }
                if (!str(json, "code").equals(codes.get(mobile))) {
                    return account(verify(false, "验证码错误", null));
                }
                codes.remove(mobile);
                a.mobile = mobile;
                return account(verify(true, "", a));
            }
            case "account/realname": {
                Account a = byToken(str(json, "uid"), str(json, "token"));
                Integer age = ageOf(str(json, "id_card"));
                if (a == null || age == null) {
                    return common(false, a == null ? "token refused" : "身份证号码不正确", null);
                }
                if ("1".equals(q.get("comit"))) {
                    certify(a, str(json, "real_name"), str(json, "id_card"));
                }
                Map<String, Object> info = new HashMap<>();
                info.put("aduit", age < 18 ? 2 : 1);
                info.put("age", age);
                info.put("close", true);
                info.put("content", age < 18 ? "未成年人游戏时间受限" : "");
                return common(true, "", info);
            }
            case "certification/query": {
                Account a = byToken(uid, token);
                if (a == null) {
                    return newBase(false, "token refused", null);
                }
                Map<String, Object> state = new HashMap<>();
                state.put("authState", autonym(a));
                state.put("idCard", a.idCard);
                state.put("name", a.realName);
                return newBase(true, "", state);
            }
            case "certification/confirm":
            case "certification/submit": {
                Account a = byToken(uid, token);
                Integer age = ageOf(str(json, "idCard"));
                if (a == null || age == null || str(json, "name").isEmpty()) {
                    return newBase(false, a == null ? "token refused" : "身份证号码不正确", null);
                }
                Map<String, Object> data = new HashMap<>();
                if (path.endsWith("confirm")) {
                    data.put("age", age);
                    return newBase(true, "", data);
                }
                certify(a, str(json, "name"), str(json, "idCard"));
                data.put("success", true);
                data.put("authState", autonym(a));
                data.put("idCard", a.idCard);
                data.put("name", a.realName);
                data.put("autonym", autonym(a));
                return newBase(true, "", data);
            }
            case "role/add":
                return byToken(str(json, "uid"), str(json, "token")) == null
                        ? Map.of("error", 1) : common(true, "", null);
            case "role/data":
                return byToken(uid, token) == null ? Map.of("error", 1) : common(true, "", null);
            case "stat":
            case "point":
                return common(true, "", null);
            case "ad/web": {
                Map<String, Object> ad = new HashMap<>();
                ad.put("link_type", 1);
                ad.put("link_type_val", base + "ad");
                return common(true, "", ad);
            }
            default:
                return Map.of("error", 404);
        }
    }

    private Map<String, Object> config() {
        Map<String, Object> urls = new HashMap<>();
        for (String key : new String[]{"sdk_function_url", "data_function_url", "forum_function_url",
                "wufan_pay_function_url", "lb_data_function_url", "cp_role_info_url", "anti_addiction_url"}) {
            urls.put(key, base);
        }
        urls.put("msg_function_url", wsUrl);
        Map<String, Object> info = new HashMap<>();
        info.put("user_agreement", base + "agreement");
        info.put("resource_url", urls);
        info.put("realname_authentication", Map.of("close", true, "login_certification", false));
        info.put("position_data", Map.of("enabled", positionData));
        info.put("shanyan", Map.of("enabled", 0));
        info.put("env", Map.of("display", false));
        if (loginWelfare != null) {
            info.put("login_welfare", JsonParser.parseString(loginWelfare));
        }
        return info;
    }

    private void certify(Account a, String name, String idCard) {
        a.realName = name;
        a.idCard = idCard;
        a.birthday = idCard.substring(6, 10) + "-" + idCard.substring(10, 12);
        pushIfMinor(a);
    }

    /** 1 certified adult, 2 certified minor, 3 not certified, by the ID card's birth date and today. */
    private static int autonym(Account a) {
        Integer age = ageOf(a.idCard);
        return age == null ? 3 : age < 18 ? 2 : 1;
    }

    /** The holder's age today, or null when the ID number's form, birth date or check digit is wrong. */
    static Integer ageOf(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(LocalDate.now())) {
                return null;
            }
            return Period.between(birth, LocalDate.now()).getYears();
        } catch (Exception e) {
            return null;
        }
    }

    /** Checks the signed order the way the SDK signs it; null when it is valid, else the reason. */
    private String checkOrder(Map<String, String> order) {
        String privateKey = apps.get(order.get("app_key"));
        if (privateKey == null) {
            return "unknown app_key";
        }
        String sign = order.remove("sign");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(order).entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        plain.append("key=").append(privateKey);
        if (!md5(plain.toString()).equals(sign)) {
            return "sign refused";
        }
        if (byToken(order.get("openuid"), order.get("token")) == null) {
            return "token refused";
        }
        return null;
    }

    private String h5Pay(Map<String, String> q) {
        String error = checkOrder(q);
        if (error != null) {
            return "<html><body><p id=\"state\">" + error + "</p></body></html>";
        }
        return "<html><body><p>" + q.get("product_name") + " " + q.get("pay_rmb") + "</p>"
                + "<p id=\"state\">order " + q.get("app_order_id") + ": " + state(q) + "</p></body></html>";
    }

    private String state(Map<String, String> order) {
        return orders.computeIfAbsent(order.get("app_order_id"), id -> "unpaid");
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The example's stand-in on port (0 for any free one): one app and two accounts. */
    public static Backend demo(int port) throws Exception {
        Backend backend = new Backend().addApp("demo_app_key", "demo_private_key").start(port);
        backend.addAccount("player1", "secret1");
        backend.addAccount("player2", "secret2");
        return backend;
    }

    /** Serves the stand-in for the example: port (default 8090), one app and two accounts. */
    public static void main(String[] args) throws Exception {
        Backend backend = demo(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("[backend] serving " + backend.url());
    }
}
