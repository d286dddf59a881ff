/*
 * Part of the stand-in for the app's own server (the replacement server, see StubServer): the endpoints of
 * the park screens. Park info, corrections and reports; the sharing of one's own space (submit it for
 * checking, publish it, cancel the publication); reserving a shared space and the renewal quote. Answers
 * are computed from the Store's state, which the requests change.
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ParkEndpoints {

    /** How long a reservation holds its space, and how long a renewal adds. */
    static final int RESERVE_MINUTES = 60;
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private ParkEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/bbpark_new/app/park/parkInfo", call -> {
            int parkId = call.integer("parkId", 0);
            Store.Park park = call.store.park(parkId);
            if (park != null) {
                return parkInfo(park);
            }
            return reportInfo(call, report(call, parkId));
        });
        server.on("/bbpark_new/app/park/correctPark", call -> {
            Store.Correction c = new Store.Correction();
            c.userId = call.user().id;
            c.parkId = park(call).id;
            if (call.integer("type", 0) == 1) {
                c.latitude = call.number("latitude");
                c.longitude = call.number("longitude");
                c.reason = call.param("reason", null);
            } else if (call.params.containsKey("name")) {
                c.name = call.param("name");
            } else {
                c.reason = call.param("reason");
            }
            synchronized (call.store) {
                call.store.corrections.add(c);
            }
            return null;
        });
        server.on("/bbpark_new/app/park/reportPark", call -> {
            Store.Report r = new Store.Report();
            r.userId = call.user().id;
            JsonObject sent = reportSent(call);
            synchronized (call.store) {
                r.id = 3001;
                for (Store.Report other : call.store.reports) {
                    r.id = Math.max(r.id, other.id + 1);
                }
                r.createDate = now("yyyy-MM-dd HH:mm");
                applyReport(r, sent);
                call.store.reports.add(r);
            }
            return null;
        });
        server.on("/bbpark_new/app/park/updateReportPark", call -> {
            JsonObject sent = reportSent(call);
            Store.Report r = report(call, sent.getAsJsonObject("park").get("FID").getAsInt());
            synchronized (call.store) {
                if (r.status != 60001) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "该上报正在审核或已通过，不能修改");
                }
                applyReport(r, sent);
            }
            return null;
        });
        server.on("/bbpark_new/app/park/reportList", call -> {
            int userId = call.user().id;
            int reportType = call.integer("reportType", 60001);
            int pageSize = call.integer("pageSize", 10);
            int page = call.integer("page", 1);
            int[] counts = new int[3];
            List<Store.Report> found = new ArrayList<>();
            synchronized (call.store) {
                for (Store.Report r : call.store.reports) {
                    if (r.userId == userId) {
                        counts[r.status - 60001]++;
                        if (r.status == reportType) {
                            found.add(0, r);
                        }
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (Store.Report r : found.subList(Math.min((page - 1) * pageSize, found.size()), Math.min(page * pageSize, found.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", r.id);
                o.addProperty("FName", r.park.get("FName").getAsString());
                o.addProperty("FAddress", r.park.get("FAddress").getAsString());
                o.addProperty("FTotalSpace", r.park.get("FTotalSpace").getAsInt());
                o.addProperty("FCreateDate", r.createDate);
                list.add(o);
            }
            JsonObject statusCount = new JsonObject();
            statusCount.addProperty("notThrough", counts[0]);
            statusCount.addProperty("audit", counts[1]);
            statusCount.addProperty("through", counts[2]);
            JsonObject o = StubServer.listEntity(list);
            o.addProperty("total", found.size());
            o.addProperty("pageNo", page);
            o.add("statiusCount", statusCount);
            return o;
        });
        server.on("/bbpark_new/app/share/shareInfo", call -> {
            Store.User user = call.user();
            JsonObject o = new JsonObject();
            for (Store.Order order : call.store.currentOrders(user.id, 0)) {
                Store.Park park = call.store.park(order.parkId);
                if (order.state == 50002) {
                    o.add("currentPark", currentPark(park));
                } else if (order.orderType == 50101) {
                    Store.Space space = space(call.store, order.spaceId);
                    JsonObject r = new JsonObject();
                    r.addProperty("FOrderID", order.id);
                    r.addProperty("FOrderNo", order.orderNo);
                    r.addProperty("FPark", park.id);
                    r.addProperty("parkName", park.name);
                    r.addProperty("FCompany", park.company);
                    r.addProperty("FSpace", space.space);
                    r.addProperty("FCarNo", order.carNo);
                    r.addProperty("FState", order.state);
                    r.addProperty("reservationStatusName", "预约中");
                    r.addProperty("FReservationTime", order.reservationTime);
                    r.addProperty("FFExpirationTime", order.expirationTime);
                    r.addProperty("shareEndTime", shareEnd(space));
                    r.addProperty("FLatitude", park.latitude);
                    r.addProperty("FLongitude", park.longitude);
                    o.add("currentOrder", r);
                }
            }
            List<Store.Space> published = spaces(call.store, user.id, true);
            if (!published.isEmpty()) {
                JsonObject s = publishEntity(call.store, published.get(0));
                s.addProperty("parkName", call.store.park(published.get(0).parkId).name);
                o.add("currentSpace", s);
            }
            return o;
        });
        server.on("/bbpark_new/app/share/submitSpace", call -> {
            Store.Space s = new Store.Space();
            s.userId = call.user().id;
            Store.Park park = park(call);
            s.parkId = park.id;
            s.company = park.company;
            s.space = call.param("space");
            s.surname = call.param("surname");
            s.phone = call.param("phone");
            s.sex = call.integer("sex", 1);
            s.applyDate = now("yyyy-MM-dd");
            synchronized (call.store) {
                s.id = 701;
                for (Store.Space other : call.store.spaces) {
                    if (other.parkId == s.parkId && other.space.equals(s.space)) {
                        throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "该车位已提交过");
                    }
                    s.id = Math.max(s.id, other.id + 1);
                }
                call.store.spaces.add(s);
            }
            return null;
        });
        server.on("/bbpark_new/app/share/publishCycles", call -> {
            JsonArray items = new JsonArray();
            for (int i = 0; i < WEEKDAYS.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", i + 1);
                o.addProperty("FName", WEEKDAYS[i]);
                o.addProperty("FIndex", i);
                o.addProperty("FEnable", true);
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", items.size());
            o.add("items", items);
            return o;
        });
        server.on("/bbpark_new/app/share/publishSpace", call -> {
            Store.Space s = userSpace(call);
            String beginDate = call.param("startDate");
            String endDate = call.param("endDate");
            String beginTime = call.param("startTime");
            String endTime = call.param("endTime");
            String cycleIds = call.param("cycleIds");
            if (!s.checked) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车位尚未通过审核");
            }
            if (!beginDate.matches("\\d{4}-\\d\\d-\\d\\d") || !endDate.matches("\\d{4}-\\d\\d-\\d\\d") || beginDate.compareTo(endDate) > 0
                    || !beginTime.matches("\\d\\d:\\d\\d") || !endTime.matches("\\d\\d:\\d\\d") || beginTime.compareTo(endTime) > 0) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "放租时间错误");
            }
            if (!cycleIds.matches("[1-7](,[1-7])*")) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "放租周期错误");
            }
            synchronized (call.store) {
                s.beginDate = beginDate;
                s.endDate = endDate;
                s.beginTime = beginTime;
                s.endTime = endTime;
                s.cycleIds = cycleIds;
                s.published = true;
            }
            return null;
        });
        server.on("/bbpark_new/app/share/publishList", call -> {
            int userId = call.user().id;
            int pageSize = call.integer("pageSize", 10);
            int page = call.integer("page", 1);
            List<Store.Space> found = spaces(call.store, userId, call.integer("listType", 1) == 1);
            JsonArray list = new JsonArray();
            for (Store.Space s : found.subList(Math.min((page - 1) * pageSize, found.size()), Math.min(page * pageSize, found.size()))) {
                list.add(publishEntity(call.store, s));
            }
            return StubServer.listEntity(list);
        });
        server.on("/bbpark_new/app/share/cancelPublish", call -> {
            Store.Space s = userSpace(call);
            synchronized (call.store) {
                if (!s.published) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车位未发布");
                }
                if (reservation(call.store, s) != null) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车位已被预约，不能取消发布");
                }
                s.published = false;
            }
            return null;
        });
        server.on("/bbpark_new/app/park/reserveParkInfo", call -> {
            Store.User user = call.user();
            Store.Park park = park(call);
            String shareEnd = "";
            List<Store.Space> free = freeSpaces(call.store, park.id, user.id);
            for (Store.Space s : free) {
                shareEnd = shareEnd.compareTo(shareEnd(s)) < 0 ? shareEnd(s) : shareEnd;
            }
            JsonObject p = currentPark(park);
            p.addProperty("distance", Math.round(Store.distance(call.number("latitude"), call.number("longitude"), park.latitude, park.longitude)));
            p.addProperty("compositeGrade", park.grade);
            p.addProperty("parkPrice", park.priceScore);
            p.addProperty("parkCondition", park.conditionScore);
            p.addProperty("serviceManner", park.serviceScore);
            p.addProperty("availableSpace", free.size());
            p.addProperty("hasCollect", 0);
            synchronized (call.store) {
                for (Store.Collect c : call.store.collects) {
                    if (c.userId == user.id && c.parkId == park.id) {
                        p.addProperty("hasCollect", 1);
                        p.addProperty("collectId", c.id);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("currentPark", p);
            // Reservations are charged at the park's own rates: no reservation rule.
            o.addProperty("reserveCharge", false);
            o.addProperty("shareEndTime", shareEnd);
            return o;
        });
        server.on("/bbpark_new/app/order/reserveParking", call -> {
            Store.User user = call.user();
            Store.Park park = park(call);
            String carNo = call.param("carNo");
            Date planOut = parse("yyyy-MM-dd HH:mm", call.param("planOutTime"));
            Store.Order order = new Store.Order();
            synchronized (call.store) {
                if (!user.cars.contains(carNo)) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "请先绑定车辆" + carNo);
                }
                if (!call.store.currentOrders(user.id, 50101).isEmpty()) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "您已有预约中的订单");
                }
                if (planOut.getTime() < System.currentTimeMillis() + RESERVE_MINUTES * 60000L) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "至少需要预约1小时");
                }
                Store.Space space = null;
                for (Store.Space s : freeSpaces(call.store, park.id, user.id)) {
                    if (!parse("yyyy-MM-dd HH:mm:ss", shareEnd(s)).before(planOut)) {
                        space = s;
                        break;
                    }
                }
                if (space == null) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "该车场暂无可预订的车位");
                }
                order.id = 5001;
                for (Store.Order o : call.store.orders) {
                    order.id = Math.max(order.id, o.id + 1);
                }
                order.orderNo = "R" + now("yyyyMMddHHmmss") + order.id;
                order.userId = user.id;
                order.parkId = park.id;
                order.carNo = carNo;
                order.orderType = 50101;
                order.state = 50001;
                order.reservationTime = now("yyyy-MM-dd HH:mm");
                order.enterTime = System.currentTimeMillis();
                order.spaceId = space.id;
                long held = Math.min(System.currentTimeMillis() + RESERVE_MINUTES * 60000L,
                        parse("yyyy-MM-dd HH:mm:ss", shareEnd(space)).getTime());
                order.expirationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(held));
                order.reservationAmount = park.hourPrice;
                call.store.orders.add(order);
            }
            return reservation(call.store, order);
        });
        server.on("/bbpark_new/app/order/renewOrder", call -> {
            int orderId = call.integer("orderId", 0);
            for (Store.Order order : call.store.currentOrders(call.user().id, 50101)) {
                if (order.id == orderId) {
                    Store.Park park = call.store.park(order.parkId);
                    Store.Space space = space(call.store, order.spaceId);
                    JsonObject o = new JsonObject();
                    o.addProperty("FOrderID", order.id);
                    o.addProperty("CalReservationAmount", renewalFee(call.store, order));
                    o.addProperty("reserveMinutes", RESERVE_MINUTES);
                    o.addProperty("FSpace", space.space);
                    o.addProperty("shareEndTime", shareEnd(space));
                    o.addProperty("FFExpirationTime", order.expirationTime);
                    o.addProperty("parkName", park.name);
                    o.addProperty("FCarNO", order.carNo);
                    o.addProperty("FLatitude", park.latitude);
                    o.addProperty("FLongitude", park.longitude);
                    return o;
                }
            }
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "预约订单不存在");
        });
    }

    /** A park as the app's CurrentPark reads it. */
    private static JsonObject currentPark(Store.Park park) {
        JsonObject p = new JsonObject();
        p.addProperty("FID", park.id);
        p.addProperty("PID", park.id);
        p.addProperty("FName", park.name);
        p.addProperty("FAddress", park.address);
        p.addProperty("FCompany", park.company);
        p.addProperty("FLatitude", park.latitude);
        p.addProperty("FLongitude", park.longitude);
        return p;
    }

    private static JsonObject parkInfo(Store.Park park) {
        JsonObject p = currentPark(park);
        p.addProperty("FTotalSpace", park.totalSpaces);
        p.addProperty("compositeGrade", Math.round(park.grade));
        p.addProperty("commentCount", park.comments);
        p.addProperty("parkPrice", park.priceScore);
        p.addProperty("parkCondition", park.conditionScore);
        p.addProperty("serviceManner", park.serviceScore);
        JsonObject o = new JsonObject();
        o.add("park", p);
        o.add("parkPic", new JsonArray());
        o.add("parkEntry", new JsonArray());
        return o;
    }

    /** A reported park in the form of a park's info: its charge rules as JSON text, its region ids as numbers. */
    private static JsonObject reportInfo(StubServer.Call call, Store.Report r) {
        JsonObject p = r.park.deepCopy();
        p.addProperty("FID", r.id);
        p.addProperty("FStatus", r.status);
        p.addProperty("FCreateDate", r.createDate);
        p.addProperty("FTotalSpace", p.get("FTotalSpace").getAsInt());
        for (String region : new String[]{"province", "city", "district"}) {
            p.addProperty(region, p.get(region).getAsInt());
        }
        for (String rules : new String[]{"FChargeConfig", "FMonthFeeDuration"}) {
            if (p.has(rules)) {
                p.addProperty(rules, p.get(rules).toString());
            }
        }
        JsonArray pics = new JsonArray();
        for (String path : r.pics) {
            JsonObject pic = new JsonObject();
            pic.addProperty("FID", pics.size() + 1);
            pic.addProperty("FImgPath", call.baseUrl + path);
            pics.add(pic);
        }
        JsonObject o = new JsonObject();
        o.add("park", p);
        o.add("parkPic", pics);
        o.add("parkEntry", r.entries);
        return o;
    }

    /** The report of parameter park (JSON) as sent, checked for the fields that the form requires. */
    private static JsonObject reportSent(StubServer.Call call) throws StubServer.Failure {
        JsonObject sent;
        try {
            sent = new JsonParser().parse(call.param("park")).getAsJsonObject();
            JsonObject park = sent.getAsJsonObject("park");
            for (String name : new String[]{"FName", "FAddress", "FLankMark", "FTotalSpace", "province", "city", "district"}) {
                if (park.get(name).getAsString().isEmpty()) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "缺少参数" + name);
                }
            }
            park.get("FTotalSpace").getAsInt();
            park.get("FLatitude").getAsDouble();
            park.get("FLongitude").getAsDouble();
        } catch (RuntimeException e) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "参数错误park");
        }
        return sent;
    }

    /** Takes the sent park, entries (new ones get an id) and new photos; the report is checked again. */
    private static void applyReport(Store.Report r, JsonObject sent) {
        r.park = sent.getAsJsonObject("park");
        r.status = 60002;
        JsonArray entries = sent.has("entryPark") ? sent.getAsJsonArray("entryPark") : new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.has("FEntryID")) {
                entry.addProperty("FEntryID", r.id + "-" + System.nanoTime());
            }
        }
        r.entries = entries;
        int added = sent.has("addPics") ? sent.getAsJsonArray("addPics").size() : 0;
        for (int i = 0; i < added; i++) {
            r.pics.add("/img/report/" + r.id + "-" + (r.pics.size() + 1) + ".jpg");
        }
    }

    private static Store.Report report(StubServer.Call call, int id) throws StubServer.Failure {
        int userId = call.user().id;
        synchronized (call.store) {
            for (Store.Report r : call.store.reports) {
                if (r.id == id && r.userId == userId) {
                    return r;
                }
            }
        }
        throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车场不存在");
    }

    private static Store.Park park(StubServer.Call call) throws StubServer.Failure {
        Store.Park park = call.store.park(call.integer("parkId", 0));
        if (park == null) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车场不存在");
        }
        return park;
    }

    /** What a renewal of the reservation costs: RESERVE_MINUTES at its park's hour price. */
    static float renewalFee(Store store, Store.Order reservation) {
        return store.park(reservation.parkId).hourPrice * RESERVE_MINUTES / 60f;
    }

    static Store.Space space(Store store, int id) {
        synchronized (store) {
            for (Store.Space s : store.spaces) {
                if (s.id == id) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The signed-in user's space of parameter FID, else a failure. */
    private static Store.Space userSpace(StubServer.Call call) throws StubServer.Failure {
        Store.Space s = space(call.store, call.integer("FID", 0));
        if (s == null || s.userId != call.user().id) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车位不存在");
        }
        return s;
    }

    /** The user's spaces, published or not, newest first. */
    private static List<Store.Space> spaces(Store store, int userId, boolean published) {
        List<Store.Space> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Space s : store.spaces) {
                if (s.userId == userId && s.published == published) {
                    found.add(0, s);
                }
            }
        }
        return found;
    }

    /** Published spaces of the park, not the user's own, that no reservation holds. */
    private static List<Store.Space> freeSpaces(Store store, int parkId, int userId) {
        List<Store.Space> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Space s : store.spaces) {
                if (s.parkId == parkId && s.published && s.userId != userId && reservation(store, s) == null) {
                    found.add(s);
                }
            }
        }
        return found;
    }

    /** The reservation (or the parking that followed it) that holds the space, or null. */
    private static Store.Order reservation(Store store, Store.Space s) {
        synchronized (store) {
            for (Store.Order o : store.orders) {
                if (o.orderType == 50101 && o.spaceId == s.id && (o.state == 50001 || o.state == 50002)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** The end of a published space's sharing: its last day at its daily end time. */
    private static String shareEnd(Store.Space s) {
        return s.endDate + " " + s.endTime + ":00";
    }

    /** A space as the app's MyPublishEntity reads it. */
    private static JsonObject publishEntity(Store store, Store.Space s) {
        Store.Park park = store.park(s.parkId);
        boolean used = reservation(store, s) != null;
        JsonObject o = new JsonObject();
        o.addProperty("FID", s.id);
        o.addProperty("FSpace", s.space);
        o.addProperty("FPark", park.id);
        o.addProperty("FPark_DspName", park.name);
        o.addProperty("FCompany", s.company);
        o.addProperty("FApplyDate", s.applyDate);
        o.addProperty("FPlatformCheckStatus", s.checked ? 1 : 0);
        o.addProperty("FPublish", s.published ? 1 : 0);
        o.addProperty("FUsed", used ? 1 : 0);
        o.addProperty("FBeginDate", s.beginDate);
        o.addProperty("FEndDate", s.endDate);
        o.addProperty("FShareBeginTime", s.beginTime);
        o.addProperty("FShareEndTime", s.endTime);
        o.addProperty("FRuleIds", s.cycleIds);
        o.addProperty("statusName", s.published ? (used ? "已预约" : "已发布") : (s.checked ? "审核通过" : "审核中"));
        return o;
    }

    /** A reservation as the app's CurrentOrder reads it: the current order (with its prepay) and its space. */
    private static JsonObject reservation(Store store, Store.Order order) {
        Store.Park park = store.park(order.parkId);
        Store.Space space = space(store, order.spaceId);
        JsonObject reservation = StubServer.programCurrentOrder(store, order);
        JsonObject o = reservation.getAsJsonObject("order");
        o.addProperty("shareEndTime", shareEnd(space));
        JsonObject current = new JsonObject();
        current.addProperty("FID", space.id);
        current.addProperty("FPark", park.id);
        current.addProperty("FSpace", space.space);
        current.addProperty("parkName", park.name);
        current.addProperty("shareEndTime", shareEnd(space));
        current.addProperty("FLatitude", park.latitude);
        current.addProperty("FLongitude", park.longitude);
        reservation.add("currentSpace", current);
        return reservation;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static Date parse(String pattern, String text) throws StubServer.Failure {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "时间格式错误" + text);
        }
    }
}
