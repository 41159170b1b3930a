/*
 * Connects the views of a TiXianDetailsActivity layout to that activity's fields and sends their
 * clicks to its single onViewClicked handler. The constructor finds each view by id under a root
 * view and casts it to the field's type. It keeps the eight clickable views in private fields so
 * that unbind can later detach their listeners and clear every bound field. unbind works once per
 * binding. A second call throws.
 */
package com.fentatra.hongbao.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lechuan.midunovel.view.FoxStreamerView;
import com.fentatra.hongbao.R;

public class TiXianDetailsActivity_ViewBinding implements Unbinder {
  private TiXianDetailsActivity target;

  /**
   * Each of these fields holds the same clickable view that the constructor gave a listener.
   * unbind needs them to remove those listeners.
   */
  private View sumbitView;

  private View huafei100View;

  private View huafei300View;

  private View huafei500View;

  private View huafei1000View;

  private View huafei1View;

  private View huafei800View;

  private View backView;

  @UiThread
  public TiXianDetailsActivity_ViewBinding(TiXianDetailsActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    // The layout must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianDetailsActivity_ViewBinding(final TiXianDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception message Butter Knife throws when the id
    // is not found under source.
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
    // Finding and casting are separate steps because the same view is also kept untyped in
    // sumbitView for the listener and for unbind.
    target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    sumbitView = view;
    // The debouncing listener collapses rapid repeated taps into one call. All the clickable views
    // share the one onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call, and only the
    // target's field keeps them.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.bindzfb = Utils.findRequiredViewAsType(source, R.id.bindzfb, "field 'bindzfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huafei_100, "field 'tvHuafei100' and method 'onViewClicked'");
    target.tvHuafei100 = Utils.castView(view, R.id.tv_huafei_100, "field 'tvHuafei100'", Button.class);
    huafei100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huafei_300, "field 'tvHuafei300' and method 'onViewClicked'");
    target.tvHuafei300 = Utils.castView(view, R.id.tv_huafei_300, "field 'tvHuafei300'", Button.class);
    huafei300View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huafei_500, "field 'tvHuafei500' and method 'onViewClicked'");
    target.tvHuafei500 = Utils.castView(view, R.id.tv_huafei_500, "field 'tvHuafei500'", Button.class);
    huafei500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huafei_1000, "field 'tvHuafei1000' and method 'onViewClicked'");
    target.tvHuafei1000 = Utils.castView(view, R.id.tv_huafei_1000, "field 'tvHuafei1000'", Button.class);
    huafei1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvExMoney = Utils.findRequiredViewAsType(source, R.id.tv_ex_money, "field 'tvExMoney'", TextView.class);
    // The activity field must be declared as FoxStreamerView, matching the class checked here, or
    // the cast fails at bind time.
    target.TMBrView1 = Utils.findRequiredViewAsType(source, R.id.TMBrView1, "field 'TMBrView1'", FoxStreamerView.class);
    target.ivUs = Utils.findRequiredViewAsType(source, R.id.iv_us, "field 'ivUs'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_huafei_1, "field 'tvHuafei1' and method 'onViewClicked'");
    // Unlike the other huafei views, which are checked as Button, this one is cast to TextView.
    // The layout element must be compatible with that type.
    target.tvHuafei1 = Utils.castView(view, R.id.tv_huafei_1, "field 'tvHuafei1'", TextView.class);
    huafei1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huafei_800, "field 'tvHuafei800' and method 'onViewClicked'");
    target.tvHuafei800 = Utils.castView(view, R.id.tv_huafei_800, "field 'tvHuafei800'", Button.class);
    huafei800View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiCount = Utils.findRequiredViewAsType(source, R.id.tv_ti_count, "field 'tvTiCount'", TextView.class);
    // The back view has no field on the target. Only its listener is bound, so backView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    TiXianDetailsActivity target = this.target;
    // A null target means unbind has already run, so the second call fails loudly instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so that any later call hits the guard above.
    this.target = null;

    // Nulling the activity's view fields leaves no references to the released views through this
    // binding.
    target.tvSumbit = null;
    target.tvRight = null;
    target.bindzfb = null;
    target.tvHuafei100 = null;
    target.tvHuafei300 = null;
    target.tvHuafei500 = null;
    target.tvHuafei1000 = null;
    target.ivTitleIcon = null;
    target.tvTitle = null;
    target.tvExMoney = null;
    target.TMBrView1 = null;
    target.ivUs = null;
    target.ivAd = null;
    target.tvHuafei1 = null;
    target.tvHuafei800 = null;
    target.tvTiCount = null;

    // Removing each listener stops the anonymous classes, which capture the target, from sending
    // later clicks into the activity.
    sumbitView.setOnClickListener(null);
    sumbitView = null;
    huafei100View.setOnClickListener(null);
    huafei100View = null;
    huafei300View.setOnClickListener(null);
    huafei300View = null;
    huafei500View.setOnClickListener(null);
    huafei500View = null;
    huafei1000View.setOnClickListener(null);
    huafei1000View = null;
    huafei1View.setOnClickListener(null);
    huafei1View = null;
    huafei800View.setOnClickListener(null);
    huafei800View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
