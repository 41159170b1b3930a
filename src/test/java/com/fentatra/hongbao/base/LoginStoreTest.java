package com.fentatra.hongbao.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginStoreTest {

    @Test
    public void loginAndSettingsSurviveARestart() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(context, "uid", 100234);
        SharedPreferencesUtils.setParam(context, "headimg", "http://127.0.0.1/a.png");
        SharedPreferencesUtils.setParam(context, "nickname", "小明");
        SharedPreferencesUtils.setParam(context, "zfb", "a@b.cn");
        SharedPreferencesUtils.setParam(context, "TAOJINID", "tj1");
        SharedPreferencesUtils.setParam(context, "chapin", 42);
        UserBean.uid = 0;
        UserBean.nickname = "";

        UserBean.getUser(context);
        Config.getConfig(context);

        assertEquals(100234, UserBean.uid);
        assertEquals("http://127.0.0.1/a.png", UserBean.headimg);
        assertEquals("小明", UserBean.nickname);
        assertEquals("a@b.cn", UserBean.zfb);
        assertEquals(-1, UserBean.ad);
        assertEquals("tj1", Config.TAOJINID);
        assertEquals(42, Config.chapin);
        assertEquals("", Config.YMKEY);
    }
}
