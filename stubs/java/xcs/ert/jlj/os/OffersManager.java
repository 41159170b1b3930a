// Stand-in for the offer-wall SDK's OffersManager: keeps the user id and the server-callback
// setting the app passes.
package xcs.ert.jlj.os;

import android.content.Context;

public class OffersManager {
    private static OffersManager instance;
    private String customUserId;
    private boolean usingServerCallBack;

    private OffersManager() {
    }

    public static synchronized OffersManager getInstance(Context context) {
        if (instance == null) instance = new OffersManager();
        return instance;
    }

    public void setCustomUserId(String userId) {
        customUserId = userId;
    }

    public void setUsingServerCallBack(boolean using) {
        usingServerCallBack = using;
    }
}
