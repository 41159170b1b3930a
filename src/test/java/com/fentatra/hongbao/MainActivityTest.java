/*
 * Drives MainActivity against the base class's mock server. login stores uid 10001 and a default
 * shouyi answer, home() builds the home answer with a window end relative to the Robolectric
 * clock, and open() builds the activity and waits for the countdown text. Each test then checks
 * views, dialogs, toasts, started intents and request counts. An answer set after open() serves
 * the activity's next request for that path, so tests set it just before the click that causes the
 * request.
 */
package com.fentatra.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.sign.YiYuanActivity;
import com.fentatra.hongbao.task.TaskActivity;
import com.fentatra.hongbao.task.activity.Webview;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;
import com.fentatra.hongbao.widget.HBDialog;
import com.fentatra.hongbao.widget.HongBaoDialog;
import com.fentatra.hongbao.widget.LingDialog;
import com.fentatra.hongbao.widget.RewardDialog;
import com.fentatra.hongbao.widget.ZFBActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/** The app's classes are instrumented so that their System.currentTimeMillis() is Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fentatra.hongbao")
public class MainActivityTest extends AppTestBase {
    /**
     * Kept so that tests can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void login() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(app, "uid", 10001);
        // adimg is a static field, so clearing it stops one test's start ad from appearing in
        // another.
        UserBean.adimg = "";
        answer("/person/shouyi", "{\"beishu\":0,\"xiaochengxu\":\"0.3\",\"taojin\":0}");
    }

    private static long now() {
        // Seconds on Robolectric's clock, which the instrumented app classes also read, so home
        // times and the countdown share one clock.
        return ShadowSystem.currentTimeMillis() / 1000;
    }

    /** home answers a window ending this many seconds from now. */
    private void home(long fromNow, String money, int firstbao, int adstatus) {
        // The window end is absolute: fromNow 1800 at clock second 100 gives time 1900.
        answer("/person/home", "{\"status\":1,\"time\":" + (now() + fromNow) + ",\"daymoney\":\"1.23\",\"money\":\""
                + money + "\",\"type\":\"1\",\"firstbao\":" + firstbao + ",\"adstatus\":" + adstatus + "}");
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The countdown text is empty until the home answer has been applied, so waiting for it
        // means the screen is filled.
        waitFor(() -> !text(R.id.couttv).isEmpty());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Unlike the base class's click, this only idles afterwards; it is used for dialog views and
     * views of other activities.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void summaryFillsTodayBalanceAndCountdown() throws Exception {
        home(1800, "5.67", 1, 0);
        open();

        assertEquals("1.23", text(R.id.todaymoney));
        assertEquals("5.67", text(R.id.hbmoney));
        // 1800 s to the window end shows 00:20:00, that is 1800 - 600 = 1200 s, so the countdown
        // runs to the window's opening 600 s before its end.
        assertEquals("下一波红包倒计时\n00:20:00", text(R.id.couttv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner2).getVisibility());
        click(main.findViewById(R.id.invite));
        assertEquals(YiYuanActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void countdownTicksAndTurnsIntoTheWindowText() throws Exception {
        // 602 s to the end leaves 602 - 600 = 2 s until the opening.
        home(602, "5.67", 1, 0);
        open();
        assertEquals("下一波红包倒计时\n00:00:02", text(R.id.couttv));

        // idleFor moves the clock on by one second and runs the tick due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下一波红包倒计时\n00:00:01", text(R.id.couttv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // When the count runs out, the text is expected to switch to the in-window message.
        assertEquals("本时段红包发放中", text(R.id.couttv));
    }

    @Test
    public void claimInsideTheWindowShowsTheAmountAndAgainTheServersRefusal() throws Exception {
        // 300 s to the end is under 600, so the user is already inside the window.
        home(300, "5.67", 1, 0);
        open();
        assertEquals("本时段红包发放中", text(R.id.couttv));
        answer("/person/getdayhongbao", "{\"status\":1,\"money\":\"0.25\"}");
        // Replaces the home answer so that the refresh after the claim shows the new balance of
        // 5.92.
        home(300, "5.92", 1, 0);

        click(main.findViewById(R.id.lingqu));
        // Waits for both the amount dialog and the refreshed balance, since they arrive from
        // separate answers.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HongBaoDialog && "5.92".equals(text(R.id.hbmoney)));
        assertEquals("0.25元", text(ShadowDialog.getLatestDialog(), R.id.tv_hb_money));

        // A second claim gets status 0, and the server's info is expected as a toast.
        answer("/person/getdayhongbao", "{\"status\":0,\"info\":\"本时段红包已领取\"}");
        click(main.findViewById(R.id.lingqu));
        waitFor(() -> "本时段红包已领取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void claimOutsideTheWindowOpensLingDialogWhoseButtonOpensTasks() throws Exception {
        home(1800, "5.67", 1, 0);
        open();

        click(main.findViewById(R.id.lingqu));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LingDialog);
        // The dialog's time is now + 1800, so it shows the moment now + 1200, ten minutes before
        // the end.
        String opens = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date((now() + 1200) * 1000));
        assertEquals("下一波红包 " + opens + " 开始发放", text(dialog, R.id.tv_ling_time));

        click(dialog.findViewById(R.id.tv_ling_ok));
        assertEquals(TaskActivity.class.getName(), next(main).getComponent().getClassName());
        assertFalse(dialog.isShowing());
        // Outside the window the claim never reaches the server.
        assertEquals(0, requested("/getdayhongbao"));
    }

    @Test
    public void windowEdgeShowsTheWindowButClaimsOnlyStrictlyInside() throws Exception {
        // Exactly 600 s to the end is the window's opening edge: the text already reads as open,
        // yet the claim still opens LingDialog and sends nothing.
        home(600, "5.67", 1, 0);
        open();
        assertEquals("本时段红包发放中", text(R.id.couttv));

        click(main.findViewById(R.id.lingqu));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LingDialog);
        assertEquals(0, requested("/getdayhongbao"));
    }

    @Test
    public void newUserPacketIsOfferedAndClaimed() throws Exception {
        // firstbao 0 makes the home screen offer the new-user packet dialog.
        home(1800, "5.67", 0, 0);
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HBDialog);
        assertEquals("新人红包", text(dialog, R.id.tv_hb_title));
        answer("/person/newuser", "{\"status\":1,\"info\":\"领取成功\"}");
        home(1800, "6.67", 1, 0);

        click(dialog.findViewById(R.id.iv_hb_img));
        waitFor(() -> "6.67".equals(text(R.id.hbmoney)));
        assertFalse(dialog.isShowing());
        // The latest dialog is still this one, so no further dialog followed the claim.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, requested("/person/newuser"));
    }

    @Test
    public void homeAdsOpenWebviewWithTheirUrlAndTitle() throws Exception {
        home(1800, "5.67", 1, 1);
        // The xiao entry feeds tw1 and the heng entry feeds the banner; the heng entry's empty zhi
        // checks the default title.
        answer("/person/getadver", "{\"xiao\":[{\"img\":\"/files/x.png\",\"url\":\"http://127.0.0.1:1/x\",\"zhi\":\"小广告\"}],"
                + "\"heng\":[{\"img\":\"/files/h.png\",\"url\":\"http://127.0.0.1:1/h\",\"zhi\":\"\"}],\"da\":[]}");
        open();
        waitFor(() -> requested("/person/getadver") == 1);

        Intent[] started = new Intent[1];
        // Clicks again on each pass, because tw1 opens the ad's URL only after the ad list has
        // arrived.
        waitFor(() -> {
            click(main.findViewById(R.id.tw1));
            started[0] = next(main);
            return started[0] != null && "http://127.0.0.1:1/x".equals(started[0].getStringExtra("url"));
        });
        Activity web = Robolectric.buildActivity(Webview.class, started[0]).setup().get();
        assertEquals("小广告", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        assertEquals("http://127.0.0.1:1/x", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());

        click(main.findViewById(R.id.twbanner));
        web = Robolectric.buildActivity(Webview.class, next(main)).setup().get();
        // An ad with an empty zhi is expected to open with the title 广告.
        assertEquals("广告", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        WebView view = web.findViewById(R.id.web);   // a link of another scheme goes to its app
        // A link of a non-web scheme is expected to be intercepted and started as an intent
        // carrying that link as its data.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        assertEquals("tel:10086", next(web).getDataString());
    }

    @Test
    public void startAdDialogOpensTheAlipayScreen() throws Exception {
        // A start-ad image on the mock server; type 0 selects the start ad that leads to
        // ZFBActivity.
        UserBean.adimg = base + "/files/ad_da.png";
        UserBean.type = 0;
        home(1800, "5.67", 1, 0);
        open();

        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.iv_hb_img));
        Intent intent = next(main);
        assertEquals(ZFBActivity.class.getName(), intent.getComponent().getClassName());
        // The ad image is expected to be cleared once used, so the start ad is shown only once.
        assertEquals("", UserBean.adimg);

        Activity zfb = Robolectric.buildActivity(ZFBActivity.class, intent).setup().get();
        assertEquals("支付宝红包", ((TextView) zfb.findViewById(R.id.tv_title)).getText().toString());
        click(zfb.findViewById(R.id.img));
        // The payment app is not installed in the Robolectric package manager, so tapping the
        // image is expected to give this toast.
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adListWithoutABannerOrWithoutAnAnswerKeepsHomeRunning() throws Exception {
        home(1800, "5.67", 1, 1);
        // The first ad answer has no banner entry, and the second, used on the reload after
        // resume, is a 500 error.
        answer("/person/getadver", "{\"xiao\":[{\"img\":\"/files/x.png\",\"url\":\"http://127.0.0.1:1/x\",\"zhi\":\"小广告\"}],"
                + "\"heng\":[],\"da\":[]}", new MockResponse().setResponseCode(500));
        open();
        waitFor(() -> {
            click(main.findViewById(R.id.tw1));
            Intent started = next(main);
            return started != null && "http://127.0.0.1:1/x".equals(started.getStringExtra("url"));
        });

        // Pausing and resuming makes the activity ask for the ads again, which gets the 500
        // answer.
        controller.pause().resume();
        waitFor(() -> requested("/person/getadver") == 2);
        // Gives the failed answer time to arrive and its callbacks time to run before checking
        // that the activity is still open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void rankingRewardShowsOnceFromABalanceOf20ToARankedUser() throws Exception {
        // The first ranking answer lists another uid and the second lists this user; the last
        // answer is repeated for later requests.
        answer("/person/xiapaihang", "{\"data\":[{\"puid\":10002}]}", "{\"data\":[{\"puid\":10001}]}");
        home(1800, "20.00", 1, 0);
        // The single home answer is repeated for every home request, so this 300 ms delay applies
        // to each home load.
        answers.get("/person/home").peek().setHeadersDelay(300, TimeUnit.MILLISECONDS);
        open();
        // On the first open the user is not in the ranking, so there is no reward notice even with
        // a balance of 20.00.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RewardDialog);

        // On the second open the ranking lists uid 10001, so the reward notice is expected.
        open();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof RewardDialog);

        controller.pause().resume();
        // A third home load after resume must leave the same reward dialog as the latest one, so
        // the notice is not shown again.
        waitFor(() -> requested("/person/home") == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(reward, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backPressesTwoSecondsApartDoNotExit() throws Exception {
        home(1800, "5.67", 1, 0);
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the clock starts near 0

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Presses 2.5 s apart are more than two seconds apart, so the second press is expected to
        // toast again rather than exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }
}
