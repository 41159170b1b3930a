/*
 * Base for the task tests. Before each test it stores a logged-in user's settings in
 * SharedPreferences. It also provides a wait with a 20 ms Duration and a walk that gathers the
 * visible texts under a view.
 */
package com.fentatra.hongbao.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatra.hongbao.AppTestBase;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A logged-in user; waits with the looper's clock going with real time (the task screens' animations). */
public abstract class TaskTestBase extends AppTestBase {

    @Before
    public void logIn() {
        Context c = RuntimeEnvironment.getApplication();
        // The array is read as key/value pairs two at a time, so it must keep an even length. uid
        // goes in as an Integer and every other value as a string.
        Object[] prefs = {"uid", 10001, "add", "0", "tjadd", "0", "wxapp", "2", "TAOJINID", "tj", "TAOJINSECRET", "sec"};
        for (int i = 0; i < prefs.length; i += 2) SharedPreferencesUtils.setParam(c, (String) prefs[i], prefs[i + 1]);
    }

    protected static void await(BooleanSupplier cond) throws InterruptedException {
        waitFor(Duration.ofMillis(20), cond);
    }

    /** Every text shown under root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // isShown also needs every ancestor to be visible. Texts inside a hidden group are
        // therefore skipped, although the walk still descends into that group.
        if (root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }
}
