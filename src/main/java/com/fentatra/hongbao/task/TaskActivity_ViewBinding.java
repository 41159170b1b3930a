/*
 * Connects TaskActivity's annotated fields and click handler to real views. The constructors look
 * up tab, viewpager and tv_title under a root view, which by default is the window's decor view.
 * They also attach a debounced click listener on relative_top that calls onViewClicked. unbind
 * clears the fields and detaches that listener.
 */
package com.fentatra.hongbao.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class TaskActivity_ViewBinding implements Unbinder {
    private TaskActivity target;

    private View view2131296592;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target) {
        // The decor view is used as the root so that lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskActivity_ViewBinding(final TaskActivity target, View source) {
        this.target = target;

        View view;
        // The string names the field in the error raised when the id is missing or has the wrong
        // type.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_top, "method 'onViewClicked'");
        // The clicked view is kept so that unbind can remove its listener later.
        view2131296592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewpager = null;
        target.tvTitle = null;

        view2131296592.setOnClickListener(null);
        view2131296592 = null;
    }
}
