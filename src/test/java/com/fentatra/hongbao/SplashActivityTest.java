/*
 * Robolectric tests that launch SplashActivity against the mock server's /person/systeminfo reply
 * and check which screen it opens next. With a good reply and no stored uid, it opens
 * WXLoginActivity, and the reply's values end up in Config, UserBean and shared preferences. With
 * a 500 reply and a stored uid, it opens MainActivity using the stored settings. Both tests
 * register their server reply before calling launch().
 */
package com.fentatra.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fentatra.hongbao.base.Config;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    private Activity splash;

    /**
     * Waits for the splash to start its next screen, asserts that it finished itself, and returns
     * that intent. peek leaves the intent queued, so getNextStartedActivity still returns it here.
     */
    private Intent launch() throws Exception {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void storesTheSettingsAndOpensLoginWithoutALogin() throws Exception {
        answer("/person/systeminfo", "{\"status\":1,\"YMKEY\":\"ym\",\"YMSECRET\":\"ys\",\"TAOJINID\":\"1001\","
                + "\"TAOJINSECRET\":\"ts\",\"splash\":1,\"maintop\":2,\"mainbanner\":3,\"mainleft\":4,\"mainright\":5,"
                + "\"chapin\":6,\"WXappid\":\"wx1\",\"type\":2,\"adimg\":\"http://a/ad.png\",\"adurl\":\"http://a\","
                + "\"divide\":\"0.8\",\"qq\":\"800000001\",\"servicewx\":\"kf\"}");
        Intent next = launch();

        assertEquals(WXLoginActivity.class.getName(), next.getComponent().getClassName());
        Context c = splash;
        // Reloads Config's static fields from what the app stored, so the checks below cover the
        // saved settings and not only the values set in memory during launch.
        Config.getConfig(c);
        assertEquals("1001", Config.TAOJINID);
        assertEquals("ys", Config.YMSECRET);
        assertEquals(2, Config.maintop);
        assertEquals(6, Config.chapin);
        assertEquals("wx1", Config.WXappid);
        assertEquals("800000001", SharedPreferencesUtils.getParam(c, "qq", ""));
        assertEquals(2, UserBean.type);
        assertEquals("http://a/ad.png", UserBean.adimg);
        assertEquals("0.8", UserBean.divide);
        // UserBean fields are static and outlive this test, so these two are put back before later
        // tests read them.
        UserBean.adimg = "";
        UserBean.divide = "1.0";
    }

    @Test
    public void withAStoredLoginAndNoAnswerItOpensHomeWithTheStoredSettings() throws Exception {
        answer("/person/systeminfo", new MockResponse().setResponseCode(500));
        Context app = RuntimeEnvironment.getApplication();
        // With uid 10001 stored and the server failing, the splash is expected to open
        // MainActivity and load that uid into UserBean.
        SharedPreferencesUtils.setParam(app, "uid", 10001);
        SharedPreferencesUtils.setParam(app, "TAOJINID", "1001");

        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10001, UserBean.uid);
        Config.getConfig(app);
        assertEquals("1001", Config.TAOJINID);
    }
}
