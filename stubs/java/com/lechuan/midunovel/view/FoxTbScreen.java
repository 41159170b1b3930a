// Stand-in for the lechuan (Tuia/Fox) SDK's interstitial: there is no ad network here, so every
// loadAd() reports onFailedToReceiveAd() (posted to the main thread) and nothing is shown.
package com.lechuan.midunovel.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FoxTbScreen {
    private volatile FoxListener listener;
    private volatile boolean destroyed;

    public FoxTbScreen(Activity activity) {
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FoxListener l = listener;
                if (!destroyed && l != null) l.onFailedToReceiveAd();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
