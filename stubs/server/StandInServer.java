// Stand-in for the shop service, the video service and the bilibili play-address look-up: one local HTTP server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR42mP432MDRww4OQCpQBVVhLXw8QAAAABJRU5ErkJggg==");
    // An MP4 "ftyp" box: enough for a media address that answers.
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
    private static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final JsonObject data;
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();   // token -> user
    private final Map<String, JsonObject> accounts = new HashMap<>(); // phone or openid -> user
    private final Map<String, JsonObject> orders = new HashMap<>();   // prepayid -> order
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private int seq;

    private StandInServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        for (JsonElement u : data.getAsJsonArray("users")) {
            tokens.put(str(u.getAsJsonObject(), "token"), u.getAsJsonObject());
        }
        for (JsonElement f : data.getAsJsonArray("feedback")) {
            feedback.add(f.getAsJsonObject());
        }
        // Each entry gives one row, or "count" numbered rows.
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject g = e.getAsJsonObject();
            int count = g.has("count") ? g.get("count").getAsInt() : 0;
            for (int i = 1; i <= Math.max(count, 1); i++) {
                int id = videos.size() + 1;
                JsonObject r = new JsonObject();
                r.addProperty("id", id);
                r.addProperty("videoId", g.has("videoId") ? g.get("videoId").getAsInt() : 1000 + id);
                r.add("category", g.get("category"));
                if (g.has("ext")) {
                    r.add("ext", g.get("ext"));
                }
                r.addProperty("title", count > 0 ? str(g, "title") + " 第" + i + "节" : str(g, "title"));
                r.addProperty("coverImage", val(g, "coverImage", "{server}img/cover.png"));
                r.addProperty("duration", String.format("%02d:%02d", 5 + i % 20, i * 7 % 60));
                r.addProperty("link", val(g, "link", "{server}media/sample.mp4"));
                r.addProperty("author", str(g, "author"));
                r.addProperty("sourceLink", str(g, "sourceLink"));
                videos.add(r);
            }
        }
    }

    public static StandInServer start(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http, JsonParser.parseString(text).getAsJsonObject());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println(server.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("media/")) {
                type = "video/mp4";
                out = MP4;
            } else if (path.equals("img/cover.png")) {
                type = "image/png";
                out = PNG;
            } else {
                String text;
                if (path.startsWith("page/") || path.equals("pay/page")) {
                    type = "text/html; charset=utf-8";
                    text = page(path, q);
                } else {
                    JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                    JsonObject answer = route(path, in, q);
                    text = answer == null ? null : answer.toString();
                }
                if (text == null) {
                    status = 404;
                    text = "{\"code\":\"404\",\"msg\":\"not found\"}";
                }
                out = text.replace("{server}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, JsonObject in, Map<String, String> q) {
        JsonObject user = tokens.get(str(in, "token"));
        switch (path) {
            case "api/config": {
                JsonArray rows = new JsonArray();
                JsonElement c = data.getAsJsonObject("config").get(str(in, "keyword"));
                if (c != null) {
                    JsonObject row = c.isJsonObject() ? c.getAsJsonObject().deepCopy() : new JsonObject();
                    if (!c.isJsonObject()) {
                        row.add("configValue", c);
                    }
                    row.addProperty("configKey", str(in, "keyword"));
                    rows.add(row);
                }
                return ok(rows);
            }
            case "api/ad": {
                JsonElement ad = data.getAsJsonObject("ads").get(str(in, "adType"));
                return ad == null ? fail("1", "暂无广告") : ad.getAsJsonObject();
            }
            case "api/login":
                return login(in);
            case "api/user/info":
                return user == null ? fail("401", "登录已失效，请重新登录") : ok(user);
            case "api/user/logoff":
                if (user == null) {
                    return fail("401", "登录已失效，请重新登录");
                }
                tokens.values().removeIf(u -> u == user);
                accounts.values().removeIf(u -> u == user);
                return ok(null);
            case "api/product":
                return ok(data.get("products"));
            case "api/order":
                return order(in, user);
            case "api/order/notify": {
                // Marks the order paid; membership is the service's own business, not changed here.
                JsonObject order = orders.get(str(in, "prepayid"));
                if (order == null) {
                    return fail("1", "订单不存在");
                }
                order.addProperty("paid", true);
                return ok(null);
            }
            case "api/order/succ": {
                JsonObject r = ok(null);
                r.add("rows", data.get("paidOrders"));
                return r;
            }
            case "api/version": {
                // The service keeps versions per app.
                JsonObject version = data.getAsJsonObject("version");
                return str(in, "appId").equals(str(version, "appId")) ? ok(version) : fail("1", "暂无该应用的版本");
            }
            case "api/device/add":
                devices.add(in);
                return ok(null);
            case "api/feedback/add": {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"token", "deviceNo", "phone", "opinion"}) {
                    row.addProperty(k, str(in, k));
                }
                row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                feedback.add(row);
                return ok(null);
            }
            case "api/feedback/list": {
                JsonArray rows = new JsonArray();
                String token = str(in, "token");
                String device = str(in, "deviceNo");
                for (int i = feedback.size() - 1; i >= 0; i--) {
                    JsonObject f = feedback.get(i);
                    if (!token.isEmpty() && token.equals(str(f, "token")) || !device.isEmpty() && device.equals(str(f, "deviceNo"))) {
                        rows.add(f);
                    }
                }
                return ok(rows);
            }
            case "video/list":
                return videoPage(q, null);
            case "video/ext":
                return videoPage(q, q.get("ext"));
            case "x/web-interface/view": {
                JsonElement cid = data.getAsJsonObject("bili").get(q.get("bvid"));
                if (cid == null) {
                    return bili(-404, null);
                }
                // The data object here holds only cid, whereas the public bilibili view API
                // returns the whole video record, in which cid is one field among many.
                JsonObject d = new JsonObject();
                d.add("cid", cid);
                return bili(0, d);
            }
            case "x/player/playurl": {
                JsonElement cid = data.getAsJsonObject("bili").get(q.get("bvid"));
                if (cid == null || !cid.getAsString().equals(q.get("cid"))) {
                    return bili(-404, null);
                }
                // Only a url is given in each durl entry here, whereas the public playurl API also
                // returns fields such as quality and format, and gives each durl entry its size
                // and length.
                JsonObject url = new JsonObject();
                url.addProperty("url", "{server}media/sample.mp4");
                JsonArray durl = new JsonArray();
                durl.add(url);
                JsonObject d = new JsonObject();
                d.add("durl", durl);
                return bili(0, d);
            }
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject in) {
        String openId = str(in, "openId");
        String phone = str(in, "phone");
        String key;
        String name;
        if (!openId.isEmpty()) {
            key = "openid:" + openId;
            name = str(in, "nickName");
        } else if (phone.matches("1\\d{10}")) {
            key = "phone:" + phone;
            name = phone.substring(0, 3) + "****" + phone.substring(7);
        } else {
            return fail("1", "请输入正确的手机号");
        }
        JsonObject user = accounts.get(key);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userName", name);
            user.addProperty("avatar", str(in, "avatar"));
            user.addProperty("userType", "0");
            user.addProperty("endDate", "");
            accounts.put(key, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject r = ok(null);
        r.addProperty("data", token);
        return r;
    }

    private JsonObject order(JsonObject in, JsonObject user) {
        if (user == null) {
            return fail("401", "登录已失效，请重新登录");
        }
        JsonObject product = null;
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (str(p.getAsJsonObject(), "productId").equals(str(in, "productId"))) {
                product = p.getAsJsonObject();
            }
        }
        if (product == null) {
            return fail("1", "商品不存在");
        }
        seq++;
        String outTradeNo = "NO" + System.currentTimeMillis() + seq;
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", outTradeNo);
        order.addProperty("productId", str(product, "productId"));
        order.addProperty("paid", false);
        orders.put("prepay" + seq, order);
        JsonObject d = new JsonObject();
        d.addProperty("mwebUrl", in.has("payType") && in.get("payType").getAsInt() == 1 ? "{server}pay/page?order=" + outTradeNo : "");
        d.addProperty("outTradeNo", outTradeNo);
        d.addProperty("payDomain", "{server}");
        d.addProperty("prepayid", "prepay" + seq);
        return ok(d);
    }

    private JsonObject videoPage(Map<String, String> q, String ext) {
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject r : videos) {
            boolean sameExt = ext == null ? !r.has("ext") : r.has("ext") && r.get("ext").getAsString().equals(ext);
            if (r.get("category").getAsString().equals(q.get("category")) && sameExt) {
                match.add(r);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(match.size(), page * PAGE_SIZE); i++) {
            rows.add(match.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("total", match.size());
        r.add("rows", rows);
        return r;
    }

    private String page(String path, Map<String, String> q) {
        String title;
        String text;
        if (path.equals("pay/page")) {
            String no = q.get("order");
            boolean paid = false;
            for (JsonObject o : orders.values()) {
                paid |= str(o, "outTradeNo").equals(no) && o.get("paid").getAsBoolean();
            }
            title = "订单支付";
            text = "订单号：" + no + "<br>" + (paid ? "已支付" : "未支付：此设备不支持在线支付。");
        } else {
            JsonElement p = data.getAsJsonObject("pages").get(path.substring(5));
            if (p == null) {
                return null;
            }
            title = str(p.getAsJsonObject(), "title");
            text = str(p.getAsJsonObject(), "body");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject r = fail("0", "成功");
        r.add("data", d);
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject bili(int code, JsonObject d) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", code == 0 ? "0" : "啥都木有");
        r.add("data", d);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return val(o, key, "");
    }

    private static String val(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
