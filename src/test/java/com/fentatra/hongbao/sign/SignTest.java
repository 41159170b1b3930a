package com.fentatra.hongbao.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.activity.Webview;
import com.fentatra.hongbao.url.Path;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignTest {
    private final MockWebServer server = new MockWebServer();
    private int signs;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String p = r.getPath();
                String body = "{}";
                if (p.contains("/person/getadver")) {
                    body = "{\"heng\":[{\"img\":\"/files/ad_heng.png\",\"url\":\"http://127.0.0.1/ad\",\"zhi\":\"横幅\"}]}";
                }
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        Path.BASE_URL = server.url("").toString().replaceAll("/$", "");
        UserBean.uid = 10001;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        UserBean.ad = -1;
    }

    private static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean ok = done.call();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable
            if (ok) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successShowsThePointsAndTheServerBannerOpensWebview() throws Exception {
        UserBean.ad = 1;
        final SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class,
                new Intent().putExtra("points", 23)).setup().get();
        assertEquals("+23元宝", ((TextView) activity.findViewById(R.id.tv_point)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.TMBrView).getVisibility());
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        final Intent[] opened = new Intent[1];
        until(() -> {
            activity.findViewById(R.id.img_banner).performClick();
            return (opened[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        assertEquals(Webview.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad", opened[0].getStringExtra("url"));
        assertEquals("横幅", opened[0].getStringExtra("title"));
    }

    @Test
    public void successWithoutServerAdsShowsTheSdkBannerAndCloses() {
        UserBean.ad = -1;
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TMBrView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_banner).getVisibility());
        assertEquals(0, server.getRequestCount());
        click(activity.findViewById(R.id.tv_close));
        assertTrue(activity.isFinishing());
    }
}
