// Stand-in for the lechuan (Tuia/Fox) SDK's custom ad: there is no ad network here, so every
// loadAd() reports onFailedToReceiveAd(), posted to the main thread so that a listener set right
// after loadAd() hears it.
package com.lechuan.midunovel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FoxCustomerTm {
    private volatile FoxNsTmListener listener;
    private volatile boolean destroyed;

    public FoxCustomerTm(Context context) {
    }

    public void setAdListener(FoxNsTmListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FoxNsTmListener l = listener;
                if (!destroyed && l != null) l.onFailedToReceiveAd();
            }
        });
    }

    /** No ad was shown, so there is no exposure to report. */
    public void adExposed() {
    }

    /** No ad was shown, so there is no click to report. */
    public void adClicked() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
