package com.fentatra.hongbao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentatra.hongbao.url.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A MockWebServer at 127.0.0.1 set as the app's server, answering by a part of the path ("#" marks its end;
 * the longest part that fits; each part's answers in turn, the last one repeated).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, Deque<MockResponse>> answers = new ConcurrentHashMap<>();
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<RecordedRequest> early = new ArrayList<>();
    protected String base;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's debounce flag is static: a click whose re-enable never ran blocks every later click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public synchronized MockResponse dispatch(RecordedRequest r) {
                requests.add(r.getPath());
                String key = null;
                for (String k : answers.keySet())
                    if (is(r.getPath(), k) && (key == null || k.length() > key.length())) key = k;
                if (key == null) return new MockResponse().setResponseCode(404);
                Deque<MockResponse> q = answers.get(key);
                return q.size() > 1 ? q.poll() : q.peek();
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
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

    private static boolean is(String path, String part) {
        return (path + "#").contains(part);
    }

    /** Answers requests for this part of the path with these bodies (String, byte[] or MockResponse) in turn. */
    protected void answer(String part, Object... bodies) {
        Deque<MockResponse> q = new ArrayDeque<>();
        for (Object b : bodies)
            q.add(b instanceof MockResponse ? (MockResponse) b : b instanceof byte[]
                    ? new MockResponse().setBody(new Buffer().write((byte[]) b)) : new MockResponse().setBody((String) b));
        answers.put(part, q);
    }

    /** The number of requests whose path has this part. */
    protected long requested(String part) {
        return requests.stream().filter(p -> is(p, part)).count();
    }

    /** The next request for this part of the path (others are kept for later calls). */
    protected RecordedRequest take(String part) throws InterruptedException {
        for (RecordedRequest r : early) {
            if (is(r.getPath(), part)) {
                early.remove(r);
                return r;
            }
        }
        RecordedRequest r;
        while ((r = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            if (is(r.getPath(), part)) return r;
            early.add(r);
        }
        throw new AssertionError("no request for " + part);
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(Duration.ZERO, condition);
    }

    /** Runs the main looper, moving its clock on by step each time, until the condition holds (at most 5 s). */
    protected static void waitFor(Duration step, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Clicks, letting ButterKnife's click debounce re-enable before and after. */
    protected static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
