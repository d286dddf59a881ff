/*
 * Part of the replacement server (a stand-in for the app's own server, see StubServer): the requests of version A's
 * screens (activities/) under /api/, answered from the Store in the envelope of versions A and B (code 0 = success).
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.JsonObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

final class VersionAEndpoints {

    private VersionAEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/api/user/register", call -> {
            String phone = checkCode(call);
            String password = call.param("password");
            synchronized (call.store) {
                Store.User u = call.store.userByPhone(phone);
                if (u != null && u.password != null) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "该手机号已注册");
                }
                u = call.store.signIn(phone);
                u.password = password;
                return StubServer.oldUser(call, u);
            }
        });
        server.on("/api/user/resetPwd", call -> {
            String phone = checkCode(call);
            String password = call.param("password");
            synchronized (call.store) {
                Store.User u = call.store.userByPhone(phone);
                if (u == null) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "该手机号未注册");
                }
                u.password = password;
            }
            return null;
        });
        server.on("/api/feedback/add", call -> {
            Store.Feedback f = new Store.Feedback();
            f.userId = call.user().id;
            f.content = call.param("contents");
            if (f.content.length() > 200) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "字数不能超过200");
            }
            synchronized (call.store) {
                call.store.feedbacks.add(f);
            }
            return null;
        });
        server.on("/api/order/addPreOrder", call -> {
            Store.User u = call.user();
            Store.Park park = call.store.park(call.integer("parkId", 0));
            if (park == null) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "车场不存在");
            }
            String startTime = call.param("startTime");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setLenient(false);
            ParsePosition end = new ParsePosition(0);
            if (format.parse(startTime, end) == null || end.getIndex() != startTime.length()) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "参数错误startTime");
            }
            Store.Order o = new Store.Order();
            synchronized (call.store) {
                if (park.freeSpaces <= 0) {
                    throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "该车场暂无空余车位");
                }
                park.freeSpaces--;
                for (Store.Order other : call.store.orders) {
                    o.id = Math.max(o.id, other.id);
                }
                o.id++;
                o.orderNo = "R" + startTime.replaceAll("\\D", "") + o.id;
                o.userId = u.id;
                o.parkId = park.id;
                o.carNo = u.cardNo;
                o.orderType = 50101;
                o.state = 50001;
                o.reservationTime = startTime.substring(0, 16);
                call.store.orders.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("orderid", o.id);
            answer.addProperty("orderNo", o.orderNo);
            return answer;
        });
    }

    /** The mobile of the call, when its code is the last one sent to it. */
    private static String checkCode(StubServer.Call call) throws StubServer.Failure {
        String phone = StubServer.phone(call.param("mobile"));
        if (!call.param("code").equals(call.store.lastCode(phone))) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "验证码错误");
        }
        return phone;
    }
}
