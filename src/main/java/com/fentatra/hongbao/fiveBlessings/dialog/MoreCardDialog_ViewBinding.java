/*
 * Connects MoreCardDialog's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. Binding looks up each id under a source view, by default the dialog
 * window's decor view, stores the matches in the dialog's fields, and routes clicks from the two
 * button views to onViewClicked. The clicked views are kept here so unbind can remove their
 * listeners.
 */
package com.fentatra.hongbao.fiveBlessings.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class MoreCardDialog_ViewBinding implements Unbinder {
  private MoreCardDialog target;

  private View view2131296488;

  private View view2131296480;

  @UiThread
  public MoreCardDialog_ViewBinding(MoreCardDialog target) {
    // The whole window's view tree is searched, so the ids must exist in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCardDialog_ViewBinding(final MoreCardDialog target, View source) {
    this.target = target;

    View view;
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvPg1 = Utils.findRequiredViewAsType(source, R.id.tv_pg1, "field 'tvPg1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goto_task, "field 'ivGotoTask' and method 'onViewClicked'");
    target.ivGotoTask = Utils.castView(view, R.id.iv_goto_task, "field 'ivGotoTask'", ImageView.class);
    view2131296488 = view;
    // A debouncing listener ignores a click that comes too soon after the previous one, so a quick
    // double tap does not call goTask or getCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskCountTip = Utils.findRequiredViewAsType(source, R.id.tv_task_count_tip, "field 'tvTaskCountTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_task, "method 'onViewClicked'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCardDialog target = this.target;
    // The target is cleared before the fields are released, so a second call to unbind throws here
    // instead of working on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar1 = null;
    target.tvPg1 = null;
    target.ivGotoTask = null;
    target.tvTaskCountTip = null;

    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
