package cn.britenor.ywtc.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.britenor.ywtc.http.Urls;
import cn.britenor.ywtc.stub.server.StubServer;

/**
 * Starts the replacement server (once per class loader), puts its state back to the seed, and points the
 * setting ywtc.server at it. Call start() before the app reads a server address: http.Urls and
 * config.AppConstants read the setting when they are loaded.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static StubServer start() throws IOException {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("ywtc.server", server.getBaseUrl());
        }
        server.reset();
        if (!server.getBaseUrl().equals(Urls.SERVER)) {
            throw new IllegalStateException("http.Urls was loaded before ywtc.server was set: " + Urls.SERVER);
        }
        return server;
    }

    /**
     * Alipay's notice to the server that it was paid (the test plays Alipay): the fields of the last order the
     * Alipay stand-in took, with trade_status TRADE_SUCCESS, posted as a form to the order's notify_url.
     */
    public static void alipayNotice() throws IOException {
        StringBuilder form = new StringBuilder("trade_status=TRADE_SUCCESS");
        String url = null;
        Matcher field = Pattern.compile("(\\w+)=\"(.*?)\"(?=&\\w+=\"|$)").matcher(PayTask.ORDERS.get(PayTask.ORDERS.size() - 1));
        while (field.find()) {
            url = field.group(1).equals("notify_url") ? field.group(2) : url;
            form.append('&').append(field.group(1)).append('=').append(URLEncoder.encode(field.group(2), "UTF-8"));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        if (post.getResponseCode() != 200) {
            throw new IOException(url + " answers " + post.getResponseCode());
        }
        post.getInputStream().close();
    }

    /** Runs what the network threads posted to the (paused) main looper until done, at most 30 s (the machine may be loaded). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
