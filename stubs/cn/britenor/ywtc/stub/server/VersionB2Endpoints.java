/*
 * Part of the stand-in for the app's own server (the replacement server, see StubServer): the /api/ endpoints
 * of version B's reservations (detail, cancel, renewal, penalty, payment by wallet, WeChat, Alipay and
 * voucher), the QR gate, the wallet, vouchers, system messages, the trading market, ads, introductions, the
 * profile and the app's version (its download is MineEndpoints'), answered from the Store with version B's envelope (result.base.BaseResult).
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class VersionB2Endpoints {

    /** Version B's code of a penalty owed at the gate (http.Code.CODE_CONTRACT). */
    static final int PENALTY = 80001;
    /** How long (ms) before its start a reservation lets the car in. */
    static final long EARLY_ENTRY = 30 * 60000L;

    private VersionB2Endpoints() {
    }

    static void register(StubServer server) {
        server.on("/api/order/getMyOrderList", call -> {
            Store.User u = call.user();
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (int i = call.store.rentOrders.size() - 1; i >= 0; i--) {
                    Store.RentOrder o = call.store.rentOrders.get(i);
                    if (o.userId == u.id) {
                        list.add(order(call.store, o));
                    }
                }
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/order/getOrderDetail", call -> order(call.store, myOrder(call)));
        server.on("/api/order/isExpire", call -> obj("isExpire", expired(call.store, myOrder(call))));
        server.on("/api/order/cancel", call -> {
            Store.User u = call.user();
            Store.RentOrder o = myOrder(call);
            synchronized (call.store) {
                if (!"WAITUSE".equals(o.state)) {
                    throw failure("该订单不能取消");
                }
                o.state = "CANCEL";
                if (o.paymentstate) {
                    u.balance += o.totalPrice;
                    entry(call.store, u, o.totalPrice, 7, o);
                }
            }
            return obj("orderid", o.orderid, "state", o.state);
        });
        server.on("/api/order/toExtendTimes", call -> {
            Store.RentOrder o = parked(call);
            Store.SpaceRent r = call.store.spaceRent(o.spaceRentId);
            long end = VersionBEndpoints.time(r.rentType, o.endTime);
            long now = System.currentTimeMillis();
            if (now > end) {
                o.penaltyFee = VersionBEndpoints.price(r, end, now);
                return obj("type", 2, "penaltyFee", o.penaltyFee);
            }
            long max = maxEnd(call.store, r, o);
            return max > end ? obj("type", 1, "maxEndTime", VersionBEndpoints.format(r.rentType).format(new Date(max)))
                    : obj("type", 3);
        });
        server.on("/api/order/createExtendOrder", call -> {
            Store.RentOrder o = parked(call);
            Store.SpaceRent r = call.store.spaceRent(o.spaceRentId);
            long end = VersionBEndpoints.time(r.rentType, o.endTime);
            String endTime = call.param("endTime");
            long newEnd = VersionBEndpoints.time(r.rentType, endTime);
            if (newEnd <= end || newEnd > maxEnd(call.store, r, o)) {
                throw failure("该时段不能续约");
            }
            Store.RentOrder e = new Store.RentOrder();
            e.userId = o.userId;
            e.spaceRentId = r.id;
            e.startTime = o.endTime;
            e.endTime = endTime;
            e.totalPrice = VersionBEndpoints.price(r, end, newEnd);
            e.state = "WAITUSE";
            e.extendOf = o.orderid;
            synchronized (call.store) {
                e.orderid = o.orderid + "-" + (call.store.rentOrders.size() + 1);
                call.store.rentOrders.add(e);
            }
            JsonObject pay = order(call.store, e);
            pay.addProperty("address", call.store.park(r.parkId).address);
            pay.addProperty("isExtendOrder", true);
            return pay;
        });
        server.on("/api/order/pursePay", call -> {
            Store.User u = call.user();
            Store.RentOrder o = myOrder(call);
            synchronized (call.store) {
                float due = due(o);
                if (u.balance < due) {
                    throw failure("钱包余额不足");
                }
                u.balance -= due;
                if (due > 0) {
                    entry(call.store, u, -due, o.penaltyFee > 0 ? 5 : o.extendOf != null ? 9 : 4, o);
                }
                settle(call.store, o);
            }
            return null;
        });
        server.on("/api/order/weiPay", call -> {
            Store.RentOrder o = myOrder(call);
            Store.OrderPayment p = new Store.OrderPayment();
            p.rentOrderId = o.orderid;
            p.amount = due(o);
            synchronized (call.store) {
                p.prepayId = "wx" + o.orderid + "-" + call.store.orderPayments.size();
                call.store.orderPayments.add(p);
            }
            return obj("prepayId", p.prepayId);
        });
        server.on("/api/order/usecoupon", call -> {
            Store.User u = call.user();
            Store.RentOrder o = myOrder(call);
            String sncode = call.param("sncode");
            synchronized (call.store) {
                if (o.sncode != null && !o.sncode.isEmpty()) {
                    throw failure("该订单已使用代金券");
                }
                Store.Coupon c = null;
                for (Store.Coupon v : call.store.coupons) {
                    if (v.userId == u.id && v.sourceType == 51002 && sncode.equals("SN" + v.id) && v.valid()) {
                        c = v;
                    }
                }
                if (c == null) {
                    throw failure("代金券不可用");
                }
                float due = due(o);
                float off = Math.min(due, c.value);
                if (o.penaltyFee > 0) {
                    o.penaltyFee -= off;
                } else {
                    o.totalPrice -= off;
                }
                c.used = true;
                o.sncode = sncode;
                return obj("actualFee", due - off);
            }
        });
        server.on("/api/alipay/notify", call -> {
            String tradeNo = call.param("out_trade_no");
            if (!"TRADE_SUCCESS".equals(call.param("trade_status"))) {
                return null;
            }
            synchronized (call.store) {
                for (Store.RechargeOrder r : call.store.rechargeOrders) {
                    if (r.orderNo.equals(tradeNo) && !r.paid) {
                        r.paid = true;
                        Store.User u = user(call.store, r.userId);
                        u.balance += r.payAmount;
                        entry(call.store, u, r.payAmount, 2, null).tradeNo = tradeNo;
                    }
                }
                for (Store.RentOrder o : call.store.rentOrders) {
                    if (o.orderid.equals(tradeNo)) {
                        due(o);
                        settle(call.store, o);
                    }
                }
            }
            return null;
        });
        server.on("/api/park/scanningQrCode", call -> {
            Store.User u = call.user();
            int parkId = call.integer("parkId", 0);
            call.param("deviceNo");
            boolean enter = call.integer("type", 0) == 0;
            long now = System.currentTimeMillis();
            synchronized (call.store) {
                for (Store.RentOrder o : call.store.rentOrders) {
                    Store.SpaceRent r = call.store.spaceRent(o.spaceRentId);
                    if (o.userId != u.id || r.parkId != parkId || o.extendOf != null) {
                        continue;
                    }
                    long start = VersionBEndpoints.time(r.rentType, o.startTime);
                    long end = VersionBEndpoints.time(r.rentType, o.endTime);
                    if (enter && "WAITUSE".equals(o.state) && o.paymentstate && start - EARLY_ENTRY <= now && now <= end) {
                        o.state = "ENTER_PARK";
                        return gate(call.store, o);
                    }
                    if (!enter && "ENTER_PARK".equals(o.state)) {
                        if (now > end && !o.penaltyPaid) {
                            o.penaltyFee = VersionBEndpoints.price(r, end, now);
                            throw new StubServer.Failure(PENALTY, "您已超时停车，请补交违约金后出场", gate(call.store, o));
                        }
                        o.state = "FINISH";
                        return gate(call.store, o);
                    }
                }
            }
            throw failure(enter ? "您在该车场没有可入场的预约" : "您在该车场没有已入场的订单");
        });
        server.on("/api/purse/getBalance", call -> obj("balance", call.user().balance));
        server.on("/api/purse/getPurseRecordList", call -> {
            Store.User u = call.user();
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                List<Store.WalletEntry> mine = new ArrayList<>();
                for (Store.WalletEntry e : call.store.walletEntries) {
                    if (e.userId == u.id) {
                        mine.add(e);
                    }
                }
                mine.sort((x, y) -> y.time.compareTo(x.time));
                for (Store.WalletEntry e : mine) {
                    list.add(obj("purseRecordId", e.id, "status", e.pending ? 0 : 1, "createTime", e.time,
                            "money", Math.abs(e.amount), "tradeType", purseType(e)));
                }
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/purse/recordDetail", call -> {
            Store.User u = call.user();
            int id = call.integer("purseRecordId", 0);
            synchronized (call.store) {
                for (Store.WalletEntry e : call.store.walletEntries) {
                    if (e.userId == u.id && e.id == id) {
                        return obj("tradeNo", e.tradeNo, "tradeType", purseType(e), "parkName", e.parkName,
                                "spaceNo", e.spaceNo, "createTime", e.time, "money", Math.abs(e.amount),
                                "status", e.pending ? 0 : 1);
                    }
                }
            }
            throw failure("记录不存在");
        });
        server.on("/api/purse/cashApply", call -> {
            Store.User u = call.user();
            float money = (float) call.number("money");
            call.param("alipayRealname");
            call.param("alipayNo");
            synchronized (call.store) {
                if (money < 100) {
                    throw new StubServer.Failure(-2, "提现金额不能少于100");
                }
                if (money > u.balance) {
                    throw new StubServer.Failure(-1, "余额不足");
                }
                u.balance -= money;
                entry(call.store, u, -money, 6, null).pending = true;
            }
            return null;
        });
        server.on("/api/purse/chongzhi", call -> {
            Store.RechargeOrder r = new Store.RechargeOrder();
            r.userId = call.user().id;
            r.payAmount = (float) call.number("money");
            if (r.payAmount <= 0) {
                throw failure("充值金额错误");
            }
            synchronized (call.store) {
                r.orderNo = "C" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                        + (call.store.rechargeOrders.size() + 1);
                call.store.rechargeOrders.add(r);
            }
            return obj("tradeNo", r.orderNo, "money", r.payAmount);
        });
        server.on("/api/coupon/getMyCouponSncodes", call -> {
            Store.User u = call.user();
            String status = call.param("status", "");
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (int i = call.store.coupons.size() - 1; i >= 0; i--) {
                    Store.Coupon c = call.store.coupons.get(i);
                    int s = c.valid() ? 0 : 1;
                    if (c.userId == u.id && c.sourceType == 51002 && (status.isEmpty() || status.equals(String.valueOf(s)))) {
                        list.add(obj("sncode", "SN" + c.id, "money", c.value, "status", s,
                                "createTime", c.createDate + " 00:00:00", "expireTime", c.expirationDate + " 23:59:59"));
                    }
                }
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/user/shareTimeline", call -> {
            Store.User u = call.user();
            String today = LocalDate.now().toString();
            synchronized (call.store) {
                Store.Coupon c = new Store.Coupon();
                for (Store.Coupon v : call.store.coupons) {
                    if (v.userId == u.id && "分享租车券".equals(v.name) && today.equals(v.createDate)) {
                        throw failure("今天已经分享过了");
                    }
                    c.id = Math.max(c.id, v.id + 1);
                }
                c.userId = u.id;
                c.name = "分享租车券";
                c.sourceType = 51002;
                c.type = 1;
                c.value = 5;
                c.createDate = today;
                c.expirationDate = LocalDate.now().plusDays(30).toString();
                call.store.coupons.add(c);
            }
            return null;
        });
        server.on("/api/sysmsg/list", call -> {
            Store.User u = call.user();
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (Store.Message m : call.store.messages) {
                    if (m.userId == u.id) {
                        list.add(obj("sysMessageId", m.id, "title", m.title, "createTime", m.createTime,
                                "contents", m.contents, "readStatus", m.read ? 1 : 0));
                    }
                }
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/sysmsg/detail", call -> {
            Store.User u = call.user();
            int id = call.integer("sysMessageId", 0);
            synchronized (call.store) {
                for (Store.Message m : call.store.messages) {
                    if (m.userId == u.id && m.id == id) {
                        m.read = true;
                        return obj("title", m.title, "contents", m.contents, "createTime", m.createTime);
                    }
                }
            }
            throw failure("消息不存在");
        });
        server.on("/api/parkSpaceSell/list", call -> {
            String keyword = call.param("parkAddress", "");
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (Store.Sell s : call.store.sells) {
                    if (s.status != 2 && (s.parkName.contains(keyword) || s.parkAddress.contains(keyword))) {
                        list.add(obj("parkSpaceSellId", s.id, "parkName", s.parkName, "parkAddress", s.parkAddress,
                                "price", s.price));
                    }
                }
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/parkSpaceAsk/list", call -> {
            String keyword = call.param("parkName", "");
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (Store.Ask a : call.store.asks) {
                    if (a.status != 2 && a.parkName.contains(keyword)) {
                        list.add(obj("parkSpaceAskId", a.id, "parkName", a.parkName, "contents", a.contents,
                                "startPrice", a.startPrice, "endPrice", a.endPrice));
                    }
                }
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/parkSpaceSell/detail", call -> {
            Store.Sell s = sell(call);
            return obj("parkSpaceSellId", s.id, "parkName", s.parkName, "parkAddress", s.parkAddress, "spaceNo", s.spaceNo,
                    "price", s.price, "contents", s.contents, "linkman", s.linkman, "linkphone", s.linkphone, "status", s.status);
        });
        server.on("/api/parkSpaceAsk/detail", call -> {
            Store.Ask a = ask(call);
            return obj("parkSpaceAskId", a.id, "parkName", a.parkName, "startPrice", String.valueOf(a.startPrice),
                    "endPrice", a.endPrice, "contents", a.contents, "linkman", a.linkman, "linkphone", a.linkphone,
                    "status", a.status);
        });
        server.on("/api/parkSpaceSell/remove", call -> {
            Store.Sell s = sell(call);
            owner(call, s.userId);
            s.status = 2;
            return null;
        });
        server.on("/api/parkSpaceAsk/remove", call -> {
            Store.Ask a = ask(call);
            owner(call, a.userId);
            a.status = 2;
            return null;
        });
        server.on("/api/parkSpaceSell/add", call -> {
            Store.Sell s = new Store.Sell();
            s.userId = call.user().id;
            s.parkName = call.param("parkName");
            s.parkAddress = call.param("parkAddress");
            s.spaceNo = call.param("spaceNo");
            s.price = (float) call.number("price");
            s.contents = call.param("contents", "");
            s.linkman = call.param("linkman");
            s.linkphone = StubServer.phone(call.param("linkphone"));
            synchronized (call.store) {
                s.id = call.store.sells.size() + 1;
                call.store.sells.add(s);
            }
            return null;
        });
        server.on("/api/parkSpaceAsk/add", call -> {
            Store.Ask a = new Store.Ask();
            a.userId = call.user().id;
            a.parkName = call.param("parkName");
            a.startPrice = (float) call.number("startPrice");
            a.endPrice = (float) call.number("endPrice");
            if (a.startPrice > a.endPrice) {
                throw failure("最低价格不能高于最高价格");
            }
            a.contents = call.param("contents", "");
            a.linkman = call.param("linkman");
            a.linkphone = StubServer.phone(call.param("linkphone"));
            synchronized (call.store) {
                a.id = call.store.asks.size() + 1;
                call.store.asks.add(a);
            }
            return null;
        });
        server.on("/api/parkSpaceSell/getMySellAskList", call -> {
            Store.User u = call.user();
            JsonArray list = new JsonArray();
            synchronized (call.store) {
                for (int i = call.store.sells.size() - 1; i >= 0; i--) {
                    Store.Sell s = call.store.sells.get(i);
                    if (s.userId == u.id) {
                        list.add(obj("id", s.id, "type", 2, "title", s.parkName + " " + s.spaceNo,
                                "contents", "售价" + s.price + "元 " + s.contents, "status", s.status));
                    }
                }
                for (int i = call.store.asks.size() - 1; i >= 0; i--) {
                    Store.Ask a = call.store.asks.get(i);
                    if (a.userId == u.id) {
                        list.add(obj("id", a.id, "type", 1, "title", a.parkName,
                                "contents", a.startPrice + "-" + a.endPrice + "元 " + a.contents, "status", a.status));
                    }
                }
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/adImage/list", call -> {
            int position = call.integer("adPosition", 1);
            JsonArray list = new JsonArray();
            for (Store.AdImage a : call.store.adImages) {
                if (a.adPosition == position) {
                    list.add(obj("title", a.title, "picUrl", call.baseUrl + a.picUrl, "linkUrl", call.baseUrl + a.linkUrl));
                }
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/introduce/list", call -> {
            JsonArray list = new JsonArray();
            for (Store.Introduce in : call.store.introduces) {
                JsonArray pics = new JsonArray();
                for (String pic : in.pics) {
                    pics.add(obj("url", call.baseUrl + pic));
                }
                JsonObject o = obj("contents", in.contents);
                o.add("picUrlMapList", pics);
                list.add(o);
            }
            return VersionBEndpoints.page(call, list);
        });
        server.on("/api/instruction/list", call -> new JsonPrimitive(call.store.instructions));
        server.on("/api/user/saveInfo", call -> {
            Store.User u = call.user();
            u.name = call.param("nickname");
            u.cardNo = call.param("cardNo", u.cardNo);
            return null;
        });
        server.on("/api/app/android/getNewsVersion", call -> {
            call.param("appname");
            Store.Version v = call.store.version;
            if (StubServer.compareVersions(v.versionNo, call.param("versionNo")) <= 0) {
                return null;
            }
            return obj("versionNo", v.versionNo, "url", call.baseUrl + v.url, "title", v.description);
        });
    }

    // ---- helpers ----

    private static StubServer.Failure failure(String msg) {
        return new StubServer.Failure(StubServer.BUSINESS_ERROR, msg);
    }

    /** A JSON object of name, value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else {
                o.addProperty((String) pairs[i], (String) v);
            }
        }
        return o;
    }

    private static Store.User user(Store store, int id) {
        for (Store.User u : store.users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The user's order of parameter orderid. */
    private static Store.RentOrder myOrder(StubServer.Call call) throws StubServer.Failure {
        Store.User u = call.user();
        String orderid = call.param("orderid");
        synchronized (call.store) {
            for (Store.RentOrder o : call.store.rentOrders) {
                if (o.orderid.equals(orderid) && o.userId == u.id) {
                    return o;
                }
            }
        }
        throw failure("订单不存在");
    }

    /** The user's order, in the park. */
    private static Store.RentOrder parked(StubServer.Call call) throws StubServer.Failure {
        Store.RentOrder o = myOrder(call);
        if (!"ENTER_PARK".equals(o.state)) {
            throw failure("车辆未入场，不能续约");
        }
        return o;
    }

    /** An unpaid order whose start has passed. */
    private static boolean expired(Store store, Store.RentOrder o) throws StubServer.Failure {
        Store.SpaceRent r = store.spaceRent(o.spaceRentId);
        return !o.paymentstate && System.currentTimeMillis() > VersionBEndpoints.time(r.rentType, o.startTime);
    }

    /** What is left to pay: the penalty owed, else the unpaid price. */
    private static float due(Store.RentOrder o) throws StubServer.Failure {
        if (o.penaltyFee > 0) {
            return o.penaltyFee;
        }
        if (o.paymentstate) {
            throw failure("订单已支付");
        }
        return o.totalPrice;
    }

    /** What was due is paid: the penalty (the car may leave), else the order; a paid extension moves the end
     *  of the order it extends. */
    static void settle(Store store, Store.RentOrder o) {
        if (o.penaltyFee > 0) {
            o.penaltyFee = 0;
            o.penaltyPaid = true;
            return;
        }
        o.paymentstate = true;
        if (o.extendOf != null) {
            o.state = "FINISH";
            for (Store.RentOrder x : store.rentOrders) {
                if (x.orderid.equals(o.extendOf)) {
                    x.endTime = o.endTime;
                }
            }
        }
    }

    /** The end of the free time of the space after the order: its next reservation's start, or the space's end. */
    private static long maxEnd(Store store, Store.SpaceRent r, Store.RentOrder o) throws StubServer.Failure {
        long end = VersionBEndpoints.time(r.rentType, o.endTime);
        long max = VersionBEndpoints.time(r.rentType, r.endTime);
        synchronized (store) {
            for (Store.RentOrder x : store.rentOrders) {
                if (x != o && x.spaceRentId == r.id && x.extendOf == null && !"CANCEL".equals(x.state)
                        && !"FINISH".equals(x.state)) {
                    long start = VersionBEndpoints.time(r.rentType, x.startTime);
                    if (start >= end) {
                        max = Math.min(max, start);
                    }
                }
            }
        }
        return max;
    }

    /** A wallet entry of version B's kind (purseType) for the user, of the order's park and space. */
    private static Store.WalletEntry entry(Store store, Store.User u, float amount, int purseType, Store.RentOrder o) {
        store.addWalletEntry(u.id, amount, amount > 0 ? 1 : 2, 3, "钱包", o == null ? null : o.orderid);
        Store.WalletEntry e = store.walletEntries.get(store.walletEntries.size() - 1);
        e.purseType = purseType;
        if (o != null) {
            Store.SpaceRent r = store.spaceRent(o.spaceRentId);
            e.parkName = store.park(r.parkId).name;
            e.spaceNo = r.spaceNo;
        }
        return e;
    }

    /** Version B's kind of a wallet entry; the program's recharges and payments are its 2 and 4. */
    private static int purseType(Store.WalletEntry e) {
        return e.purseType != 0 ? e.purseType : e.tradeType == 1 ? 2 : 4;
    }

    /** An order as version B reads it (entities.Reserve, PayInfo). */
    private static JsonObject order(Store store, Store.RentOrder o) throws StubServer.Failure {
        Store.SpaceRent r = store.spaceRent(o.spaceRentId);
        Store.Park p = store.park(r.parkId);
        return obj("orderid", o.orderid, "parkId", p.id, "parkName", p.name, "spaceNo", r.spaceNo,
                "fullAddress", p.name + " " + p.address, "startTime", o.startTime, "endTime", o.endTime,
                "payablefee", o.totalPrice, "totalPrice", o.totalPrice, "frozenMoney", 0, "state", o.state,
                "paymentstate", o.paymentstate, "isExpire", expired(store, o) ? 1 : 0, "latitude", p.latitude,
                "longitude", p.longitude, "rentType", r.rentType, "sncode", o.sncode == null ? "" : o.sncode);
    }

    /** What the gate answers about an order (entities.Enter). */
    private static JsonObject gate(Store store, Store.RentOrder o) {
        Store.SpaceRent r = store.spaceRent(o.spaceRentId);
        Store.Park p = store.park(r.parkId);
        return obj("orderid", o.orderid, "parkName", p.name, "spaceNo", r.spaceNo, "address", p.address,
                "startTime", o.startTime, "endTime", o.endTime, "penaltyFee", o.penaltyFee);
    }

    private static Store.Sell sell(StubServer.Call call) throws StubServer.Failure {
        int id = call.integer("parkSpaceSellId", 0);
        for (Store.Sell s : call.store.sells) {
            if (s.id == id) {
                return s;
            }
        }
        throw failure("信息不存在");
    }

    private static Store.Ask ask(StubServer.Call call) throws StubServer.Failure {
        int id = call.integer("parkSpaceAskId", 0);
        for (Store.Ask a : call.store.asks) {
            if (a.id == id) {
                return a;
            }
        }
        throw failure("信息不存在");
    }

    /** Only the owner of a post may withdraw it. */
    private static void owner(StubServer.Call call, int ownerId) throws StubServer.Failure {
        if (call.user().id != ownerId) {
            throw failure("只能撤消自己发布的信息");
        }
    }
}
