package com.fentatra.hongbao.task;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A MockWebServer answering by a part of the path ("#" marks its end; each key's answers in turn, the last
 * one repeated), and a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TaskTestBase {
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, ArrayDeque<Object>> answers = new ConcurrentHashMap<>();
    protected final List<String> paths = new CopyOnWriteArrayList<>();
    protected String url;

    @Before
    public void setUpServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                paths.add(r.getPath());
                for (Map.Entry<String, ArrayDeque<Object>> e : answers.entrySet()) {
                    if (!(r.getPath() + "#").contains(e.getKey())) continue;
                    ArrayDeque<Object> q = e.getValue();
                    Object body = q.size() > 1 ? q.poll() : q.peek();
                    return body instanceof byte[] ? new MockResponse().setBody(new Buffer().write((byte[]) body))
                            : new MockResponse().setBody((String) body);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = "http://127.0.0.1:" + server.getPort();
        Path.BASE_URL = url;
        System.setProperty("hongbao.server", url);
        Context c = RuntimeEnvironment.getApplication();
        Object[] prefs = {"uid", 10001, "add", "0", "tjadd", "0", "wxapp", "2", "TAOJINID", "tj", "TAOJINSECRET", "sec"};
        for (int i = 0; i < prefs.length; i += 2) SharedPreferencesUtils.setParam(c, (String) prefs[i], prefs[i + 1]);
    }

    @After
    public void tearDownServer() throws Exception {
        System.clearProperty("hongbao.server");
        server.shutdown();
    }

    protected void answer(String pathPart, Object... bodies) {
        answers.put(pathPart, new ArrayDeque<>(Arrays.asList(bodies)));
    }

    /** Runs the main looper, its clock going with real time, until cond holds (at most 5 s). */
    protected static void await(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.call()) return;
            Thread.sleep(20);
        }
        fail("condition not met in 5 s");
    }

    protected long requests(String pathPart) {
        long n = 0;
        for (String p : paths) if ((p + "#").contains(pathPart)) n++;
        return n;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }
}
