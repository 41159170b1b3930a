// Stand-in for the lechuan (Tuia/Fox) SDK's banner/interstitial listener.
package com.lechuan.midunovel.view;

public interface FoxListener {
    void onReceiveAd();

    void onFailedToReceiveAd();

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();
}
