package com.fentatra.hongbao;

import android.app.Application;
import android.content.Intent;

import com.fentatra.hongbao.url.Path;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

/**
 * Points Path.BASE_URL at the server named by the Java system property "hongbao.server", when set,
 * and opens UpgradeActivity when Beta.init (MainActivity) finds a newer version.
 */
public class HongBaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String server = System.getProperty("hongbao.server");
        if (server != null && !server.isEmpty()) {
            Path.BASE_URL = server;
        }
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo info, boolean isManual, boolean isSilence) {
                if (info != null) {
                    startActivity(new Intent(HongBaoApplication.this, UpgradeActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        };
    }
}
