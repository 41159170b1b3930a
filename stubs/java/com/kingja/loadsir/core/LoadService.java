// Stand-in for LoadSir's LoadService: a frame that takes the content view's place (in its parent,
// if it has one); showSuccess() shows the content, showCallback(Class) inflates that Callback's
// layout in its place, and a tap on it calls the OnReloadListener.
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View content;
    private final Callback.OnReloadListener reloadListener;
    private final Map<Class<?>, View> pages = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    LoadService(View target, Callback.OnReloadListener listener) {
        content = target;
        reloadListener = listener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(loadLayout, index, lp);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (View page : pages.values()) page.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showCallback(final Class<? extends Callback> callbackClass) {
        onMain(new Runnable() {
            @Override
            public void run() {
                View page = pages.get(callbackClass);
                if (page == null) {
                    // Any Callback subclass with a no-argument constructor is built here the first
                    // time it is shown; the library shows only callbacks added to its builder and
                    // throws IllegalArgumentException for any other.
                    page = inflate(callbackClass);
                    pages.put(callbackClass, page);
                    loadLayout.addView(page, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                for (View other : pages.values()) other.setVisibility(other == page ? View.VISIBLE : View.GONE);
                // The content is always hidden while a page shows; in the library, a callback's
                // getSuccessVisible() can keep it visible.
                content.setVisibility(View.INVISIBLE);
            }
        });
    }

    private View inflate(Class<? extends Callback> callbackClass) {
        int layoutId;
        try {
            java.lang.reflect.Constructor<? extends Callback> ctor = callbackClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            Callback callback = ctor.newInstance();
            // onCreateView() is protected in another package: reached by reflection.
            java.lang.reflect.Method m = Callback.class.getDeclaredMethod("onCreateView");
            m.setAccessible(true);
            layoutId = (Integer) m.invoke(callback);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot build status page " + callbackClass, e);
        }
        View page = LayoutInflater.from(loadLayout.getContext()).inflate(layoutId, loadLayout, false);
        page.setClickable(true);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) reloadListener.onReload(v);
            }
        });
        return page;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }
}
