/*
 * Part of the stand-in for the app's own server (see StubServer): the endpoints of the Mine screens that
 * StubServer lacks (avatar upload, the app's download). Each answers from the request and the Store.
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.JsonObject;

import java.util.Base64;

final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/bbpark_new/app/user/uploadHeadPic", call -> {
            Store.User u = call.user();
            byte[] image;
            try {
                image = Base64.getDecoder().decode(call.param("image"));
            } catch (IllegalArgumentException e) {
                throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "图片格式错误");
            }
            String type = call.param("fileType");
            synchronized (call.store) {
                u.headUrl = "/img/head/" + u.id + "-" + image.length + "." + type;
            }
            JsonObject o = new JsonObject();
            o.addProperty("headUrl", call.baseUrl + u.headUrl);
            return o;
        });
    }
}
