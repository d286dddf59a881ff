/*
 * Part of the stand-in for the app's own server (see StubServer, a working replacement): an order's charge
 * with coupons (a parking order's fee, a reservation's prepay or renewal), paying it from the wallet, through
 * WeChat (a prepay that only WeChat, i.e. a test's Store.wxPaid, pays) or Alipay (its notice to aliPayNotify,
 * posted by a test), the order's pay state, and the user's coupons. Answers are computed from the Store.
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.britenor.ywtc.stub.server.StubServer.Call;
import cn.britenor.ywtc.stub.server.StubServer.Failure;

final class OrderEndpoints {

    /** Minutes a paid car has to leave the park. */
    static final int FREE_MINUTES = 15;

    private OrderEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/bbpark_new/app/order/calculateCharge", call -> {
            Store.Order order = payableOrder(call);
            List<Store.Coupon> coupons = new ArrayList<>();
            if (call.integer("queryType", 1) == 1) {
                // The one usable coupon of the highest value
                for (Store.Coupon c : usableCoupons(call.store, order, 0)) {
                    if (coupons.isEmpty() || c.value > coupons.get(0).value) {
                        coupons.clear();
                        coupons.add(c);
                    }
                }
            } else if (!call.param("couponInfos", "").isEmpty()) {
                List<Integer> ids = new ArrayList<>();
                for (JsonElement info : new JsonParser().parse(call.param("couponInfos")).getAsJsonArray()) {
                    ids.add(info.getAsJsonObject().get("FID").getAsInt());
                }
                coupons = coupons(call.store, order, ids);
            }
            JsonObject current = StubServer.programCurrentOrder(call.store, order);
            current.add("charge", charge(call.store, order, coupons));
            JsonArray referential = new JsonArray();
            for (Store.Coupon c : coupons) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", c.id);
                o.addProperty("FType", c.type);
                o.addProperty("FValue", c.value);
                o.addProperty("FSourceType", c.sourceType);
                referential.add(o);
            }
            current.add("referential", referential);
            current.addProperty("sourceType", coupons.isEmpty() ? 0 : coupons.get(0).sourceType);
            current.addProperty("autoSelect", call.integer("queryType", 1) == 1);
            return current;
        });
        server.on("/bbpark_new/app/pay/walletPay", call -> {
            Store.User user = call.user();
            Store.Order order = payableOrder(call);
            List<Store.Coupon> coupons = coupons(call.store, order, ids(call.param("couponIds", "")));
            JsonObject charge = charge(call.store, order, coupons);
            float amount = charge.get("finalAmount").getAsFloat();
            synchronized (call.store) {
                if (user.balance < amount) {
                    throw new Failure(StubServer.BUSINESS_ERROR, "余额不足");
                }
                user.balance -= amount;
                if (amount > 0) {
                    call.store.addWalletEntry(user.id, -amount, 2, 3, "钱包", order.orderNo);
                }
                call.store.paid(order, amount, charge.get("preferAmountTotal").getAsFloat(), coupons, "钱包支付");
            }
            return null;
        });
        server.on("/bbpark_new/app/pay/wxOrder", call -> {
            Store.Order order = payableOrder(call);
            Store.OrderPayment payment = new Store.OrderPayment();
            payment.orderId = order.id;
            payment.coupons = coupons(call.store, order, ids(call.param("couponIds", "")));
            JsonObject charge = charge(call.store, order, payment.coupons);
            payment.amount = charge.get("finalAmount").getAsFloat();
            payment.preferAmount = charge.get("preferAmountTotal").getAsFloat();
            if (payment.amount <= 0) {
                throw new Failure(StubServer.BUSINESS_ERROR, "支付金额为0，请使用钱包支付");
            }
            synchronized (call.store) {
                payment.prepayId = "wx" + order.orderNo + "-" + call.store.orderPayments.size();
                call.store.orderPayments.add(payment);
            }
            JsonObject o = new JsonObject();
            o.addProperty("prepay_id", payment.prepayId);
            o.addProperty("orderNo", order.orderNo);
            return o;
        });
        server.on("/app_new/app/pay/aliPayNotify", call -> {
            JsonObject paid = StubServer.alipayPaid(call);
            if (paid == null) {
                return null;
            }
            Store.Order order = null;
            synchronized (call.store) {
                for (Store.Order o : call.store.orders) {
                    if (o.id == paid.get("orderId").getAsInt() && o.orderNo.equals(call.param("out_trade_no"))) {
                        order = call.store.currentOrder(o.userId, o.id);
                    }
                }
                if (order == null) {
                    throw new Failure(StubServer.BUSINESS_ERROR, "订单不存在");
                }
                List<Store.Coupon> coupons = coupons(call.store, order, ids(paid.has("cIds") ? paid.get("cIds").getAsString() : ""));
                JsonObject charge = charge(call.store, order, coupons);
                call.store.paid(order, charge.get("finalAmount").getAsFloat(), charge.get("preferAmountTotal").getAsFloat(),
                        coupons, "支付宝支付");
            }
            return null;
        });
        server.on("/bbpark_new/app/order/orderState", call -> {
            int userId = call.user().id;
            int orderId = call.integer("orderId", 0);
            synchronized (call.store) {
                for (Store.Order order : call.store.orders) {
                    if (order.id == orderId && order.userId == userId) {
                        // A paid reservation stays one: whether the last payment asked for was paid tells
                        boolean paid = order.prepaid;
                        for (Store.OrderPayment p : call.store.orderPayments) {
                            paid = p.orderId == order.id ? p.paid : paid;
                        }
                        JsonObject o = new JsonObject();
                        o.addProperty("orderId", order.id);
                        // 0: paid
                        o.addProperty("FState", order.state == 50003 || paid ? 0 : 1);
                        return o;
                    }
                }
            }
            throw new Failure(StubServer.BUSINESS_ERROR, "订单不存在");
        });
        server.on("/bbpark_new/app/coupon/couponList", call -> {
            int userId = call.user().id;
            boolean valid = call.integer("status", 0) == 51201;
            int type = call.integer("couponType", 0);
            List<Store.Coupon> found = new ArrayList<>();
            synchronized (call.store) {
                for (Store.Coupon c : call.store.coupons) {
                    if (c.userId == userId && c.valid() == valid && (type == 0 || c.sourceType == type)) {
                        found.add(c);
                    }
                }
            }
            return page(call, found);
        });
        server.on("/bbpark_new/app/coupon/orderCoupons", call -> {
            Store.User user = call.user();
            int type = call.integer("couponType", 0);
            Store.Order atPark = new Store.Order();
            atPark.userId = user.id;
            atPark.parkId = call.integer("parkId", 0);
            return page(call, usableCoupons(call.store, atPark, type));
        });
    }

    /** The signed-in user's current order of parameter orderId: a parking order, or a reservation (see charge). */
    private static Store.Order payableOrder(Call call) throws Failure {
        Store.Order order = call.store.currentOrder(call.user().id, call.integer("orderId", 0));
        if (order == null) {
            throw new Failure(StubServer.BUSINESS_ERROR, "订单不存在");
        }
        return order;
    }

    /** The user's valid coupons of sourceType (0: any) that the order's park takes. */
    private static List<Store.Coupon> usableCoupons(Store store, Store.Order order, int sourceType) {
        List<Store.Coupon> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Coupon c : store.coupons) {
                if (c.userId == order.userId && c.valid() && (c.parkId == 0 || c.parkId == order.parkId)
                        && (sourceType == 0 || c.sourceType == sourceType)) {
                    found.add(c);
                }
            }
        }
        return found;
    }

    /** The coupons of ids, each one usable for the order, else a failure. */
    private static List<Store.Coupon> coupons(Store store, Store.Order order, List<Integer> ids) throws Failure {
        List<Store.Coupon> found = new ArrayList<>();
        for (int id : ids) {
            Store.Coupon coupon = null;
            for (Store.Coupon c : usableCoupons(store, order, 0)) {
                if (c.id == id) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new Failure(StubServer.BUSINESS_ERROR, "优惠券不可用");
            }
            found.add(coupon);
        }
        return found;
    }

    private static List<Integer> ids(String csv) throws Failure {
        List<Integer> ids = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    ids.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw new Failure(StubServer.BUSINESS_ERROR, "参数错误couponIds");
                }
            }
        }
        return ids;
    }

    /**
     * The charge of an order now (bean.ChargeMessage), less the coupons' values (down to 0). A reservation
     * before its car enters is charged its prepay, and once prepaid a renewal's fee. A parking order: each
     * begun hour at the park's hour price; it holds until the next hour begins (timeOut, seconds).
     */
    static JsonObject charge(Store store, Store.Order o, List<Store.Coupon> coupons) {
        if (o.state == 50001) {
            JsonObject charge = priced(o.prepaid ? ParkEndpoints.renewalFee(store, o) : o.reservationAmount, coupons);
            charge.addProperty("reservationAmount", o.reservationAmount);
            return charge;
        }
        long seconds = Math.max(0, (System.currentTimeMillis() - o.enterTime) / 1000);
        long minutes = seconds / 60;
        JsonObject charge = priced((float) Math.ceil(minutes / 60.0) * store.park(o.parkId).hourPrice, coupons);
        charge.addProperty("beginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.enterTime)));
        charge.addProperty("totalDuration", minutes / 60 + "小时" + minutes % 60 + "分钟");
        charge.addProperty("freeMinute", FREE_MINUTES);
        charge.addProperty("timeOut", 3600 - seconds % 3600);
        return charge;
    }

    /** A charge of total less the coupons' values (down to 0), calculated now. */
    private static JsonObject priced(float total, List<Store.Coupon> coupons) {
        float prefer = 0;
        for (Store.Coupon c : coupons) {
            prefer += c.value;
        }
        prefer = Math.min(prefer, total);
        JsonObject charge = new JsonObject();
        charge.addProperty("calTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        charge.addProperty("totalAmount", total);
        charge.addProperty("preferAmount", prefer);
        charge.addProperty("preferAmountTotal", prefer);
        charge.addProperty("discountAmount", 0);
        charge.addProperty("finalAmount", total - prefer);
        return charge;
    }

    /** A page (parameters page from 1, pageSize) of the coupons as bean.CouponEntity. */
    private static JsonArray page(Call call, List<Store.Coupon> coupons) throws Failure {
        int pageSize = call.integer("pageSize", 10);
        int from = Math.min((call.integer("page", 1) - 1) * pageSize, coupons.size());
        JsonArray list = new JsonArray();
        for (Store.Coupon c : coupons.subList(Math.max(0, from), Math.min(from + pageSize, coupons.size()))) {
            Store.Park park = call.store.park(c.parkId);
            JsonObject o = new JsonObject();
            o.addProperty("CID", c.id);
            o.addProperty("couponName", c.name);
            o.addProperty("FType", c.type);
            o.addProperty("FSourceType", c.sourceType);
            o.addProperty("FCouponSourceTypeName", c.sourceType == 51001 ? "停车券" : "代金券");
            o.addProperty("FValue", c.value);
            o.addProperty("parkName", park == null ? "全部车场" : park.name);
            o.addProperty("FCreateDate", c.createDate);
            o.addProperty("FExpirationDate", c.expirationDate);
            o.addProperty("FStatus", c.valid() ? 51201 : 51202);
            list.add(o);
        }
        return list;
    }
}
