/*
 * Part of the stand-in for the app's own server (the replacement server, see StubServer): the /api/ endpoints
 * of version B's booking and publishing screens (http/Urls), answered from the Store with version B's envelope
 * (result.base.BaseResult: code 0, paging fields). Parks and their photos, the own spaces owners publish for
 * rent (checked before they are shown), bookings of those spaces, agreements, and uploaded pictures.
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class VersionBEndpoints {

    /** Version B's code of a reservation that the server can match with a space of a park nearby (http.Code). */
    static final int AUTOMATIC_MATCH = 90000;
    /** How far (m) a match may be from the park asked for. */
    static final double MATCH_RADIUS = 3000;

    private VersionBEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/api/park/getMapParklist", call -> {
            double lat = call.number("latitude");
            double lng = call.number("longitude");
            JsonArray list = new JsonArray();
            for (Store.Park p : StubServer.parksAround(call.store, lat, lng, call.number("diameter") / 2, false)) {
                JsonObject o = park(call.store, p, lat, lng);
                o.addProperty("spaceCount", bookable(call.store, p.id).size());
                list.add(o);
            }
            return list;
        });
        server.on("/api/park/list", call -> {
            double lat = Double.parseDouble(call.param("latitude", String.valueOf(call.store.city.latitude)));
            double lng = Double.parseDouble(call.param("longitude", String.valueOf(call.store.city.longitude)));
            JsonArray list = new JsonArray();
            for (Store.Park p : StubServer.parksAround(call.store, lat, lng, Double.MAX_VALUE, false)) {
                JsonObject o = park(call.store, p, lat, lng);
                o.addProperty("allowBookCount", bookable(call.store, p.id).size());
                o.addProperty("spaceCount", p.totalSpaces);
                list.add(o);
            }
            return page(call, list);
        });
        server.on("/api/park/detail", call -> {
            Store.Park p = park(call);
            JsonObject o = park(call.store, p, p.latitude, p.longitude);
            JsonArray parkPics = new JsonArray();
            JsonArray structurePics = new JsonArray();
            synchronized (call.store) {
                for (Store.ParkPic pic : call.store.parkPics) {
                    if (pic.parkId == p.id) {
                        (pic.structure ? structurePics : parkPics).add(picture(call, pic.picUrl));
                    }
                }
            }
            o.add("parkPics", parkPics);
            o.add("structurePics", structurePics);
            return o;
        });
        server.on("/api/park/search", call -> {
            String keyword = call.param("keyword");
            double lat = Double.parseDouble(call.param("latitude", String.valueOf(call.store.city.latitude)));
            double lng = Double.parseDouble(call.param("longitude", String.valueOf(call.store.city.longitude)));
            JsonArray list = new JsonArray();
            for (Store.Park p : StubServer.parksAround(call.store, lat, lng, Double.MAX_VALUE, false)) {
                if (p.name.contains(keyword) || p.address.contains(keyword)) {
                    list.add(park(call.store, p, lat, lng));
                }
            }
            return list;
        });
        server.on("/api/order/addOrder", call -> {
            Store.User u = call.user();
            Store.Park p = park(call);
            Booking b = booking(call);
            Store.SpaceRent found = free(call.store, u, p.id, b);
            if (found == null) {
                Store.SpaceRent match = match(call.store, u, p, b);
                if (match != null) {
                    throw new StubServer.Failure(AUTOMATIC_MATCH, "该车场没有合适的车位，附近的"
                            + call.store.park(match.parkId).name + "有空闲车位，是否接受自动匹配？");
                }
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "该时段没有可预订的车位");
            }
            return book(call, u, found, b);
        });
        server.on("/api/order/matchOrder", call -> {
            Store.User u = call.user();
            Store.Park p = park(call);
            Booking b = booking(call);
            Store.SpaceRent found = free(call.store, u, p.id, b);
            if (found == null) {
                found = match(call.store, u, p, b);
            }
            if (found == null) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "附近没有可匹配的车位");
            }
            return book(call, u, found, b);
        });
        server.on("/api/prompt/detail", call -> {
            int type = call.integer("type", 1);
            for (Store.Prompt p : call.store.prompts) {
                if (p.type == type) {
                    JsonObject o = new JsonObject();
                    o.addProperty("contents", p.contents);
                    return o;
                }
            }
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "协议不存在");
        });
        server.on("/upload/uploadMultiPic", VersionBEndpoints::upload);
        server.on("/api/park/publishParkSpace", call -> {
            Store.User u = call.user();
            Store.SpaceRent r = new Store.SpaceRent();
            r.ownerId = u.id;
            r.parkId = park(call).id;
            r.visible = true;
            fill(call, r);
            synchronized (call.store) {
                r.id = 3001 + call.store.spaceRents.size();
                call.store.spaceRents.add(r);
            }
            return null;
        });
        server.on("/api/park/saveParkSpace", call -> {
            Store.SpaceRent r = mySpace(call);
            Store.SpaceRent edited = new Store.SpaceRent();
            edited.parkId = r.parkId;
            fill(call, edited);
            synchronized (call.store) {
                r.spaceNo = edited.spaceNo;
                r.spaceCert = edited.spaceCert;
                r.rentType = edited.rentType;
                r.startTime = edited.startTime;
                r.endTime = edited.endTime;
                r.firstParkFee = edited.firstParkFee;
                r.firstParkMinute = edited.firstParkMinute;
                r.everyAddFee = edited.everyAddFee;
                r.everyAddMinute = edited.everyAddMinute;
                r.monthFee = edited.monthFee;
                r.notice = edited.notice;
                r.checkStatus = 0;
            }
            return null;
        });
        server.on("/api/park/cancelParkSpace", call -> {
            mySpace(call).visible = false;
            return null;
        });
        server.on("/api/parkSpaceRent/list", call -> {
            Store.User u = call.user();
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (int i = call.store.spaceRents.size() - 1; i >= 0; i--) {
                    Store.SpaceRent r = call.store.spaceRents.get(i);
                    if (r.ownerId == u.id) {
                        JsonObject o = new JsonObject();
                        o.addProperty("parkSpaceRentId", r.id);
                        o.addProperty("checkStatus", r.checkStatus);
                        o.addProperty("visible", r.visible);
                        o.addProperty("address", call.store.park(r.parkId).name + " " + r.spaceNo);
                        o.addProperty("startTime", r.startTime);
                        o.addProperty("endTime", r.endTime);
                        o.addProperty("periods", r.rentType == 1 ? "按小时出租" : "按月出租");
                        list.add(o);
                    }
                }
            }
            return page(call, list);
        });
        server.on("/api/parkSpaceRent/detail", call -> {
            Store.SpaceRent r = mySpace(call);
            Store.Park p = call.store.park(r.parkId);
            JsonObject o = new JsonObject();
            o.addProperty("parkSpaceRentId", r.id);
            o.addProperty("parkId", p.id);
            o.addProperty("parkName", p.name);
            o.addProperty("address", p.address);
            o.addProperty("parkType", p.type);
            o.addProperty("spaceNo", r.spaceNo);
            o.addProperty("spaceCert", url(call, r.spaceCert));
            o.addProperty("rentType", r.rentType);
            o.addProperty("startTime", r.startTime);
            o.addProperty("endTime", r.endTime);
            o.addProperty("firstParkFee", r.firstParkFee);
            o.addProperty("firstParkMinute", r.firstParkMinute);
            o.addProperty("everyAddFee", r.everyAddFee);
            o.addProperty("everyAddMinute", r.everyAddMinute);
            o.addProperty("monthFee", r.rentType == 3 ? String.valueOf(r.monthFee) : null);
            o.addProperty("notice", r.notice);
            o.addProperty("checkStatus", r.checkStatus);
            o.addProperty("visible", r.visible);
            o.addProperty("ownerUid", r.ownerId);
            JsonArray pics = new JsonArray();
            pics.add(picture(call, r.spaceCert));
            o.add("structurePics", pics);
            return o;
        });
        server.on("/api/order/getMyParkSpaceRentOrderList", call -> {
            Store.SpaceRent r = mySpace(call);
            Store.Park p = call.store.park(r.parkId);
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (Store.RentOrder o : call.store.rentOrders) {
                    if (o.spaceRentId == r.id) {
                        JsonObject j = new JsonObject();
                        j.addProperty("orderid", o.orderid);
                        j.addProperty("parkName", p.name);
                        j.addProperty("spaceNo", r.spaceNo);
                        j.addProperty("startTime", o.startTime);
                        j.addProperty("endTime", o.endTime);
                        j.addProperty("ownerPrice", o.totalPrice);
                        j.addProperty("state", o.state);
                        j.addProperty("fullAddress", p.name + " " + p.address);
                        j.addProperty("paymentstate", o.paymentstate);
                        list.add(j);
                    }
                }
            }
            return page(call, list);
        });
    }

    // ---- helpers ----

    /** The requested time span of a booking, in the format of its rent type. */
    private static final class Booking {
        int rentType;
        String startTime;
        String endTime;
        long start;
        long end;
    }

    static SimpleDateFormat format(int rentType) {
        return new SimpleDateFormat(rentType == 1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA);
    }

    static long time(int rentType, String text) throws StubServer.Failure {
        try {
            return format(rentType).parse(text).getTime();
        } catch (ParseException e) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "时间格式错误");
        }
    }

    private static Booking booking(StubServer.Call call) throws StubServer.Failure {
        Booking b = new Booking();
        b.rentType = rentType(call);
        b.startTime = call.param("startTime");
        b.endTime = call.param("endTime");
        b.start = time(b.rentType, b.startTime);
        b.end = time(b.rentType, b.endTime);
        if (b.end <= b.start) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "结束时间要大于开始时间");
        }
        return b;
    }

    private static int rentType(StubServer.Call call) throws StubServer.Failure {
        int rentType = call.integer("rentType", 0);
        if (rentType != 1 && rentType != 3) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "参数错误rentType");
        }
        return rentType;
    }

    private static Store.Park park(StubServer.Call call) throws StubServer.Failure {
        Store.Park p = call.store.park(call.integer("parkId", 0));
        if (p == null) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车场不存在");
        }
        return p;
    }

    private static JsonObject park(Store store, Store.Park p, double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("parkId", p.id);
        o.addProperty("name", p.name);
        o.addProperty("address", p.address);
        o.addProperty("latitude", p.latitude);
        o.addProperty("longitude", p.longitude);
        o.addProperty("parkType", p.type);
        o.addProperty("cooperation", p.cooperation);
        o.addProperty("distance", Math.round(Store.distance(lat, lng, p.latitude, p.longitude)));
        return o;
    }

    /** The spaces of a park that can be booked: checked and shown. */
    private static List<Store.SpaceRent> bookable(Store store, int parkId) {
        List<Store.SpaceRent> found = new ArrayList<>();
        synchronized (store) {
            for (Store.SpaceRent r : store.spaceRents) {
                if (r.parkId == parkId && r.checkStatus == 1 && r.visible) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    /** A bookable space of the park, of another owner, free for the whole span, else null. */
    private static Store.SpaceRent free(Store store, Store.User user, int parkId, Booking b) throws StubServer.Failure {
        for (Store.SpaceRent r : bookable(store, parkId)) {
            if (r.ownerId != user.id && r.rentType == b.rentType && time(r.rentType, r.startTime) <= b.start
                    && b.end <= time(r.rentType, r.endTime) && !taken(store, r, b)) {
                return r;
            }
        }
        return null;
    }

    private static boolean taken(Store store, Store.SpaceRent r, Booking b) throws StubServer.Failure {
        synchronized (store) {
            for (Store.RentOrder o : store.rentOrders) {
                if (o.spaceRentId == r.id && !"CANCEL".equals(o.state) && !"FINISH".equals(o.state)
                        && time(r.rentType, o.startTime) < b.end && b.start < time(r.rentType, o.endTime)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A free space in another park within MATCH_RADIUS of p, nearest first, else null. */
    private static Store.SpaceRent match(Store store, Store.User user, Store.Park p, Booking b) throws StubServer.Failure {
        for (Store.Park near : StubServer.parksAround(store, p.latitude, p.longitude, MATCH_RADIUS, false)) {
            Store.SpaceRent r = near.id == p.id ? null : free(store, user, near.id, b);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The price of the space from start to end (ms): hourly the first period and each further period begun,
     *  monthly each 30 days begun. */
    static float price(Store.SpaceRent r, long start, long end) {
        if (r.rentType == 1) {
            long minutes = (end - start) / 60000;
            long more = Math.max(0, minutes - r.firstParkMinute);
            return r.firstParkFee + (more + r.everyAddMinute - 1) / r.everyAddMinute * r.everyAddFee;
        }
        long days = (end - start) / 86400000L;
        return r.monthFee * ((days + 29) / 30);
    }

    /** Books the space for the span at its price. Answers the PayInfo. */
    private static JsonElement book(StubServer.Call call, Store.User u, Store.SpaceRent r, Booking b) {
        float price = price(r, b.start, b.end);
        Store.RentOrder o = new Store.RentOrder();
        o.userId = u.id;
        o.spaceRentId = r.id;
        o.startTime = b.startTime;
        o.endTime = b.endTime;
        o.totalPrice = price;
        o.state = "WAITUSE";
        synchronized (call.store) {
            o.orderid = "B" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                    + String.format("%03d", call.store.rentOrders.size() + 1);
            call.store.rentOrders.add(o);
        }
        Store.Park p = call.store.park(r.parkId);
        JsonObject j = new JsonObject();
        j.addProperty("orderid", o.orderid);
        j.addProperty("parkName", p.name);
        j.addProperty("address", p.address);
        j.addProperty("spaceNo", r.spaceNo);
        j.addProperty("totalPrice", o.totalPrice);
        j.addProperty("paymentstate", false);
        return j;
    }

    /** The form of a space (publish or save), checked. */
    private static void fill(StubServer.Call call, Store.SpaceRent r) throws StubServer.Failure {
        r.spaceNo = call.param("spaceNo");
        r.spaceCert = call.param("spaceCert");
        r.rentType = rentType(call);
        r.startTime = call.param("startTime");
        r.endTime = call.param("endTime");
        if (time(r.rentType, r.endTime) <= time(r.rentType, r.startTime)) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "结束时间要大于开始时间");
        }
        if (r.rentType == 1) {
            if (!call.store.park(r.parkId).cooperation) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "非合作车场只能按月出租");
            }
            r.firstParkFee = (float) call.number("firstParkFee");
            r.firstParkMinute = (int) call.number("firstParkMinute");
            r.everyAddFee = (float) call.number("everyAddFee");
            r.everyAddMinute = (int) call.number("everyAddMinute");
            if (r.firstParkMinute <= 0 || r.everyAddMinute <= 0) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "计费时长错误");
            }
        } else {
            r.monthFee = (float) call.number("monthFee");
        }
        r.notice = call.param("notice", "");
    }

    /** The user's own space parkSpaceRentId. */
    private static Store.SpaceRent mySpace(StubServer.Call call) throws StubServer.Failure {
        Store.User u = call.user();
        Store.SpaceRent r = call.store.spaceRent(call.integer("parkSpaceRentId", 0));
        if (r == null || r.ownerId != u.id) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车位不存在");
        }
        return r;
    }

    /** A page of list: parameters page (from 1) and pagesize (10 when not given). */
    static StubServer.Page page(StubServer.Call call, JsonArray list) throws StubServer.Failure {
        int page = Math.max(1, call.integer("page", 1));
        int size = Math.max(1, call.integer("pagesize", 10));
        StubServer.Page p = new StubServer.Page();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            p.list.add(list.get(i));
        }
        p.curPage = page;
        p.totalCount = list.size();
        p.totalPage = (list.size() + size - 1) / size;
        return p;
    }

    static String url(StubServer.Call call, String path) {
        return path != null && path.startsWith("/") ? call.baseUrl + path : path;
    }

    static JsonObject picture(StubServer.Call call, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("picUrl", url(call, path));
        return o;
    }

    /** A multipart upload: text parts token and type, one file part filedata; answers [{url}]. */
    private static Object upload(StubServer.Call call) throws StubServer.Failure {
        if (call.contentType == null || !call.contentType.contains("boundary=")) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "请上传图片");
        }
        String boundary = "--" + call.contentType.substring(call.contentType.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        int size = -1;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                size = content.length();
            } else {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        Store.User u = call.user();
        if (size <= 0) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "请上传图片");
        }
        Store.Upload up = new Store.Upload();
        up.userId = u.id;
        up.type = call.param("type", "");
        up.size = size;
        synchronized (call.store) {
            up.url = "/upload/" + up.type + "/" + (call.store.uploads.size() + 1) + ".jpg";
            call.store.uploads.add(up);
        }
        JsonArray list = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("url", call.baseUrl + up.url);
        list.add(o);
        return list;
    }
}
