// Stand-in for the lechuan (Tuia/Fox) SDK's banner view: an empty view in the layout; there is no
// ad network here, so every loadAd() reports onFailedToReceiveAd() (posted to the main thread).
package com.lechuan.midunovel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FoxStreamerView extends FrameLayout {
    private FoxListener listener;

    public FoxStreamerView(Context context) {
        this(context, null);
    }

    public FoxStreamerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onFailedToReceiveAd();
            }
        });
    }
}
