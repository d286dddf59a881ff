/*
 * Stand-in for the app's own server (its state): the replacement server's records, held in memory and
 * seeded from seed.json. Its own record classes, not the app's beans.
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Store {

    public static class City {
        public String name;
        public double latitude;
        public double longitude;
    }

    public static class Version {
        public String versionNo;
        public String url;
        public String description;
    }

    public static class User {
        public int id;
        public String phone;
        public String password;
        public String token;
        public String name;
        public String headUrl;
        public int gender;
        public float balance;
        public String couponCode;
        public int lock;
        public int autoPay;
        public String cardNo;
        public String drivingPicUrl;
        /** Plate numbers of the user's bound cars. */
        public List<String> cars = new ArrayList<>();
        /** Message categories (61301..61308) the user switched off. */
        public List<Integer> mutedCategories = new ArrayList<>();
    }

    public static class Park {
        public int id;
        public String name;
        public String address;
        public double latitude;
        public double longitude;
        public int totalSpaces;
        public int freeSpaces;
        public float hourPrice;
        public boolean cooperation;
        public boolean reservable;
        public int type;
        public int company;
        public float grade;
        public int comments;
        /** Scores of the park's price, condition and service (whole points). */
        public int priceScore;
        public int conditionScore;
        public int serviceScore;
    }

    public static class Banner {
        public int id;
        public String title;
        public String picUrl;
        public String linkUrl;
        public String date;
    }

    public static class News {
        public int id;
        public String title;
        public String linkUrl;
        public String date;
    }

    public static class Message {
        public int id;
        public int userId;
        public int category;
        public String title;
        public String contents;
        public String createTime;
        public boolean read;
    }

    /** An order: orderType 50101 reservation, 50102 parking; state 50001 reserved, 50002 parking, 50003 finished. */
    public static class Order {
        public int id;
        public String orderNo;
        public int userId;
        public int parkId;
        public String carNo;
        public int orderType;
        public int state;
        public int lockState;
        public String reservationTime;
        /** Minutes parked when the state is loaded (seed); enterTime is computed from it. */
        public int parkedMinutes;
        public transient long enterTime;
        /** When paid (state 50003 by a payment, or a reservation's payments): the coupons' discount and how it was paid. */
        public float preferAmount;
        public String payTypeName;
        /** A reservation's shared space (Space.id), the time it is held until (yyyy-MM-dd HH:mm:ss), its prepay. */
        public int spaceId;
        public String expirationTime;
        public float reservationAmount;
        /** A reservation's prepay is paid; paidAmount is what was paid for it in all (prepay and renewals, after coupons). */
        public boolean prepaid;
        public float paidAmount;
    }

    /** A park a user collected (favourite). */
    public static class Collect {
        public int id;
        public int userId;
        public int parkId;
        public String addTime;
    }

    /** A monthly fee (car group) of a user's car at a park; dates yyyy-MM-dd. */
    public static class MonthFee {
        public int id;
        public int userId;
        public String carNo;
        public int parkId;
        public String beginDate;
        public String endDate;
        public float monthFee;
    }

    /** A paid renewal of a monthly fee (groupId = MonthFee.id). */
    public static class Renewal {
        public int id;
        public int groupId;
        public String date;
        public String beginDate;
        public String endDate;
        public float totalAmount;
        public float discountAmount;
        public float amount;
        public String payTypeName;
    }

    /** A WeChat prepay order of a monthly fee renewal (prepay id "wx" + orderNo): unpaid until WeChat (a test's
     *  wxPaid) pays it, then the renewal of its dates is made. */
    public static class WxOrder {
        public String orderNo;
        public int userId;
        public int groupId;
        public float fee;
        public String beginDate;
        public String endDate;
        public float totalAmount;
        public float discountAmount;
        public boolean paid;
    }

    /** An offered recharge amount: preferType 0 gives prefer on top, 1 takes prefer off the price. */
    public static class RechargeScheme {
        public int id;
        public float amount;
        public int preferType;
        public float prefer;
    }

    /** A wallet recharge paid through WeChat: unpaid until WeChat (a test) pays it. */
    public static class RechargeOrder {
        public String orderNo;
        public int userId;
        public float payAmount;
        public float prefer;
        public int schemeId;
        public boolean paid;
    }

    /** A wallet entry; tradeType 1 recharge, 2 payment; amount signed; time yyyy-MM-dd HH:mm:ss. */
    public static class WalletEntry {
        public int id;
        public int userId;
        public String time;
        public float amount;
        public int tradeType;
        public int tradeWay;
        public String wayName;
        public String tradeNo;
        /** Version B's kind of record (its purse's tradeType 1..14; 0 = from tradeType), the park and space
         *  of a parking payment, and whether it waits for checking (a withdrawal). */
        public int purseType;
        public String parkName;
        public String spaceNo;
        public boolean pending;
    }

    /** A feedback the user sent. */
    public static class Feedback {
        public int userId;
        public String content;
        public int images;
    }

    /** A text message the server sent: the outbox that tests read instead of a phone. */
    public static class Sms {
        public final String phone;
        public final String code;
        public final int type;

        Sms(String phone, String code, int type) {
            this.phone = phone;
            this.code = code;
            this.type = type;
        }
    }

    /**
     * A user's coupon: sourceType 51001 parking coupon, 51002 voucher; value yuan off; parkId 0 = any park;
     * dates yyyy-MM-dd. It is valid (status 51201) while unused and not expired, else invalid (51202).
     */
    public static class Coupon {
        public int id;
        public int userId;
        public String name;
        public int sourceType;
        public int type;
        public float value;
        public int parkId;
        public String createDate;
        public String expirationDate;
        public boolean used;

        public boolean valid() {
            return !used && expirationDate.compareTo(java.time.LocalDate.now().toString()) >= 0;
        }
    }

    /** A WeChat prepay of an order's fee with its coupons, or of what a version-B order owes (rentOrderId):
     *  unpaid until WeChat (a test's wxPaid) pays it. */
    public static class OrderPayment {
        public String prepayId;
        public int orderId;
        public String rentOrderId;
        public float amount;
        public float preferAmount;
        public List<Coupon> coupons = new ArrayList<>();
        public boolean paid;
    }

    /** A park a user reported, or edited: status 60001 not passed, 60002 being checked, 60003 passed. */
    public static class Report {
        public int id;
        public int userId;
        public int status;
        public String createDate;
        /** The report's park, entries (merchants) and photo paths as the app sent them. */
        public com.google.gson.JsonObject park;
        public com.google.gson.JsonArray entries = new com.google.gson.JsonArray();
        public List<String> pics = new ArrayList<>();
    }

    /** A correction a user sent about a park: a reason, a new name, or a position. */
    public static class Correction {
        public int userId;
        public int parkId;
        public String reason;
        public String name;
        public Double latitude;
        public Double longitude;
    }

    /**
     * A user's own space at a park: submitted for checking, checked, then published for others to reserve
     * between the dates (yyyy-MM-dd), daily between the times (HH:mm), on the weekdays cycleIds (1 = Monday).
     */
    public static class Space {
        public int id;
        public int userId;
        public int parkId;
        public int company;
        public String space;
        public String surname;
        public String phone;
        public int sex;
        public String applyDate;
        public boolean checked;
        public boolean published;
        public String beginDate;
        public String endDate;
        public String beginTime;
        public String endTime;
        public String cycleIds;
    }

    public City city;
    public Version version;
    public String instructions;
    public List<User> users = new ArrayList<>();
    public List<Park> parks = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Collect> collects = new ArrayList<>();
    public List<MonthFee> monthFees = new ArrayList<>();
    public List<Renewal> renewals = new ArrayList<>();
    public List<WxOrder> wxOrders = new ArrayList<>();
    public List<RechargeScheme> rechargeSchemes = new ArrayList<>();
    public List<RechargeOrder> rechargeOrders = new ArrayList<>();
    public List<WalletEntry> walletEntries = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public transient List<Sms> outbox = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public transient List<OrderPayment> orderPayments = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Correction> corrections = new ArrayList<>();
    public List<Space> spaces = new ArrayList<>();

    private transient Random random = new Random();

    static Store load(File seed) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            Store store = new Gson().fromJson(in, Store.class);
            store.outbox = new ArrayList<>();
            store.orderPayments = new ArrayList<>();
            store.random = new Random();
            for (Order o : store.orders) {
                o.enterTime = System.currentTimeMillis() - o.parkedMinutes * 60000L;
            }
            return store;
        }
    }

    public synchronized User userByToken(String token) {
        for (User u : users) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Sends a new 6-digit code to phone (into the outbox) and returns it. */
    public synchronized String sendCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.add(new Sms(phone, code, type));
        return code;
    }

    /** The last code sent to phone, or null. */
    public synchronized String lastCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).phone.equals(phone)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    public synchronized List<Sms> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Signs phone in with a fresh token; a phone not known yet becomes a new user. */
    public synchronized User signIn(String phone) {
        User user = userByPhone(phone);
        if (user == null) {
            user = new User();
            user.id = 1000 + users.size() + 1;
            user.phone = phone;
            user.name = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
            user.headUrl = "";
            user.couponCode = "";
            user.cardNo = "";
            user.drivingPicUrl = "";
            users.add(user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user;
    }

    public synchronized Park park(int id) {
        for (Park p : parks) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** The user's orders in state reserved or parking, optionally of one order type (0 = all). */
    public synchronized List<Order> currentOrders(int userId, int orderType) {
        List<Order> found = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId == userId && (o.state == 50001 || o.state == 50002) && (orderType == 0 || o.orderType == orderType)) {
                found.add(o);
            }
        }
        return found;
    }

    public synchronized int unreadMessages(int userId) {
        int count = 0;
        for (Message m : messages) {
            if (m.userId == userId && !m.read) {
                count++;
            }
        }
        return count;
    }

    /** Distance in metres between two points (haversine, earth radius 6378137 m). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(a));
    }

    /** The user's order that is reserved or parking, or null. */
    public synchronized Order currentOrder(int userId, int orderId) {
        for (Order o : currentOrders(userId, 0)) {
            if (o.id == orderId) {
                return o;
            }
        }
        return null;
    }

    /** Ends a parking order paid with amount (after the coupons' prefer): the coupons are spent. */
    public synchronized void settle(Order order, float preferAmount, List<Coupon> spent, String payTypeName) {
        order.state = 50003;
        order.parkedMinutes = (int) ((System.currentTimeMillis() - order.enterTime) / 60000);
        order.preferAmount = preferAmount;
        order.payTypeName = payTypeName;
        for (Coupon c : spent) {
            c.used = true;
        }
    }

    /**
     * WeChat's notice that it paid the prepay (only a test stands in for WeChat): the order, the monthly fee's
     * renewal or the version-B order (what it owes) is paid.
     */
    public synchronized void wxPaid(String prepayId) {
        for (OrderPayment p : orderPayments) {
            if (p.prepayId.equals(prepayId) && !p.paid) {
                p.paid = true;
                for (Order o : orders) {
                    if (p.rentOrderId == null && o.id == p.orderId) {
                        paid(o, p.amount, p.preferAmount, p.coupons, "微信支付");
                    }
                }
                for (RentOrder o : rentOrders) {
                    if (o.orderid.equals(p.rentOrderId) && (o.penaltyFee > 0 || !o.paymentstate)) {
                        VersionB2Endpoints.settle(this, o);
                    }
                }
            }
        }
        for (WxOrder w : wxOrders) {
            if (("wx" + w.orderNo).equals(prepayId) && !w.paid) {
                w.paid = true;
                for (MonthFee m : monthFees) {
                    if (m.id == w.groupId) {
                        renew(m, w.beginDate, w.endDate, w.totalAmount, w.discountAmount, w.fee, "微信支付");
                    }
                }
            }
        }
    }

    /** A renewal of the monthly fee to endDate, paid with fee after the discount: recorded, the fee's end moved. */
    public synchronized Renewal renew(MonthFee m, String beginDate, String endDate, float totalAmount,
                                      float discountAmount, float fee, String payTypeName) {
        Renewal r = new Renewal();
        r.id = 8001 + renewals.size();
        r.groupId = m.id;
        r.date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        r.beginDate = beginDate;
        r.endDate = endDate;
        r.totalAmount = totalAmount;
        r.discountAmount = discountAmount;
        r.amount = fee;
        r.payTypeName = payTypeName;
        renewals.add(r);
        m.endDate = endDate;
        return r;
    }

    /**
     * An order paid with amount after the coupons' prefer, the coupons spent. A parking order is settled; a
     * reservation (before its car enters) stays one: its first payment is the prepay, each later one a renewal
     * that holds the space ParkEndpoints.RESERVE_MINUTES longer.
     */
    public synchronized void paid(Order order, float amount, float preferAmount, List<Coupon> spent, String payTypeName) {
        if (order.state != 50001) {
            settle(order, preferAmount, spent, payTypeName);
            return;
        }
        if (order.prepaid) {
            java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            order.expirationTime = java.time.LocalDateTime.parse(order.expirationTime, format)
                    .plusMinutes(ParkEndpoints.RESERVE_MINUTES).format(format);
        }
        order.prepaid = true;
        order.paidAmount += amount;
        order.preferAmount += preferAmount;
        order.payTypeName = payTypeName;
        for (Coupon c : spent) {
            c.used = true;
        }
    }

    /**
     * WeChat's notice that a recharge order was paid (a test plays WeChat): the order is paid once, and
     * its user gets the price paid and the scheme's discount or gift, entered in the wallet bill.
     */
    public synchronized void rechargePaid(String orderNo) {
        for (RechargeOrder o : rechargeOrders) {
            if (o.orderNo.equals(orderNo) && !o.paid) {
                o.paid = true;
                for (User u : users) {
                    if (u.id == o.userId) {
                        u.balance += o.payAmount + o.prefer;
                    }
                }
                addWalletEntry(o.userId, o.payAmount + o.prefer, 1, 1, "微信", o.orderNo);
            }
        }
    }

    /** A category of places of the nearby screen; icon is a path on this server. */
    public static class PoiCategory {
        public int id;
        public int index;
        public String name;
        public String icon;
    }

    /** Today's weather of a city; the pictures are paths on this server. */
    public static class Weather {
        public String city;
        public String weather;
        public int temperature;
        public String dayPicture;
        public String nightPicture;
    }

    /** An oil station with its position. */
    public static class OilStation {
        public String name;
        public String address;
        public double latitude;
        public double longitude;
    }

    public List<PoiCategory> poiCategories = new ArrayList<>();
    public List<Weather> weathers = new ArrayList<>();
    public List<OilStation> oilStations = new ArrayList<>();

    // ---- version B: own spaces published for rent, their bookings, agreements, park photos, uploads ----

    /** A space an owner published for rent: rentType 1 by the hour, 3 by the month; checkStatus 0 waiting,
     *  1 passed, 2 refused; visible false once withdrawn. Times yyyy-MM-dd HH:mm (hourly) or yyyy-MM-dd. */
    public static class SpaceRent {
        public int id;
        public int ownerId;
        public int parkId;
        public String spaceNo;
        public String spaceCert;
        public int rentType;
        public String startTime;
        public String endTime;
        public float firstParkFee;
        public int firstParkMinute;
        public float everyAddFee;
        public int everyAddMinute;
        public float monthFee;
        public String notice;
        public int checkStatus;
        public boolean visible;
    }

    /** A booking of a published space; state WAITUSE, ENTER_PARK, CANCEL or FINISH. */
    public static class RentOrder {
        public String orderid;
        public int userId;
        public int spaceRentId;
        public String startTime;
        public String endTime;
        public float totalPrice;
        public boolean paymentstate;
        public String state;
        /** A penalty owed for staying past endTime (0 when none, or once paid), the voucher (sncode) used
         *  on it, the order that it extends (an extension's orderid), whether its penalty is paid. */
        public float penaltyFee;
        public String sncode;
        public String extendOf;
        public boolean penaltyPaid;
    }

    /** An agreement text (HTML): type 1 renting a space, 2 publishing one. */
    public static class Prompt {
        public int type;
        public String contents;
    }

    /** A photo of a park; structure photos show its layout. */
    public static class ParkPic {
        public int parkId;
        public String picUrl;
        public boolean structure;
    }

    /** A picture uploaded to the server. */
    public static class Upload {
        public String url;
        public String type;
        public int userId;
        public int size;
    }

    public List<SpaceRent> spaceRents = new ArrayList<>();
    public List<RentOrder> rentOrders = new ArrayList<>();
    public List<Prompt> prompts = new ArrayList<>();
    public List<ParkPic> parkPics = new ArrayList<>();
    public List<Upload> uploads = new ArrayList<>();

    public synchronized SpaceRent spaceRent(int id) {
        for (SpaceRent r : spaceRents) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** Adds an entry, dated now, to the user's wallet bill (tradeType 1 recharge, 2 payment; amount signed). */
    public synchronized void addWalletEntry(int userId, float amount, int tradeType, int tradeWay, String wayName, String tradeNo) {
        WalletEntry e = new WalletEntry();
        for (WalletEntry other : walletEntries) {
            e.id = Math.max(e.id, other.id);
        }
        e.id++;
        e.userId = userId;
        e.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        e.amount = amount;
        e.tradeType = tradeType;
        e.tradeWay = tradeWay;
        e.wayName = wayName;
        e.tradeNo = tradeNo;
        walletEntries.add(e);
    }

    // ---- version B: the space trading market, ads, feature introductions ----

    /** A space a user offers for sale; status 0 on sale, 1 submitted, 2 withdrawn. */
    public static class Sell {
        public int id;
        public int userId;
        public String parkName;
        public String parkAddress;
        public String spaceNo;
        public float price;
        public String contents;
        public String linkman;
        public String linkphone;
        public int status;
    }

    /** A space a user wants to buy at startPrice..endPrice; status 0 asking, 1 submitted, 2 withdrawn. */
    public static class Ask {
        public int id;
        public int userId;
        public String parkName;
        public float startPrice;
        public float endPrice;
        public String contents;
        public String linkman;
        public String linkphone;
        public int status;
    }

    /** An ad: adPosition 1 the home's carousel, 2 car insurance, 3 car dealers' insurance. */
    public static class AdImage {
        public int adPosition;
        public String title;
        public String picUrl;
        public String linkUrl;
    }

    /** A feature of the app introduced in words and pictures (paths on this server). */
    public static class Introduce {
        public String contents;
        public List<String> pics = new ArrayList<>();
    }

    public List<Sell> sells = new ArrayList<>();
    public List<Ask> asks = new ArrayList<>();
    public List<AdImage> adImages = new ArrayList<>();
    public List<Introduce> introduces = new ArrayList<>();
}
