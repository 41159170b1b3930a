// Stand-in for the offer-wall SDK's AdManager (xcs.ert.jlj): keeps the app id and secret the app
// passes; the offers themselves come from the local server (see os.df.DiyOfferWallManager).
package xcs.ert.jlj;

import android.content.Context;

public class AdManager {
    private static AdManager instance;
    private String appId, appSecret;
    private boolean testMode;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.testMode = testMode;
    }
}
