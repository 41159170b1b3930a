package com.fentatra.hongbao.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.fentatra.hongbao.url.Path;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** MockWebServer answering by action ("person/personal" etc.), with Path.BASE_URL pointed at it. */
public class FakeServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> early = new ArrayList<>();

    public FakeServer() throws IOException {
        // ButterKnife's debounce flag is static: a click whose re-enable never ran (an earlier test
        // that did not idle after it) would block every click of this test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Path.BASE_URL = "http://127.0.0.1:" + server.getPort();
    }

    public FakeServer on(String action, String body) {
        answers.put(action, body);
        return this;
    }

    private static boolean is(RecordedRequest r, String action) {
        String p = r.getPath();
        return p.contains("/" + action + "?") || p.endsWith("/" + action);
    }

    @Override
    public MockResponse dispatch(RecordedRequest r) {
        for (Map.Entry<String, String> e : answers.entrySet()) {
            if (is(r, e.getKey())) return new MockResponse().setBody(e.getValue());
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The next request for this action (others are kept for later calls). */
    public RecordedRequest take(String action) throws InterruptedException {
        for (RecordedRequest r : early) {
            if (is(r, action)) {
                early.remove(r);
                return r;
            }
        }
        RecordedRequest r;
        while ((r = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            if (is(r, action)) return r;
            early.add(r);
        }
        assertNotNull("no request for " + action, r);
        return null;
    }

    /** Runs the main looper until the condition holds (a few seconds at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    public void close() throws IOException {
        server.shutdown();
    }
}
