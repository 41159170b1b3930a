// Stand-in for the ImmersionBar 2.x status-bar helper (com.gyf.barlibrary): collects the settings
// the app asks for and applies them to the activity's window in init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private int statusBarColorRes;           // 0 = not set
    private Boolean fitsSystemWindows;       // null = leave the content as it is
    private boolean transparent;
    private boolean darkFont;
    private float darkAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** One bar per activity: with() in onDestroy finds the one set up in onCreate. */
    public static synchronized ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        transparent = false;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Status and navigation bars transparent, the content drawn behind them. */
    public ImmersionBar transparentBar() {
        transparent = true;
        statusBarColorRes = 0;
        return this;
    }

    /** Dark status-bar icons; where the system can't draw them, the bar is darkened by alpha. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkAlpha = alpha;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (window == null || Build.VERSION.SDK_INT < 21) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        int color;
        if (transparent) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            color = Color.TRANSPARENT;
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (statusBarColorRes != 0) {
            color = ContextCompat.getColor(activity, statusBarColorRes);
        } else if (darkFont) {
            color = Color.WHITE;     // dark icons asked for on an unset bar: a light bar
        } else {
            color = window.getStatusBarColor();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            ui = darkFont ? ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont && color != Color.TRANSPARENT) {
            color = blendBlack(color, darkAlpha);
        }
        window.setStatusBarColor(color);
        decor.setSystemUiVisibility(ui);
        if (fitsSystemWindows != null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (root != null) {
                root.setFitsSystemWindows(fitsSystemWindows);
                root.requestApplyInsets();
            }
        }
    }

    public void destroy() {
        synchronized (ImmersionBar.class) {
            BARS.remove(activity);
        }
    }

    private static int blendBlack(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
