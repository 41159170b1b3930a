/*
 * Wires TiXianWxActivity's view fields and click handling to its layout, starting from a root
 * view. The constructor looks up each required view by id, casts it to its field's type and stores
 * it on the target. Eight clickable views also get a debouncing listener that forwards to the one
 * target.onViewClicked, which must tell them apart by view id. unbind clears the target's fields
 * and detaches those listeners, and a second unbind throws.
 */
package com.fentatra.hongbao.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lechuan.midunovel.view.FoxStreamerView;
import com.fentatra.hongbao.R;

/**
 * Binds the views and click handlers of TiXianWxActivity; unbind undoes it and may run only once.
 */
public class TiXianWxActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null here is what marks the bindings as already cleared.
   */
  private TiXianWxActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after the target's fields are nulled. The back view has no target field, so this
   * class holds the only reference to it.
   */
  private View huafei1View;

  private View huafei100View;

  private View huafei300View;

  private View huafei500View;

  private View huafei800View;

  private View huafei1000View;

  private View sumbitView;

  private View backView;

  @UiThread
  public TiXianWxActivity_ViewBinding(TiXianWxActivity target) {
    // Without an explicit root, views are searched in the whole window from the decor view, so the
    // activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianWxActivity_ViewBinding(final TiXianWxActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.TMBrView1 = Utils.findRequiredViewAsType(source, R.id.TMBrView1, "field 'TMBrView1'", FoxStreamerView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etEx1 = Utils.findRequiredViewAsType(source, R.id.et_ex_1, "field 'etEx1'", EditText.class);
    target.etEx2 = Utils.findRequiredViewAsType(source, R.id.et_ex_2, "field 'etEx2'", EditText.class);
    // Clickable views are found first and then cast, so that one lookup serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_huafei_1, "field 'tvHuafei1' and method 'onViewClicked'");
    target.tvHuafei1 = Utils.castView(view, R.id.tv_huafei_1, "field 'tvHuafei1'", TextView.class);
    huafei1View = view;
    // The debouncing listener drops a repeat click that comes before its pending re-enable has
    // run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields pair with ids exactly as written here; for example tvHuafei20 holds tv_huafei_100, so
    // check this mapping when renaming either side.
    view = Utils.findRequiredView(source, R.id.tv_huafei_100, "field 'tvHuafei20' and method 'onViewClicked'");
    target.tvHuafei20 = Utils.castView(view, R.id.tv_huafei_100, "field 'tvHuafei20'", Button.class);
    huafei100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huafei_300, "field 'tvHuafei30' and method 'onViewClicked'");
    target.tvHuafei30 = Utils.castView(view, R.id.tv_huafei_300, "field 'tvHuafei30'", Button.class);
    huafei300View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huafei_500, "field 'tvHuafei50' and method 'onViewClicked'");
    target.tvHuafei50 = Utils.castView(view, R.id.tv_huafei_500, "field 'tvHuafei50'", Button.class);
    huafei500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huafei_800, "field 'tvHuafei80' and method 'onViewClicked'");
    target.tvHuafei80 = Utils.castView(view, R.id.tv_huafei_800, "field 'tvHuafei80'", Button.class);
    huafei800View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huafei_1000, "field 'tvHuafei100' and method 'onViewClicked'");
    target.tvHuafei100 = Utils.castView(view, R.id.tv_huafei_1000, "field 'tvHuafei100'", Button.class);
    huafei1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExMoney = Utils.findRequiredViewAsType(source, R.id.tv_ex_money, "field 'tvExMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    sumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiCount = Utils.findRequiredViewAsType(source, R.id.tv_ti_count, "field 'tvTiCount'", TextView.class);
    target.ivUs = Utils.findRequiredViewAsType(source, R.id.iv_us, "field 'ivUs'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view is bound only for its click and has no field on the target.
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
    TiXianWxActivity target = this.target;
    // Reading and clearing the target first makes unbind run once: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TMBrView1 = null;
    target.ivTitleIcon = null;
    target.tvRight = null;
    target.etEx1 = null;
    target.etEx2 = null;
    target.tvHuafei1 = null;
    target.tvHuafei20 = null;
    target.tvHuafei30 = null;
    target.tvHuafei50 = null;
    target.tvHuafei80 = null;
    target.tvHuafei100 = null;
    target.tvExMoney = null;
    target.tvSumbit = null;
    target.tvTiCount = null;
    target.ivUs = null;
    target.ivAd = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    huafei1View.setOnClickListener(null);
    huafei1View = null;
    huafei100View.setOnClickListener(null);
    huafei100View = null;
    huafei300View.setOnClickListener(null);
    huafei300View = null;
    huafei500View.setOnClickListener(null);
    huafei500View = null;
    huafei800View.setOnClickListener(null);
    huafei800View = null;
    huafei1000View.setOnClickListener(null);
    huafei1000View = null;
    sumbitView.setOnClickListener(null);
    sumbitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
