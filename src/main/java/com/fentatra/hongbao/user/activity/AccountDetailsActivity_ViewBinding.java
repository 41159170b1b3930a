/*
 * Connects AccountDetailsActivity's fourteen annotated view fields and its onViewClicked handler
 * to views in the activity's layout, and clears them on unbind. tw1 and tw2 are both fields and
 * click sources, so each is found once, cast to ImageView and given a listener. back and tv_tx are
 * only click sources. Every listener forwards the clicked view, which lets onViewClicked dispatch
 * on its id. Each lookup is required, so a layout missing any of these ids fails at bind time
 * rather than later with a null field.
 */
package com.fentatra.hongbao.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class AccountDetailsActivity_ViewBinding implements Unbinder {
  private AccountDetailsActivity target;

  /**
   * These four hold the clickable views so unbind can remove their listeners. The binder needs its
   * own references because back and tv_tx have no field in the activity.
   */
  private View view7f09022d;

  private View view7f09022e;

  private View view7f090034;

  private View view7f09021e;

  @UiThread
  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvYujiIncome = Utils.findRequiredViewAsType(source, R.id.tv_yuji_income, "field 'tvYujiIncome'", TextView.class);
    target.tvIncome1 = Utils.findRequiredViewAsType(source, R.id.tv_income_1, "field 'tvIncome1'", TextView.class);
    target.tvIncome4 = Utils.findRequiredViewAsType(source, R.id.tv_income_4, "field 'tvIncome4'", TextView.class);
    target.tvIncome3 = Utils.findRequiredViewAsType(source, R.id.tv_income_3, "field 'tvIncome3'", TextView.class);
    target.tvIncome5 = Utils.findRequiredViewAsType(source, R.id.tv_income_5, "field 'tvIncome5'", TextView.class);
    target.tvIncome6 = Utils.findRequiredViewAsType(source, R.id.tv_income_6, "field 'tvIncome6'", TextView.class);
    target.tvIncome2 = Utils.findRequiredViewAsType(source, R.id.tv_income_2, "field 'tvIncome2'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ivUs = Utils.findRequiredViewAsType(source, R.id.iv_us, "field 'ivUs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tw1, "field 'tw1' and method 'onViewClicked'");
    // castView checks the type of the view already found and reports the field name if the layout
    // uses a different class.
    target.tw1 = Utils.castView(view, R.id.tw1, "field 'tw1'", ImageView.class);
    view7f09022d = view;
    // Debouncing ignores clicks until the posted reset runs, so a double tap on a tile opens one
    // Webview, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tw2, "field 'tw2' and method 'onViewClicked'");
    target.tw2 = Utils.castView(view, R.id.tw2, "field 'tw2'", ImageView.class);
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "method 'onViewClicked'");
    view7f09021e = view;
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
    AccountDetailsActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the layout's views.
    target.tvTitle = null;
    target.tvTodayIncome = null;
    target.tvTotalIncome = null;
    target.tvYujiIncome = null;
    target.tvIncome1 = null;
    target.tvIncome4 = null;
    target.tvIncome3 = null;
    target.tvIncome5 = null;
    target.tvIncome6 = null;
    target.tvIncome2 = null;
    target.fl = null;
    target.ivUs = null;
    target.tw1 = null;
    target.tw2 = null;

    // Each anonymous listener captured target, so removing them stops the views from keeping the
    // activity reachable.
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
  }
}
