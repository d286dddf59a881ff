/*
 * Stand-in for the app's own server: a working replacement (com.sun.net.httpserver) on 127.0.0.1 with an
 * ephemeral port. State in memory (Store), seeded from stubs/cn/britenor/ywtc/stub/server/seed.json, read
 * from the project folder (the working folder of `mvn test`; the Java property ywtc.seed names another file).
 * Each endpoint computes its answer from the request and the state, and writes JSON from the Store's own
 * records. Envelopes: the program's net.GsonResponse (code 200 = success, msg, data; 40001 = token
 * expired) under /bbpark_new/ and /app/; versions A and B (result.base.BaseResult: code 0 = success, msg,
 * data, paging fields curPage, totalPage, totalCount) under /api/ and /upload/.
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
        VersionAEndpoints.register(this);
        OrderEndpoints.register(this);
        NearbyMessageEndpoints.register(this);
        ParkEndpoints.register(this);
        VersionBEndpoints.register(this);
        VersionB2Endpoints.register(this);
        MineEndpoints.register(this);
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
        /** A JsonElement, a Page, null, or a byte[] sent as it is (a file) */
        Object answer(Call call) throws Failure;
    }

    /** A failed call: the envelope carries code and msg, no data. */
    public static class Failure extends Exception {
        final int code;
        /** what the envelope carries as data, none when null */
        JsonElement data;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Failure(int code, String msg, JsonElement data) {
            this(code, msg);
            this.data = data;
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
        /** The raw request body and its content type (a multipart body is not parsed into params). */
        public byte[] body;
        public String contentType;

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
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(exchange, 404, "text/plain; charset=UTF-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean old = path.startsWith("/api/") || path.startsWith("/upload/");
        JsonObject envelope = new JsonObject();
        try {
            Call call = new Call(exchange.getRequestMethod(), path, params, store, getBaseUrl());
            call.body = body;
            call.contentType = type;
            Object data = endpoint.answer(call);
            if (data instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) data);
                return;
            }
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
            envelope.add("data", failure.data == null ? JsonNull.INSTANCE : failure.data);
        }
        send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    // ---- the program (net.GsonResponse) ----

    /** Message categories 61301.. in order */
    private static final String[] MESSAGE_CATEGORIES = {"出入车辆", "优惠券", "月度缴费", "空车位预定", "活动", "停车反馈", "我的等级", "其他"};

    /** A 0/1 parameter */
    private static int onOff(Call call, String name) throws Failure {
        int value = call.integer(name, -1);
        if (value != 0 && value != 1) {
            throw new Failure(BUSINESS_ERROR, "参数错误" + name);
        }
        return value;
    }

    /** The user's wallet entries of walletType (0 all, 1 recharges, 2 payments), newest first. */
    private static List<Store.WalletEntry> walletEntries(Store store, int userId, int walletType) {
        List<Store.WalletEntry> found = new ArrayList<>();
        synchronized (store) {
            for (Store.WalletEntry e : store.walletEntries) {
                if (e.userId == userId && (walletType == 0 || e.tradeType == walletType)) {
                    found.add(e);
                }
            }
        }
        Collections.sort(found, (x, y) -> y.time.compareTo(x.time));
        return found;
    }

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
            return programUser(call, call.store.signIn(phone));
        });
        on("/bbpark_new/app/user/getUserInfo", call -> programUser(call, call.user()));
        on("/bbpark_new/app/wallet/getBalance", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance", call.user().balance);
            return o;
        });
        on("/bbpark_new/app/user/autoPayLockState", call -> {
            Store.User u = call.user();
            JsonObject o = new JsonObject();
            o.addProperty("autoPay", u.autoPay);
            o.addProperty("lockState", u.lock);
            return o;
        });
        on("/bbpark_new/app/wallet/setAutoPay", call -> {
            call.user().autoPay = onOff(call, "state");
            return null;
        });
        on("/bbpark_new/app/user/setLockState", call -> {
            call.user().lock = onOff(call, "state");
            return null;
        });
        on("/bbpark_new/app/message/messageSettings", call -> {
            Store.User u = call.user();
            JsonArray list = new JsonArray();
            for (int i = 0; i < MESSAGE_CATEGORIES.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", 61301 + i);
                o.addProperty("FName", MESSAGE_CATEGORIES[i]);
                o.addProperty("FIsReceive", u.mutedCategories.contains(61301 + i) ? 0 : 1);
                list.add(o);
            }
            return list;
        });
        on("/bbpark_new/app/message/setMessageSetting", call -> {
            Store.User u = call.user();
            Integer fid = call.integer("fid", 0);
            if (fid < 61301 || fid >= 61301 + MESSAGE_CATEGORIES.length) {
                throw new Failure(BUSINESS_ERROR, "消息类型不存在");
            }
            u.mutedCategories.remove(fid);
            if (onOff(call, "isReceive") == 0) {
                u.mutedCategories.add(fid);
            }
            return null;
        });
        on("/bbpark_new/app/wallet/rechargeAmounts", call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (Store.RechargeScheme r : call.store.rechargeSchemes) {
                JsonObject o = new JsonObject();
                o.addProperty("schemeId", r.id);
                o.addProperty("amount", r.amount);
                o.addProperty("preferType", r.preferType);
                o.addProperty("prefer", r.prefer);
                o.addProperty("totalAmount", r.preferType == 0 ? r.amount + r.prefer : r.amount);
                o.addProperty("finalAmount", r.preferType == 1 ? r.amount - r.prefer : r.amount);
                list.add(o);
            }
            return list;
        });
        on("/bbpark_new/app/wallet/wxRechargeOrder", call -> {
            Store.RechargeOrder order = new Store.RechargeOrder();
            order.userId = call.user().id;
            order.payAmount = (float) call.number("payAmount");
            order.prefer = (float) Double.parseDouble(call.param("prefer", "0"));
            order.schemeId = call.integer("schemeId", 0);
            if (order.payAmount <= 0) {
                throw new Failure(BUSINESS_ERROR, "充值金额错误");
            }
            synchronized (call.store) {
                order.orderNo = "C" + System.currentTimeMillis() + call.store.rechargeOrders.size();
                call.store.rechargeOrders.add(order);
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", order.orderNo);
            o.addProperty("prepay_id", "wx" + order.orderNo);
            return o;
        });
        on("/bbpark_new/app/wallet/rechargeOrderState", call -> {
            Store.User u = call.user();
            String orderNo = call.param("orderNo");
            for (Store.RechargeOrder order : call.store.rechargeOrders) {
                if (order.orderNo.equals(orderNo) && order.userId == u.id) {
                    JsonObject o = new JsonObject();
                    o.addProperty("orderNo", order.orderNo);
                    o.addProperty("state", order.paid ? 1 : 0);
                    return o;
                }
            }
            throw new Failure(BUSINESS_ERROR, "订单不存在");
        });
        on("/bbpark_new/app/wallet/monthFees", call -> {
            Store.User u = call.user();
            int walletType = call.integer("walletType", 0);
            int year = call.integer("year", 0);
            List<Store.WalletEntry> entries = walletEntries(call.store, u.id, walletType);
            if (year == 0) {
                year = entries.isEmpty() ? java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
                        : Integer.parseInt(entries.get(0).time.substring(0, 4));
            }
            float[] sums = new float[13];
            boolean[] has = new boolean[13];
            for (Store.WalletEntry e : entries) {
                if (Integer.parseInt(e.time.substring(0, 4)) == year) {
                    int month = Integer.parseInt(e.time.substring(5, 7));
                    sums[month] += e.amount;
                    has[month] = true;
                }
            }
            JsonArray list = new JsonArray();
            for (int m = 12; m >= 1; m--) {
                if (has[m]) {
                    JsonObject o = new JsonObject();
                    o.addProperty("month", m);
                    o.addProperty("amount", sums[m]);
                    list.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("year", year);
            o.add("list", list);
            return o;
        });
        on("/bbpark_new/app/wallet/monthDetail", call -> {
            Store.User u = call.user();
            String prefix = String.format("%04d-%02d", call.integer("year", 0), call.integer("month", 0));
            JsonArray list = new JsonArray();
            for (Store.WalletEntry e : walletEntries(call.store, u.id, call.integer("walletType", 0))) {
                if (e.time.startsWith(prefix)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("FID", e.id);
                    o.addProperty("FCreateTime", e.time);
                    o.addProperty("FAmount", e.amount);
                    o.addProperty("FTradeType", e.tradeType);
                    o.addProperty("typeName", e.tradeType == 1 ? "充值" : "支付");
                    o.addProperty("FTradeWay", e.tradeWay);
                    o.addProperty("wayName", e.wayName);
                    o.addProperty("FTradeNo", e.tradeNo);
                    list.add(o);
                }
            }
            return list;
        });
        on("/bbpark_new/app/user/feedback", call -> {
            Store.Feedback f = new Store.Feedback();
            f.userId = call.user().id;
            f.content = call.param("content");
            String images = call.param("images", "");
            String types = call.param("types", "");
            f.images = images.isEmpty() ? 0 : images.split(",").length;
            if (f.images != (types.isEmpty() ? 0 : types.split(",").length)) {
                throw new Failure(BUSINESS_ERROR, "图片与类型数目不符");
            }
            synchronized (call.store) {
                call.store.feedbacks.add(f);
            }
            return null;
        });
        on("/bbpark_new/app/user/saveUserInfo", call -> {
            Store.User u = call.user();
            synchronized (call.store) {
                u.name = call.param("nickName", u.name);
                u.gender = call.integer("gender", u.gender);
            }
            return null;
        });
        on("/bbpark_new/app/car/myCars", call -> {
            Store.User u = call.user();
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (String carNo : u.cars) {
                    JsonObject o = new JsonObject();
                    o.addProperty("FID", list.size() + 1);
                    o.addProperty("FCarNo", carNo);
                    list.add(o);
                }
            }
            return list;
        });
        on("/bbpark_new/app/car/bindCar", call -> {
            Store.User u = call.user();
            String carNo = call.param("carNo");
            synchronized (call.store) {
                if (u.cars.contains(carNo)) {
                    throw new Failure(BUSINESS_ERROR, "该车辆已绑定");
                }
                u.cars.add(carNo);
            }
            return null;
        });
        on("/bbpark_new/app/car/unbindCar", call -> {
            Store.User u = call.user();
            synchronized (call.store) {
                if (!u.cars.remove(call.param("carNo"))) {
                    throw new Failure(BUSINESS_ERROR, "未绑定该车辆");
                }
            }
            return null;
        });
        on("/bbpark_new/app/park/collectParks", call -> {
            int userId = call.user().id;
            int pageSize = call.integer("pageSize", 10);
            int page = call.integer("page", 1);
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                List<Store.Collect> found = new ArrayList<>();
                for (Store.Collect c : call.store.collects) {
                    if (c.userId == userId) {
                        found.add(0, c);
                    }
                }
                for (Store.Collect c : found.subList(Math.min((page - 1) * pageSize, found.size()), Math.min(page * pageSize, found.size()))) {
                    Store.Park p = call.store.park(c.parkId);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", c.id);
                    o.addProperty("parkId", p.id);
                    o.addProperty("PID", p.id);
                    o.addProperty("FName", p.name);
                    o.addProperty("FAddress", p.address);
                    o.addProperty("FCompany", p.company);
                    o.addProperty("FReservation", p.reservable ? 1 : 0);
                    o.addProperty("availableSpace", p.freeSpaces);
                    o.addProperty("commentCount", p.comments);
                    o.addProperty("compositeGrade", p.grade);
                    o.addProperty("FLatitude", p.latitude);
                    o.addProperty("FLongitude", p.longitude);
                    o.addProperty("addTime", c.addTime);
                    list.add(o);
                }
            }
            return listEntity(list);
        });
        on("/bbpark_new/app/park/collectPark", call -> {
            int userId = call.user().id;
            int parkId = call.integer("parkId", 0);
            synchronized (call.store) {
                if (call.store.park(parkId) == null) {
                    throw new Failure(BUSINESS_ERROR, "车场不存在");
                }
                int id = 9001;
                for (Store.Collect c : call.store.collects) {
                    if (c.userId == userId && c.parkId == parkId) {
                        throw new Failure(BUSINESS_ERROR, "已收藏该车场");
                    }
                    id = Math.max(id, c.id + 1);
                }
                Store.Collect c = new Store.Collect();
                c.id = id;
                c.userId = userId;
                c.parkId = parkId;
                c.addTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
                call.store.collects.add(c);
                JsonObject o = new JsonObject();
                o.addProperty("collectId", c.id);
                o.addProperty("id", c.id);
                return o;
            }
        });
        on("/bbpark_new/app/park/isCollected", call -> {
            int userId = call.user().id;
            int parkId = call.integer("parkId", 0);
            JsonObject o = new JsonObject();
            o.addProperty("hasCollect", 0);
            o.addProperty("collectId", 0);
            synchronized (call.store) {
                for (Store.Collect c : call.store.collects) {
                    if (c.userId == userId && c.parkId == parkId) {
                        o.addProperty("hasCollect", 1);
                        o.addProperty("collectId", c.id);
                    }
                }
            }
            return o;
        });
        on("/bbpark_new/app/park/checkParkName", call -> {
            String name = call.param("name");
            synchronized (call.store) {
                for (Store.Park p : call.store.parks) {
                    if (p.name.equals(name)) {
                        return new com.google.gson.JsonPrimitive(true);
                    }
                }
            }
            return new com.google.gson.JsonPrimitive(false);
        });
        on("/bbpark_new/app/park/cancelCollect", call -> {
            int userId = call.user().id;
            int collectId = call.integer("collectId", 0);
            synchronized (call.store) {
                for (Store.Collect c : call.store.collects) {
                    if (c.id == collectId && c.userId == userId) {
                        call.store.collects.remove(c);
                        return null;
                    }
                }
            }
            throw new Failure(BUSINESS_ERROR, "未收藏该车场");
        });
        on("/bbpark_new/app/monthFee/monthFeeList", call -> {
            int userId = call.user().id;
            String carNo = call.param("carNo");
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (Store.MonthFee m : call.store.monthFees) {
                    if (m.userId == userId && m.carNo.equals(carNo)) {
                        String parkName = call.store.park(m.parkId).name;
                        JsonObject o = new JsonObject();
                        o.addProperty("FID", m.id);
                        o.addProperty("FName", parkName);
                        o.addProperty("FBeginDate", m.beginDate);
                        o.addProperty("FEndDate", m.endDate);
                        o.addProperty("FMonthFee", m.monthFee);
                        o.addProperty("FCarNum", 1);
                        o.addProperty("carNo", m.carNo);
                        o.addProperty("parkId", m.parkId);
                        o.addProperty("parkName", parkName);
                        list.add(o);
                    }
                }
            }
            return list;
        });
        on("/bbpark_new/app/monthFee/renewFee", call -> {
            Store.MonthFee m = monthFee(call);
            int months = call.integer("monthCount", 1);
            if (months < 1) {
                throw new Failure(BUSINESS_ERROR, "至少续费1个月");
            }
            java.time.LocalDate begin = java.time.LocalDate.parse(m.endDate).plusDays(1);
            JsonObject o = new JsonObject();
            o.addProperty("beginDate", begin.toString());
            o.addProperty("endDate", begin.plusMonths(months).minusDays(1).toString());
            o.addProperty("monthFee", m.monthFee * months);
            o.addProperty("times", months);
            o.addProperty("allowPay", 1);
            o.addProperty("msg", "");
            return o;
        });
        on("/bbpark_new/app/monthFee/randomCoupon", call -> {
            call.user();
            // 1 yuan off per full 50 yuan, at most 5
            float amount = (float) Math.min(5, Math.floor(call.number("amount") / 50));
            JsonObject o = new JsonObject();
            o.addProperty("amount", amount);
            o.addProperty("schemeId", amount > 0 ? 1 : 0);
            return o;
        });
        on("/bbpark_new/app/monthFee/walletPay", call -> {
            Store.User u = call.user();
            Store.MonthFee m = monthFee(call);
            float fee = (float) call.number("fee");
            synchronized (call.store) {
                if (u.balance < fee) {
                    throw new Failure(BUSINESS_ERROR, "余额不足");
                }
                u.balance -= fee;
                Store.Renewal r = call.store.renew(m, call.param("beginTime"), call.param("endTime"),
                        (float) call.number("totalAmount"), (float) call.number("discountAmount"), fee, "钱包支付");
                if (fee > 0) {
                    call.store.addWalletEntry(u.id, -fee, 2, 3, "钱包", "M" + r.id);
                }
            }
            return null;
        });
        on("/bbpark_new/app/monthFee/wxOrder", call -> {
            Store.User u = call.user();
            Store.MonthFee m = monthFee(call);
            Store.WxOrder w = new Store.WxOrder();
            synchronized (call.store) {
                w.orderNo = "M" + (System.currentTimeMillis() + call.store.wxOrders.size()) + u.id;
                w.userId = u.id;
                w.groupId = m.id;
                w.fee = (float) call.number("fee");
                w.beginDate = call.param("beginTime");
                w.endDate = call.param("endTime");
                w.totalAmount = (float) call.number("totalAmount");
                w.discountAmount = (float) call.number("discountAmount");
                call.store.wxOrders.add(w);
            }
            JsonObject o = new JsonObject();
            o.addProperty("prepay_id", "wx" + w.orderNo);
            o.addProperty("orderNo", w.orderNo);
            return o;
        });
        on("/bbpark_new/app/monthFee/wxOrderState", call -> {
            int userId = call.user().id;
            String orderNo = call.param("orderNo");
            synchronized (call.store) {
                for (Store.WxOrder w : call.store.wxOrders) {
                    if (w.userId == userId && w.orderNo.equals(orderNo)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("orderState", w.paid ? 1 : 0);
                        return o;
                    }
                }
            }
            throw new Failure(BUSINESS_ERROR, "订单不存在");
        });
        on("/app/pay/aliPayCarGroupNotify", call -> {
            JsonObject paid = alipayPaid(call);
            if (paid != null) {
                synchronized (call.store) {
                    for (Store.MonthFee m : call.store.monthFees) {
                        if (m.id == paid.get("groupId").getAsInt() && m.userId == paid.get("userId").getAsInt()) {
                            call.store.renew(m, paid.get("beginTime").getAsString(), paid.get("endTime").getAsString(),
                                    paid.get("totalAmount").getAsFloat(), paid.get("discountAmount").getAsFloat(),
                                    paid.get("fee").getAsFloat(), "支付宝支付");
                        }
                    }
                }
            }
            return null;
        });
        on("/app/pay/aliPayPurseBalancenotify", call -> {
            JsonObject paid = alipayPaid(call);
            if (paid != null) {
                float amount = (float) call.number("total_fee") + paid.get("prefer").getAsFloat();
                synchronized (call.store) {
                    for (Store.User u : call.store.users) {
                        if (u.id == paid.get("userId").getAsInt()) {
                            u.balance += amount;
                            call.store.addWalletEntry(u.id, amount, 1, 2, "支付宝", call.param("out_trade_no"));
                        }
                    }
                }
            }
            return null;
        });
        on("/bbpark_new/app/monthFee/renewRecords", call -> {
            Store.MonthFee m = monthFee(call);
            int pageSize = call.integer("pageSize", 10);
            int page = call.integer("page", 1);
            List<Store.Renewal> found = new ArrayList<>();
            synchronized (call.store) {
                for (Store.Renewal r : call.store.renewals) {
                    if (r.groupId == m.id) {
                        found.add(0, r);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (Store.Renewal r : found.subList(Math.min((page - 1) * pageSize, found.size()), Math.min(page * pageSize, found.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", r.id);
                o.addProperty("FCarGroup", r.groupId);
                o.addProperty("FDate", r.date);
                o.addProperty("FBeginDate", r.beginDate);
                o.addProperty("FEndDate", r.endDate);
                o.addProperty("FTotalAmount", Math.round(r.totalAmount));
                o.addProperty("FDiscountAmount", Math.round(r.discountAmount));
                o.addProperty("FAmount", Math.round(r.amount));
                o.addProperty("payTypeName", r.payTypeName);
                list.add(o);
            }
            return listEntity(list);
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
        on("/bbpark_new/app/message/messageCount", call -> {
            int userId = call.user().id;
            Map<Integer, Integer> counts = new java.util.TreeMap<>();
            for (int i = 0; i < MESSAGE_CATEGORIES.length; i++) {
                counts.put(61301 + i, 0);
            }
            synchronized (call.store) {
                for (Store.Message m : call.store.messages) {
                    if (m.userId == userId) {
                        counts.put(m.category, (counts.containsKey(m.category) ? counts.get(m.category) : 0) + (m.read ? 0 : 1));
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", e.getKey());
                o.addProperty("count", e.getValue());
                list.add(o);
            }
            return list;
        });
        on("/bbpark_new/app/message/messageList", call -> {
            int userId = call.user().id;
            int category = call.integer("category", 0);
            int pageSize = call.integer("pageSize", 10);
            int from = (call.integer("page", 1) - 1) * pageSize;
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                int index = 0;
                for (Store.Message m : call.store.messages) {
                    if (m.userId == userId && m.category == category && index++ >= from && list.size() < pageSize) {
                        list.add(programMessage(m));
                    }
                }
            }
            return list;
        });
        on("/bbpark_new/app/message/markRead", call -> {
            int userId = call.user().id;
            int category = call.integer("category", 0);
            int messageId = call.integer("messageId", 0);
            synchronized (call.store) {
                for (Store.Message m : call.store.messages) {
                    if (m.userId == userId && m.category == category && (messageId == 0 || m.id == messageId)) {
                        m.read = true;
                    }
                }
            }
            return null;
        });
        on("/bbpark_new/app/message/clearMessage", call -> {
            int userId = call.user().id;
            int category = call.integer("category", 0);
            synchronized (call.store) {
                call.store.messages.removeIf(m -> m.userId == userId && m.category == category);
            }
            return null;
        });
        on("/bbpark_new/app/message/messageDetail", call -> {
            int userId = call.user().id;
            int messageId = call.integer("messageId", 0);
            synchronized (call.store) {
                for (Store.Message m : call.store.messages) {
                    if (m.userId == userId && m.id == messageId) {
                        m.read = true;
                        return programMessage(m);
                    }
                }
            }
            throw new Failure(BUSINESS_ERROR, "消息不存在");
        });
        on("/bbpark_new/app/park/searchParks", call -> {
            String keyword = call.param("keyword");
            double lat = call.number("latitude");
            double lng = call.number("longitude");
            List<Store.Park> found = new ArrayList<>();
            for (Store.Park p : parksAround(call.store, lat, lng, Double.MAX_VALUE, false)) {
                if (p.name.contains(keyword) || p.address.contains(keyword)) {
                    found.add(p);
                }
            }
            return programParks(found, lat, lng);
        });
        on("/bbpark_new/app/order/currentOrder", call -> {
            JsonArray list = new JsonArray();
            for (Store.Order o : call.store.currentOrders(call.user().id, call.integer("orderType", 0))) {
                list.add(programCurrentOrder(call.store, o));
            }
            return list;
        });
        on("/bbpark_new/app/order/switchLockState", call -> {
            int state = call.integer("state", -1);
            if (state != 0 && state != 1) {
                throw new Failure(BUSINESS_ERROR, "参数错误state");
            }
            int orderId = call.integer("orderId", 0);
            for (Store.Order o : call.store.currentOrders(call.user().id, 0)) {
                if (o.id == orderId) {
                    synchronized (call.store) {
                        o.lockState = state;
                    }
                    return null;
                }
            }
            throw new Failure(BUSINESS_ERROR, "订单不存在");
        });
        on("/bbpark_new/app/order/currentOrderDetail", call -> {
            int orderId = call.integer("orderId", 0);
            for (Store.Order o : call.store.currentOrders(call.user().id, 0)) {
                if (o.id == orderId) {
                    return programCurrentOrder(call.store, o);
                }
            }
            throw new Failure(BUSINESS_ERROR, "订单不存在");
        });
        on("/bbpark_new/app/order/historyOrders", call -> {
            int userId = call.user().id;
            int orderType = call.integer("orderType", 0);
            int pageSize = call.integer("pageSize", 10);
            int page = call.integer("page", 1);
            List<Store.Order> finished = new ArrayList<>();
            synchronized (call.store) {
                for (Store.Order o : call.store.orders) {
                    if (o.userId == userId && o.state == 50003 && (orderType == 0 || o.orderType == orderType)) {
                        finished.add(o);
                    }
                }
            }
            JsonArray list = new JsonArray();
            int from = Math.min((page - 1) * pageSize, finished.size());
            for (Store.Order o : finished.subList(from, Math.min(from + pageSize, finished.size()))) {
                list.add(programHistoryOrder(call.store, o));
            }
            return list;
        });
        on("/bbpark_new/app/order/historyOrderDetail", call -> programHistoryOrder(call.store, historyOrder(call)));
        on("/bbpark_new/app/order/deleteOrder", call -> {
            Store.Order order = historyOrder(call);
            synchronized (call.store) {
                call.store.orders.remove(order);
            }
            return null;
        });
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
            if (call.integer("reservedFilter", 0) != 0) {
                List<Store.Park> reservable = new ArrayList<>();
                for (Store.Park p : parks) {
                    if (p.reservable) {
                        reservable.add(p);
                    }
                }
                parks = reservable;
            }
            if (call.integer("listType", 1) == 0) {
                Collections.sort(parks, Comparator.comparingDouble(p -> p.hourPrice));
            }
            int from = Math.min((page - 1) * pageSize, parks.size());
            return programParks(parks.subList(from, Math.min(from + pageSize, parks.size())), lat, lng);
        });
    }

    private static JsonObject programMessage(Store.Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("sysMessageId", m.id);
        o.addProperty("FTitle", m.title);
        o.addProperty("FContents", m.contents);
        o.addProperty("createTime", m.createTime);
        o.addProperty("FReadStatus", m.read ? 1 : 0);
        return o;
    }

    static JsonObject listEntity(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static JsonObject programUser(Call call, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("FToken", u.token);
        o.addProperty("FUserID", u.id);
        o.addProperty("FNumber", u.phone);
        o.addProperty("FHeadUrl", u.headUrl.isEmpty() ? "" : call.baseUrl + u.headUrl);
        o.addProperty("FBalance", u.balance);
        o.addProperty("FName", u.name);
        o.addProperty("FCouponCode", u.couponCode);
        o.addProperty("FLock", u.lock);
        o.addProperty("FAutoPay", u.autoPay);
        o.addProperty("FGender", u.gender);
        return o;
    }

    /**
     * A current order as the program reads it: order and its charge, what is to pay now (see
     * OrderEndpoints.charge). A reservation also gives its space, how long it is held and what was paid for it.
     */
    static JsonObject programCurrentOrder(Store store, Store.Order o) {
        Store.Park park = store.park(o.parkId);
        String enterTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(o.enterTime));
        long minutes = Math.max(0, (System.currentTimeMillis() - o.enterTime) / 60000);
        String duration = minutes / 60 + "小时" + minutes % 60 + "分钟";
        JsonObject order = new JsonObject();
        order.addProperty("FOrderID", o.id);
        order.addProperty("FOrderNo", o.orderNo);
        order.addProperty("FCarNO", o.carNo);
        order.addProperty("FOrderType", o.orderType);
        order.addProperty("FState", o.state);
        order.addProperty("FStateName", o.state == 50001 ? "预定中" : "停车中");
        order.addProperty("FLockState", o.lockState);
        order.addProperty("FReservationTime", o.reservationTime);
        order.addProperty("FPark", park.id);
        order.addProperty("FName", park.name);
        order.addProperty("FCompany", park.company);
        order.addProperty("FLatitude", park.latitude);
        order.addProperty("FLongitude", park.longitude);
        if (o.state == 50002) {
            order.addProperty("FEnterTime", enterTime);
            order.addProperty("FTotalDuration", duration);
        }
        if (o.orderType == 50101) {
            order.addProperty("FSpace", ParkEndpoints.space(store, o.spaceId).space);
            order.addProperty("FFExpirationTime", o.expirationTime);
            order.addProperty("FReservationAmount", o.reservationAmount);
            order.addProperty("FTotalAmount", o.paidAmount + o.preferAmount);
            order.addProperty("FPreferAmount", o.preferAmount);
            order.addProperty("FFinalAmount", o.paidAmount);
        }
        JsonObject current = new JsonObject();
        current.add("order", order);
        current.add("charge", OrderEndpoints.charge(store, o, new ArrayList<Store.Coupon>()));
        current.addProperty("FPayStatus", 50301);
        current.addProperty("FPayStatusName", o.prepaid && o.state == 50001 ? "已预付" : "未支付");
        current.addProperty("allowPay", 1);
        current.addProperty("FRecalculateMinute", OrderEndpoints.FREE_MINUTES);
        return current;
    }

    /** The signed-in user's finished order of parameter orderId, else a failure. */
    private static Store.Order historyOrder(Call call) throws Failure {
        int userId = call.user().id;
        int orderId = call.integer("orderId", 0);
        synchronized (call.store) {
            for (Store.Order o : call.store.orders) {
                if (o.id == orderId && o.userId == userId && o.state == 50003) {
                    return o;
                }
            }
        }
        throw new Failure(BUSINESS_ERROR, "订单不存在");
    }

    /** A finished order as the program reads it (bean.OrderEntity): parked minutes at the park's hour price. */
    private static JsonObject programHistoryOrder(Store store, Store.Order o) {
        Store.Park park = store.park(o.parkId);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        float amount = (float) Math.ceil(o.parkedMinutes / 60.0) * park.hourPrice;
        JsonObject order = new JsonObject();
        order.addProperty("FOrderID", o.id);
        order.addProperty("FOrderNo", o.orderNo);
        order.addProperty("FCarNO", o.carNo);
        order.addProperty("FOrderType", o.orderType);
        order.addProperty("FState", o.state);
        order.addProperty("FStateName", "已完成");
        order.addProperty("FReservationTime", o.reservationTime);
        order.addProperty("FPark", park.id);
        order.addProperty("FName", park.name);
        order.addProperty("FEnterTime", format.format(new java.util.Date(o.enterTime)));
        order.addProperty("FOutTime", format.format(new java.util.Date(o.enterTime + o.parkedMinutes * 60000L)));
        order.addProperty("FTotalDuration", o.parkedMinutes / 60 + "小时" + o.parkedMinutes % 60 + "分钟");
        order.addProperty("FTotalAmount", amount);
        order.addProperty("FFinalAmount", amount - o.preferAmount);
        order.addProperty("FPreferAmount", o.preferAmount);
        order.addProperty("FPayStatus", 50302);
        order.addProperty("FPayTypeName", o.payTypeName == null ? "钱包支付" : o.payTypeName);
        return order;
    }

    /** The signed-in user's monthly fee of parameter groupId, else a failure. */
    private static Store.MonthFee monthFee(Call call) throws Failure {
        int userId = call.user().id;
        int groupId = call.integer("groupId", 0);
        synchronized (call.store) {
            for (Store.MonthFee m : call.store.monthFees) {
                if (m.id == groupId && m.userId == userId) {
                    return m;
                }
            }
        }
        throw new Failure(BUSINESS_ERROR, "月租不存在");
    }

    /** Parks within radius metres of the point, nearest first; withSpace keeps only parks with free spaces. */
    static List<Store.Park> parksAround(Store store, final double lat, final double lng, double radius, boolean withSpace) {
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
            return oldUser(call, call.store.signIn(u.phone));
        });
    }

    /** A signed-in user as versions A and B read it (entities.UserInfo). */
    static JsonObject oldUser(Call call, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.id);
        o.addProperty("mobile", u.phone);
        o.addProperty("token", u.token);
        o.addProperty("nickname", u.name);
        o.addProperty("headUrl", u.headUrl.isEmpty() ? "" : call.baseUrl + u.headUrl);
        o.addProperty("balance", u.balance);
        o.addProperty("cardNo", u.cardNo);
        o.addProperty("drivingPicUrl", u.drivingPicUrl);
        o.addProperty("coupon_code", u.couponCode);
        o.addProperty("lockState", u.lock);
        o.addProperty("autoPay", u.autoPay);
        return o;
    }

    // ---- helpers ----

    /**
     * Alipay's notice to a notify_url (posted by a test standing in for Alipay): the order's body (JSON, as the
     * app wrote it) when trade_status says paid, else null.
     */
    static JsonObject alipayPaid(Call call) throws Failure {
        call.param("out_trade_no");
        if (!"TRADE_SUCCESS".equals(call.param("trade_status"))) {
            return null;
        }
        try {
            return new com.google.gson.JsonParser().parse(call.param("body")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(BUSINESS_ERROR, "参数错误body");
        }
    }

    static String phone(String phone) throws Failure {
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
