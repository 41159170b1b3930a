// Stand-in for the offer-wall SDK's OffersManager: takes the user id and the server-callback
// setting the app passes; the local offer wall uses neither.
package xcs.ert.jlj.os;

import android.content.Context;

public class OffersManager {
    private static OffersManager instance;

    private OffersManager() {
    }

    public static synchronized OffersManager getInstance(Context context) {
        if (instance == null) instance = new OffersManager();
        return instance;
    }

    public void setCustomUserId(String userId) {
    }

    public void setUsingServerCallBack(boolean using) {
    }
}
