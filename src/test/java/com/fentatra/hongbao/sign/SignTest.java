/*
 * Robolectric tests drive the sign-in screen and its success screen against canned server replies.
 * setUp fixes the user id the screens send. tearDown sets UserBean.ad back to -1, so a test that
 * turns server ads on does not leak into the next one. The first test walks the sign-in board, a
 * granted sign-in, a refused one and the screen's buttons; the other two check the success screen
 * with and without server banners.
 */
package com.fentatra.hongbao.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.task.activity.Webview;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignTest extends AppTestBase {
    @Before
    public void setUp() {
        // UserBean.uid is a static field shared by every test in the JVM, so it is set again
        // before each one.
        UserBean.uid = 10001;
    }

    @After
    public void tearDown() {
        UserBean.ad = -1;
    }

    @Test
    public void signInShowsTheBoardOpensSuccessWithThePointsThenShowsTheRefusal() throws Exception {
        // The board reply lists two signers against a total of 5, so the header shows the server
        // total while only the first two name slots fill and the third stays empty.
        answer("/signapi/yousign", "{\"status\":1,\"signed\":0,\"days\":0,\"coins\":0,\"total\":5,\"data\":["
                + "{\"uid\":10002,\"uname\":\"小红\",\"avatar\":\"\",\"points\":12,\"addtime\":1700000000},"
                + "{\"uid\":10003,\"uname\":\"小明\",\"avatar\":\"\",\"points\":9,\"addtime\":1700000000}]}");
        answer("/signapi/sign", "{\"status\":1,\"info\":\"签到成功\",\"points\":23,\"days\":1,\"coins\":23}");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The board loads asynchronously after setup, so the test waits on the header text before
        // reading any slot.
        waitFor(() -> text(activity, R.id.total).equals("今日已有5人签到"));
        assertEquals("小明", text(activity, R.id.tv_user_name2));
        assertEquals("+9", text(activity, R.id.tv_point2));
        assertEquals("", text(activity, R.id.tv_user_name3));

        // A granted sign-in opens SuccessActivity carrying the points from the sign reply, 23
        // here.
        click(activity, R.id.tv_day_sign);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(23, success.getIntExtra("points", 0));

        // The sign path now answers with status 0, so the second tap must toast the server's info
        // text and start no screen. The success intent was already taken off the queue above, so
        // the null check covers only this tap.
        answer("/signapi/sign", "{\"status\":0,\"info\":\"今日已签到\"}");
        click(activity, R.id.tv_day_sign);
        waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.tv_get_share_info);
        assertEquals(InviteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // relative_top acts as the back control and finishes the screen.
        click(activity, R.id.relative_top);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void successShowsThePointsAndTheServerBannerOpensWebview() throws Exception {
        // This is any ad flag other than the -1 left by tearDown; with 1 the success screen asks
        // the server for banners and hides the SDK banner.
        UserBean.ad = 1;
        answer("/person/getadver", "{\"heng\":[{\"img\":\"/files/ad_heng.png\",\"url\":\"http://127.0.0.1/ad\",\"zhi\":\"横幅\"}]}");
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class,
                new Intent().putExtra("points", 23)).setup().get();
        assertEquals("+23元宝", text(activity, R.id.tv_point));
        assertEquals(View.GONE, activity.findViewById(R.id.TMBrView).getVisibility());
        // Blocks for up to five seconds until the ad request reaches the mock server, so its reply
        // is under way before the banner is tapped.
        server.takeRequest(5, TimeUnit.SECONDS);
        // The banner may be tapped before the reply is bound to it, so the tap repeats until it
        // starts a screen. The Webview then gets the entry's url, and its zhi text as the title.
        waitFor(() -> {
            click(activity, R.id.img_banner);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Webview.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad", opened.getStringExtra("url"));
        assertEquals("横幅", opened.getStringExtra("title"));
    }

    @Test
    public void successWithoutServerAdsShowsTheSdkBannerAndCloses() {
        // Started with no points extra and with ad still at -1, the screen must show the SDK
        // banner, hide img_banner and send no request at all.
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TMBrView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_banner).getVisibility());
        assertEquals(0, server.getRequestCount());
        click(activity, R.id.tv_close);
        assertTrue(activity.isFinishing());
    }
}
