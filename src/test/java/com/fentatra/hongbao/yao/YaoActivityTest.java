package com.fentatra.hongbao.yao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.url.Path;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YaoActivityTest {
    private final MockWebServer server = new MockWebServer();
    /** The server's coins: 1000 to the yuan; collecting adds 30. */
    private int coins = 120;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void collectsThenExchangesAllCoinsForTheirWorth() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String p = r.getPath(), body;
                if (p.contains("/person/yaojine?uid=10001")) {
                    coins += 30;
                    body = "{\"status\":1,\"info\":\"领取成功，获得30元宝\",\"num\":30,\"coins\":" + coins + "}";
                } else if (p.contains("/person/getyaomoney?uid=10001&money=")) {
                    coins -= (int) Math.round(Double.parseDouble(p.substring(p.indexOf("money=") + 6)) * 1000);
                    body = "{\"status\":1,\"info\":\"兑换成功\",\"coins\":" + coins + "}";
                } else {
                    body = String.format("{\"status\":1,\"coins\":%d,\"pending\":0,\"rate\":1000,\"worth\":\"%.2f\",\"per_hour\":60,\"max\":600}", coins, coins / 1000.0);
                }
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        Path.BASE_URL = server.url("").toString().replaceAll("/$", "");
        UserBean.uid = 10001;
        YaoActivity activity = Robolectric.buildActivity(YaoActivity.class).setup().get();
        final TextView coinsView = activity.findViewById(R.id.tv_coins);
        assertEquals("/index.php/index/person/yaojia?uid=10001", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        until(() -> coinsView.getText().toString().equals("120元宝，价值0.12元"));

        activity.findViewById(R.id.tv_collect).performClick();
        until(() -> "领取成功，获得30元宝".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> coinsView.getText().toString().equals("150元宝，价值0.15元"));

        activity.findViewById(R.id.tv_exchange).performClick();
        until(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> coinsView.getText().toString().equals("0元宝，价值0.00元"));
        assertEquals("/index.php/index/person/yaojine?uid=10001", server.takeRequest().getPath());
        server.takeRequest();
        assertEquals("/index.php/index/person/getyaomoney?uid=10001&money=0.15", server.takeRequest().getPath());
    }
}
