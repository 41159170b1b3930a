// Stand-in for the LoadSir status-page Callback: a subclass names the layout of one status page.
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {
    /** The layout resource of this status page. */
    protected abstract int onCreateView();

    /** Called when the user taps a status page. */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
