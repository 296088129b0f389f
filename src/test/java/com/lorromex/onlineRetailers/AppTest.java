package com.lorromex.onlineRetailers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.zsxf.framework.pay.InitPayConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StandInServer;

/**
 * Runs each test against its own stand-in server on this machine, pointed at by the app's setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;
    private HttpServer fixed;

    @Before
    public void startServer() throws IOException {
        // utilcodex's preferences object and the pay flags outlive a test in this JVM: start each test from empty ones
        SPUtils.getInstance().clear();
        InitPayConfig.QQ_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = InitPayConfig.WX_H5_INIT_FLAG = InitPayConfig.ALI_INIT_FLAG = false;
        useData(data -> { });
    }

    @After
    public void stopServer() {
        server.stop();
        if (fixed != null) {
            fixed.stop(0);
        }
    }

    /** Points the app at a server that answers every request with the same body; counts its answers. */
    protected AtomicInteger answerAll(String body) throws IOException {
        AtomicInteger answered = new AtomicInteger();
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", ex -> {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
            answered.incrementAndGet();
        });
        fixed.start();
        System.setProperty("app.server", "http://127.0.0.1:" + fixed.getAddress().getPort() + "/");
        return answered;
    }

    /** Waits for that many answers, then lets the main looper run their callbacks. */
    protected static void settle(AtomicInteger answered, int count) {
        waitFor(() -> answered.get() == count);
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Restarts the server on a changed copy of its data file. */
    protected void useData(Consumer<JsonObject> change) throws IOException {
        if (server != null) {
            server.stop();
        }
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, file.toString());
        System.setProperty("app.server", server.baseUrl());
    }

    /** Lets the main looper and the clock run until the condition holds, as answers arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
