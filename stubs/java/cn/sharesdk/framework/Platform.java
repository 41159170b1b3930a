// Stand-in for ShareSDK's Platform: no WeChat here, so showUser() authorises a local account that
// the stand-in makes once and keeps (SharedPreferences "sharesdk_standin"), reporting onComplete
// from a background thread; share() reports onComplete on the main thread, posted so that a
// listener set right after share() still hears it.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private volatile PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public static class ShareParams {
        private String title, text, url, imagePath;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return "1".equals(get("auth_" + name)) && get("token") != null;
    }

    /**
     * removeCookie is ignored in this stub. ShareSDK also uses it to decide whether to clear the
     * platform's web login cookies.
     */
    public void removeAccount(boolean removeCookie) {
        put("auth_" + name, null);
        put("token", null);
    }

    public void showUser(String account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                put("token", UUID.randomUUID().toString().replace("-", ""));
                put("auth_" + name, "1");
                PlatformActionListener l = listener;
                if (l != null) l.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>(account()));
            }
        }, "sharesdk-showUser").start();
    }

    /**
     * params are ignored here and onComplete is the only outcome. ShareSDK passes them to the
     * platform's app, and a share there may also end in onError or onCancel.
     */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l != null) l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    public PlatformDb getDb() {
        return new PlatformDb(this);
    }

    /** The local account: made on first use, then kept. */
    synchronized Map<String, String> account() {
        if (get("openid") == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            put("openid", "o" + id.substring(0, 27));
            put("unionid", "u" + id.substring(5, 32));
            put("nickname", "微信用户" + id.substring(0, 4));
            put("icon", "");
        }
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"openid", "unionid", "token", "nickname", "icon"}) {
            String v = get(k);
            m.put(k, v == null ? "" : v);
        }
        return m;
    }

    private static SharedPreferences prefs() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("sharesdk_standin", Context.MODE_PRIVATE);
        } catch (Exception e) {
            throw new IllegalStateException("no application to keep the account in", e);
        }
    }

    private static synchronized String get(String key) {
        return prefs().getString(key, null);
    }

    private static synchronized void put(String key, String value) {
        if (value == null) prefs().edit().remove(key).commit();
        else prefs().edit().putString(key, value).commit();
    }
}
