/*
 * Wires AboutAppActivity's two text fields and its back-click handler to views in the activity's
 * layout, and undoes that wiring on unbind. Each lookup is required and fails if the id is absent.
 * For that reason the constructor only works after the layout has been set.
 */
package com.fentatra.hongbao.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  /**
   * Kept so that unbind can detach the back-button listener.
   */
  private View view7f090034;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAppnameversion = Utils.findRequiredViewAsType(source, R.id.tv_appnameversion, "field 'tvAppnameversion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090034 = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAppnameversion = null;

    view7f090034.setOnClickListener(null);
    view7f090034 = null;
  }
}
