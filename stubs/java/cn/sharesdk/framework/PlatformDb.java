// Stand-in for ShareSDK's PlatformDb: the stored account of a platform, exported as JSON with the
// keys openid, unionid, token, nickname, icon.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class PlatformDb {
    private final Platform platform;

    PlatformDb(Platform platform) {
        this.platform = platform;
    }

    public String exportData() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : platform.account().entrySet()) json.put(e.getKey(), e.getValue());
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return json.toString();
    }
}
