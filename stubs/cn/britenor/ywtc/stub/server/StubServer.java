/*
 * Stand-in for the app's own server: a working replacement (com.sun.net.httpserver) on 127.0.0.1 with an
 * ephemeral port. State in memory (Store), seeded from stubs/cn/britenor/ywtc/stub/server/seed.json, read
 * from the project folder (the working folder of `mvn test`; the Java property ywtc.seed names another file).
 * Each endpoint computes its answer from the request and the state, and writes JSON from the Store's own
 * records. Envelopes: the program's net.GsonResponse (code 200 = success, msg, data; 40001 = token
 * expired) under /bbpark_new/ and /app/; versions A and B (result.base.BaseResult: code 0 = success, msg,
 * data, paging fields curPage, totalPage, totalCount) under /api/.
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public static final String SEED = "stubs/cn/britenor/ywtc/stub/server/seed.json";

    /** The program's codes (net.GsonResponse) */
    public static final int OK = 200;
    public static final int TOKEN_EXPIRED = 40001;
    public static final int BUSINESS_ERROR = 40000;
    /** Versions A and B (http.Code) */
    public static final int OLD_OK = 0;
    public static final int OLD_LOGIN_ERROR = 40002;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private volatile Store store;

    private StubServer() throws IOException {
        store = Store.load(seedFile());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        addProgramEndpoints();
        addOldEndpoints();
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL, the value for the setting ywtc.server */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Back to the seed: state, outbox and the list of requests received. */
    public void reset() throws IOException {
        store = Store.load(seedFile());
        received.clear();
    }

    /** "METHOD path" of each request received, in order. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    /** Adds or replaces the endpoint at path (later jobs add theirs). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private static File seedFile() {
        return new File(System.getProperty("ywtc.seed", SEED));
    }

    /** One endpoint: computes the answer (data of the envelope) or throws Failure. */
    public interface Endpoint {
        /** A JsonElement, a Page or null */
        Object answer(Call call) throws Failure;
    }

    /** A failed call: the envelope carries code and msg, no data. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Answer of version A/B list endpoints: the page and the paging fields of BaseResult. */
    public static class Page {
        public final JsonArray list = new JsonArray();
        public int curPage;
        public int totalPage;
        public int totalCount;
    }

    /** One request: its parameters (query and form body) and the state. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Store store;
        public final String baseUrl;

        Call(String method, String path, Map<String, String> params, Store store, String baseUrl) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.store = store;
            this.baseUrl = baseUrl;
        }

        public String param(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(BUSINESS_ERROR, "缺少参数" + name);
            }
            return value;
        }

        public String param(String name, String defaultValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defaultValue : value;
        }

        public double number(String name) throws Failure {
            try {
                return Double.parseDouble(param(name));
            } catch (NumberFormatException e) {
                throw new Failure(BUSINESS_ERROR, "参数错误" + name);
            }
        }

        public int integer(String name, int defaultValue) throws Failure {
            try {
                return Integer.parseInt(param(name, String.valueOf(defaultValue)));
            } catch (NumberFormatException e) {
                throw new Failure(BUSINESS_ERROR, "参数错误" + name);
            }
        }

        /** The signed-in user of parameter token, else the token-expired failure. */
        public Store.User user() throws Failure {
            Store.User user = store.userByToken(params.get("token"));
            if (user == null) {
                throw new Failure(TOKEN_EXPIRED, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        received.add(exchange.getRequestMethod() + " " + path);
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(exchange, 404, "text/plain; charset=UTF-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean old = path.startsWith("/api/");
        JsonObject envelope = new JsonObject();
        try {
            Object data = endpoint.answer(new Call(exchange.getRequestMethod(), path, params, store, getBaseUrl()));
            envelope.addProperty("code", old ? OLD_OK : OK);
            envelope.addProperty("msg", "成功");
            if (data instanceof Page) {
                Page page = (Page) data;
                envelope.add("data", page.list);
                envelope.addProperty("curPage", page.curPage);
                envelope.addProperty("totalPage", page.totalPage);
                envelope.addProperty("totalCount", page.totalCount);
            } else {
                envelope.add("data", data == null ? JsonNull.INSTANCE : (JsonElement) data);
            }
        } catch (Failure failure) {
            envelope.addProperty("code", failure.code);
            envelope.addProperty("msg", failure.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        }
        send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    // ---- the program (net.GsonResponse) ----

    private void addProgramEndpoints() {
        on("/app/manager/android/getNewsVersion", call -> {
            call.param("appName");
            Store.Version v = call.store.version;
            if (compareVersions(v.versionNo, call.param("versionNo")) <= 0) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("versionNo", v.versionNo);
            o.addProperty("downloadUrl", call.baseUrl + v.url);
            o.addProperty("description", v.description);
            return o;
        });
        on("/bbpark_new/app/user/userInstructions", call -> new com.google.gson.JsonPrimitive(call.store.instructions));
        on("/bbpark_new/app/user/getRegCode", call -> {
            call.store.sendCode(phone(call.param("phone")), 1);
            return null;
        });
        on("/bbpark_new/app/user/login", call -> {
            String phone = phone(call.param("phone"));
            String code = call.store.lastCode(phone);
            if (code == null || !code.equals(call.param("code"))) {
                throw new Failure(BUSINESS_ERROR, "验证码错误");
            }
            return programUser(call.store.signIn(phone));
        });
        on("/bbpark_new/app/user/getUserInfo", call -> programUser(call.user()));
        on("/bbpark_new/app/wallet/getBalance", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance", call.user().balance);
            return o;
        });
        on("/bbpark_new/app/home/bannerList", call -> {
            JsonArray list = new JsonArray();
            for (Store.Banner b : call.store.banners) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", b.id);
                o.addProperty("FTitle", b.title);
                o.addProperty("FPicUrl", call.baseUrl + b.picUrl);
                o.addProperty("FLinkUrl", call.baseUrl + b.linkUrl);
                o.addProperty("FIndex", list.size());
                o.addProperty("FDate", b.date);
                o.addProperty("FStatus", true);
                list.add(o);
            }
            return listEntity(list);
        });
        on("/bbpark_new/app/home/newsList", call -> {
            JsonArray list = new JsonArray();
            for (Store.News n : call.store.news) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", n.id);
                o.addProperty("FTitle", n.title);
                o.addProperty("FLinkUrl", n.linkUrl);
                o.addProperty("FDate", n.date);
                list.add(o);
            }
            return listEntity(list);
        });
        on("/bbpark_new/app/message/newMessageCount", call -> new com.google.gson.JsonPrimitive(call.store.unreadMessages(call.user().id)));
        on("/bbpark_new/app/park/mapParks", call -> {
            double lat = call.number("latitude");
            double lng = call.number("longitude");
            return programParks(parksAround(call.store, lat, lng, call.number("radius"), false), lat, lng);
        });
        on("/bbpark_new/app/park/nearbyParks", call -> {
            double lat = call.number("latitude");
            double lng = call.number("longitude");
            return programParks(parksAround(call.store, lat, lng, 3000, true), lat, lng);
        });
        on("/bbpark_new/app/park/parkList", call -> {
            final double lat = call.number("latitude");
            final double lng = call.number("longitude");
            int pageSize = call.integer("pageSize", 10);
            int page = call.integer("page", 1);
            List<Store.Park> parks = parksAround(call.store, lat, lng, Double.MAX_VALUE, false);
            if (call.integer("reservedFilter", 0) == 2) {
                List<Store.Park> reservable = new ArrayList<>();
                for (Store.Park p : parks) {
                    if (p.reservable) {
                        reservable.add(p);
                    }
                }
                parks = reservable;
            }
            if (call.integer("listType", 0) == 1) {
                Collections.sort(parks, Comparator.comparingDouble(p -> p.hourPrice));
            }
            int from = Math.min((page - 1) * pageSize, parks.size());
            return programParks(parks.subList(from, Math.min(from + pageSize, parks.size())), lat, lng);
        });
    }

    private static JsonObject listEntity(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static JsonObject programUser(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("FToken", u.token);
        o.addProperty("FUserID", u.id);
        o.addProperty("FNumber", u.phone);
        o.addProperty("FHeadUrl", u.headUrl);
        o.addProperty("FBalance", u.balance);
        o.addProperty("FName", u.name);
        o.addProperty("FCouponCode", u.couponCode);
        o.addProperty("FLock", u.lock);
        o.addProperty("FAutoPay", u.autoPay);
        o.addProperty("FGender", u.gender);
        return o;
    }

    /** Parks within radius metres of the point, nearest first; withSpace keeps only parks with free spaces. */
    private static List<Store.Park> parksAround(Store store, final double lat, final double lng, double radius, boolean withSpace) {
        List<Store.Park> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Park p : store.parks) {
                if (Store.distance(lat, lng, p.latitude, p.longitude) <= radius && (!withSpace || p.freeSpaces > 0)) {
                    found.add(p);
                }
            }
        }
        Collections.sort(found, Comparator.comparingDouble(p -> Store.distance(lat, lng, p.latitude, p.longitude)));
        return found;
    }

    private static JsonArray programParks(List<Store.Park> parks, double lat, double lng) {
        JsonArray list = new JsonArray();
        for (Store.Park p : parks) {
            JsonObject o = new JsonObject();
            o.addProperty("FID", p.id);
            o.addProperty("PID", p.id);
            o.addProperty("FName", p.name);
            o.addProperty("FAddress", p.address);
            o.addProperty("FLatitude", p.latitude);
            o.addProperty("FLongitude", p.longitude);
            o.addProperty("FTotalSpace", p.totalSpaces);
            o.addProperty("FRemainSpace", p.freeSpaces);
            o.addProperty("availableSpace", p.freeSpaces);
            o.addProperty("FCooperation", p.cooperation);
            o.addProperty("FReservation", p.reservable);
            o.addProperty("ParkType", p.type);
            o.addProperty("FCompany", p.company);
            o.addProperty("hoursPrice", p.hourPrice);
            o.addProperty("compositeGrade", p.grade);
            o.addProperty("commentCount", p.comments);
            o.addProperty("distance", Math.round(Store.distance(lat, lng, p.latitude, p.longitude)));
            list.add(o);
        }
        return list;
    }

    // ---- versions A and B (result.base.BaseResult) ----

    private void addOldEndpoints() {
        on("/api/user/getValidateCode", call -> {
            call.store.sendCode(phone(call.param("mobile")), call.integer("type", 1));
            return null;
        });
        on("/api/user/login", call -> {
            Store.User u = call.store.userByPhone(call.param("mobile"));
            if (u == null || u.password == null || !u.password.equals(call.param("password"))) {
                throw new Failure(OLD_LOGIN_ERROR, "手机号或密码错误");
            }
            u = call.store.signIn(u.phone);
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.id);
            o.addProperty("mobile", u.phone);
            o.addProperty("token", u.token);
            o.addProperty("nickname", u.name);
            o.addProperty("headUrl", u.headUrl);
            o.addProperty("balance", u.balance);
            o.addProperty("cardNo", u.cardNo);
            o.addProperty("drivingPicUrl", u.drivingPicUrl);
            o.addProperty("coupon_code", u.couponCode);
            o.addProperty("lockState", u.lock);
            o.addProperty("autoPay", u.autoPay);
            return o;
        });
    }

    // ---- helpers ----

    private static String phone(String phone) throws Failure {
        if (!phone.matches("1\\d{10}")) {
            throw new Failure(BUSINESS_ERROR, "手机号格式不正确");
        }
        return phone;
    }

    /** Compares dotted version numbers ("2.1.0" > "2.0.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
