// Stand-in for the offer-wall SDK's AdManager (xcs.ert.jlj): init() has nothing to set up, since
// the offers come from the local server (see os.df.DiyOfferWallManager).
package xcs.ert.jlj;

import android.content.Context;

public class AdManager {
    private static AdManager instance;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }
}
