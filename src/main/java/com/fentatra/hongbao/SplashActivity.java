/*
 * Requests the settings at Path.System(), copies each known key into shared preferences and a few
 * into static UserBean fields, then opens MainActivity or WXLoginActivity. The choice depends on
 * the uid that UserBean holds after getUser. Navigation happens only inside the download callback,
 * and it runs even when parsing fails.
 */
package com.fentatra.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: stores the server's settings (systeminfo) where the app reads them, then opens
 * home after a login, else the login screen. Without an answer it goes on with what is stored.
 */
public class SplashActivity extends Activity {
    /**
     * These keys are saved as strings via optString; a key absent from the answer is skipped, so
     * its stored value stays.
     */
    private static final String[] TEXTS = {"YMKEY", "YMSECRET", "TAOJINID", "TAOJINSECRET", "WXappid", "qq"};
    /**
     * These keys are saved as ints via optInt; a value that is present but not numeric is stored
     * as 0.
     */
    private static final String[] NUMBERS = {"splash", "maintop", "mainbanner", "mainleft", "mainright", "chapin"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkHttpDownloadJsonUtil.downloadJson(this, Path.System(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject settings = new JSONObject(json);
                    for (String key : TEXTS) {
                        if (settings.has(key)) SharedPreferencesUtils.setParam(SplashActivity.this, key, settings.optString(key));
                    }
                    for (String key : NUMBERS) {
                        if (settings.has(key)) SharedPreferencesUtils.setParam(SplashActivity.this, key, settings.optInt(key));
                    }
                    // Each fallback is the field's current value, so a missing key leaves the
                    // field unchanged.
                    UserBean.type = settings.optInt("type", UserBean.type);
                    UserBean.adimg = settings.optString("adimg", UserBean.adimg);
                    UserBean.adurl = settings.optString("adurl", UserBean.adurl);
                    UserBean.divide = settings.optString("divide", UserBean.divide);
                } catch (JSONException e) {
                    // no answer: the stored settings stay
                }
                UserBean.getUser(SplashActivity.this);
                // A uid of 0 counts as not logged in. finish() removes the splash so Back does not
                // return to it.
                startActivity(new Intent(SplashActivity.this, UserBean.uid != 0 ? MainActivity.class : WXLoginActivity.class));
                finish();
            }
        });
    }
}
