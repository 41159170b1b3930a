package com.fentatra.hongbao;

import android.app.Application;

import com.fentatra.hongbao.url.Path;

/**
 * Points Path.BASE_URL at the server named by the Java system property "hongbao.server", when set.
 */
public class HongBaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String server = System.getProperty("hongbao.server");
        if (server != null && !server.isEmpty()) {
            Path.BASE_URL = server;
        }
    }
}
