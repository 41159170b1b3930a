/*
 * Robolectric tests of WXLoginActivity's login button against the mock /api/wxLogin. clickLogin
 * can install a package named com.tencent.mm, then builds the activity and clicks wx_login.
 * Without that package no request is sent and a toast appears. On status 1 the reply's user is
 * saved to UserBean and shared preferences and MainActivity opens; on status 0 the reply's info is
 * toasted.
 */
package com.fentatra.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXLoginActivityTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Installing a PackageInfo that carries only this package name is enough for the login to
     * proceed, as the first two tests show.
     */
    private WXLoginActivity clickLogin(boolean wechatInstalled) {
        if (wechatInstalled) {
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            shadowOf(app.getPackageManager()).installPackage(wechat);
        }
        WXLoginActivity activity = Robolectric.buildActivity(WXLoginActivity.class).setup().get();
        activity.findViewById(R.id.wx_login).performClick();
        return activity;
    }

    @Test
    public void loginSavesTheUserAndOpensHome() throws Exception {
        answer("/api/wxLogin", "{\"status\":1,\"info\":\"登录成功\",\"data\":{\"uid\":10005,"
                + "\"avatar\":\"http://a/b.png\",\"uname\":\"小明\",\"aliacount\":\"a@b.cn\"}}");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "10002"));
        // The login reads openid, unionid and nickname from this preferences file and sends them
        // as query parameters.
        app.getSharedPreferences("sharesdk_standin", Context.MODE_PRIVATE).edit()
                .putString("openid", "o1").putString("unionid", "u1").putString("nickname", "Tom&Jerry 小明").apply();

        WXLoginActivity activity = clickLogin(true);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String path = requests.get(0);
        assertTrue(path, path.contains("unionid=u") && path.contains("&pid=10002&"));
        // The nickname contains an ampersand and a space. Decoding it back intact shows it was
        // URL-encoded, since a raw & would have cut the parameter off after Tom.
        assertEquals("Tom&Jerry 小明", server.takeRequest().getRequestUrl().queryParameter("nickname"));
        assertEquals(10005, UserBean.uid);
        assertEquals(10005, SharedPreferencesUtils.getParam(app, "uid", 0));
        // The stored nickname is the server's uname rather than the one sent, and aliacount is
        // stored under zfb.
        assertEquals("小明", SharedPreferencesUtils.getParam(app, "nickname", ""));
        assertEquals("a@b.cn", SharedPreferencesUtils.getParam(app, "zfb", ""));
    }

    @Test
    public void refusalShowsTheServersInfo() throws Exception {
        answer("/api/wxLogin", "{\"status\":0,\"info\":\"账号已被封禁\"}");

        WXLoginActivity activity = clickLogin(true);
        waitFor(() -> "账号已被封禁".equals(ShadowToast.getTextOfLatestToast()));

        // After a refusal the latest dialog must be closed and no screen opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutWechatNothingIsSent() throws Exception {
        clickLogin(false);

        assertEquals("微信未安装,请先安装微信", ShadowToast.getTextOfLatestToast());
        // There is no request to wait on here, so the test pauses briefly to give any background
        // request time to reach the server before counting.
        Thread.sleep(200);
        assertEquals(0, server.getRequestCount());
    }
}
