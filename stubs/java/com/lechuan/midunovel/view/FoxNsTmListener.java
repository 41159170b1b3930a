// Stand-in for the lechuan (Tuia/Fox) SDK's custom-ad listener: an ad's JSON, or no ad.
package com.lechuan.midunovel.view;

public interface FoxNsTmListener {
    void onReceiveAd(String jsonString);

    void onFailedToReceiveAd();
}
