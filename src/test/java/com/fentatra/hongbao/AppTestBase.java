package com.fentatra.hongbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentatra.hongbao.url.Path;

import org.junit.After;
import org.junit.Before;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A MockWebServer answering by path (the first key the path contains), set as the app's server. */
public abstract class AppTestBase {
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    protected String base;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                for (Map.Entry<String, MockResponse> e : answers.entrySet()) {
                    if (request.getPath().contains(e.getKey())) return e.getValue();
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getPort();
        Path.BASE_URL = base;
        System.setProperty("hongbao.server", base);
    }

    @After
    public void stopServer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife's click debouncer re-enable
        System.clearProperty("hongbao.server");
        server.shutdown();
    }

    protected void answer(String path, String json) {
        answers.put(path, new MockResponse().setBody(json));
    }

    /** The requests whose path contains this part. */
    protected long requested(String part) {
        return requests.stream().filter(p -> p.contains(part)).count();
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
