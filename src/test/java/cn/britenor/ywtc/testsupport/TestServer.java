package cn.britenor.ywtc.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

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

    /** Runs what the network threads posted to the (paused) main looper until done, at most 30 s (the machine may be loaded). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
