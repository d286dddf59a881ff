/*
 * Part of the stand-in for the app's own server (see StubServer): the endpoints of the Mine screens that
 * StubServer lacks (avatar upload, the app's download). Each answers from the request and the Store.
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        server.on(server.store().version.url, call -> apk(call.store.version));
    }

    /**
     * The package of the offered version: a zip (as an APK is) holding the version's number and notes and
     * 64 KB of filler, stored uncompressed, so that a download reports several steps of progress.
     */
    private static byte[] apk(Store.Version version) throws StubServer.Failure {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((version.versionNo + "\n" + version.description).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[64 * 1024]);
        } catch (IOException e) {
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, e.getMessage());
        }
        return bytes.toByteArray();
    }
}
