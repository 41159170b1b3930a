/*
 * Walks the coin screen through a load, a collect and an exchange. Each follow-up yaojia reply is
 * answered before the click that triggers the reload, so the shown total comes from the new reply.
 */
package com.fentatra.hongbao.yao;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YaoActivityTest extends AppTestBase {
    /**
     * coins fills %d and worth fills %s. The screen shows them as N元宝，价值W元, with the worth copied
     * from the reply rather than computed.
     */
    private static final String YAOJIA = "{\"status\":1,\"coins\":%d,\"pending\":0,\"worth\":\"%s\"}";

    @Test
    public void collectsThenExchangesAllCoinsForTheirWorth() throws Exception {
        UserBean.uid = 10001;
        answer("/person/yaojia", String.format(YAOJIA, 120, "0.12"));
        YaoActivity activity = Robolectric.buildActivity(YaoActivity.class).setup().get();
        TextView coins = activity.findViewById(R.id.tv_coins);
        assertEquals("/index.php/index/person/yaojia?uid=10001", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        waitFor(() -> coins.getText().toString().equals("120元宝，价值0.12元"));

        answer("/person/yaojine", "{\"status\":1,\"info\":\"领取成功，获得30元宝\",\"num\":30,\"coins\":150}");
        answer("/person/yaojia", String.format(YAOJIA, 150, "0.15"));
        activity.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> "领取成功，获得30元宝".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> coins.getText().toString().equals("150元宝，价值0.15元"));
        assertEquals("/index.php/index/person/yaojine?uid=10001", server.takeRequest().getPath());

        answer("/person/getyaomoney", "{\"status\":1,\"info\":\"兑换成功\",\"money\":\"0.15\",\"coins\":0}");
        answer("/person/yaojia", String.format(YAOJIA, 0, "0.00"));
        activity.findViewById(R.id.tv_exchange).performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> coins.getText().toString().equals("0元宝，价值0.00元"));
        // Requests queue in arrival order. The yaojia reload after collecting is still waiting
        // here, so it is taken and skipped to reach getyaomoney.
        server.takeRequest();
        // money=0.15 is the worth from the last yaojia reply, sent to exchange all coins.
        assertEquals("/index.php/index/person/getyaomoney?uid=10001&money=0.15", server.takeRequest().getPath());
    }
}
