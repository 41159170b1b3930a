/*
 * Connects MainActivity's views and clicks to the window's layout, then releases them again. The
 * constructor looks up each id under a root view and stores the views that MainActivity keeps as
 * fields. It gives thirteen of them a listener that forwards the clicked view to
 * MainActivity.onViewClicked, which must tell them apart by id. unbind reverses both steps and
 * must be called at most once, after the constructor; between the two calls the binding and the
 * activity reference each other.
 */
package com.fentatra.hongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.widget.CountdownTextView;

/**
 * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
 * detected.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; the seven from jrsyView to
   * mainFuView have no matching field on MainActivity, since only their clicks are bound.
   */
  private View ivIconRighAView;
  private View tw1View;
  private View tw2View;
  private View lingquView;
  private View twbannerView;
  private View twbanner2View;
  private View jrsyView;
  private View hbyeView;
  private View relativeTopView;
  private View mainQdView;
  private View mainTaskView;
  private View mainYaoView;
  private View mainFuView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable. Called before setContentView, the ids are absent and the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message;
    // castView then checks the view's type before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_icon_righ_a, "field 'ivIconRighA' and method 'onViewClicked'");
    target.ivIconRighA = Utils.castView(view, R.id.iv_icon_righ_a, "field 'ivIconRighA'", ImageView.class);
    ivIconRighAView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run the
    // re-enable it posts after a click, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that MainActivity only reads or writes get no listener, so findRequiredViewAsType does
    // the lookup and the type check in one call.
    target.todaymoney = Utils.findRequiredViewAsType(source, R.id.todaymoney, "field 'todaymoney'", TextView.class);
    target.hbmoney = Utils.findRequiredViewAsType(source, R.id.hbmoney, "field 'hbmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tw1, "field 'tw1' and method 'onViewClicked'");
    target.tw1 = Utils.castView(view, R.id.tw1, "field 'tw1'", ImageView.class);
    tw1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tw2, "field 'tw2' and method 'onViewClicked'");
    target.tw2 = Utils.castView(view, R.id.tw2, "field 'tw2'", ImageView.class);
    tw2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingqu, "field 'lingqu' and method 'onViewClicked'");
    target.lingqu = Utils.castView(view, R.id.lingqu, "field 'lingqu'", TextView.class);
    lingquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couttv = Utils.findRequiredViewAsType(source, R.id.couttv, "field 'couttv'", CountdownTextView.class);
    view = Utils.findRequiredView(source, R.id.twbanner, "field 'twbanner' and method 'onViewClicked'");
    target.twbanner = Utils.castView(view, R.id.twbanner, "field 'twbanner'", ImageView.class);
    twbannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twbanner2, "field 'twbanner2' and method 'onViewClicked'");
    target.twbanner2 = Utils.castView(view, R.id.twbanner2, "field 'twbanner2'", ImageView.class);
    twbanner2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", ImageView.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", RelativeLayout.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", RelativeLayout.class);
    // Click-only views: the lookup still fails fast when the id is missing, but nothing is
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.jrsy, "method 'onViewClicked'");
    jrsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hbye, "method 'onViewClicked'");
    hbyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_top, "method 'onViewClicked'");
    relativeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_qd, "method 'onViewClicked'");
    mainQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_task, "method 'onViewClicked'");
    mainTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_yao, "method 'onViewClicked'");
    mainYaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fu, "method 'onViewClicked'");
    mainFuView = view;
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
    MainActivity target = this.target;
    // A second unbind throws instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Nulling the activity's fields lets the views be freed while the activity object lives on.
    target.ivIconRighA = null;
    target.todaymoney = null;
    target.hbmoney = null;
    target.tw1 = null;
    target.tw2 = null;
    target.lingqu = null;
    target.couttv = null;
    target.twbanner = null;
    target.twbanner2 = null;
    target.invite = null;
    target.banner1 = null;
    target.banner2 = null;

    // Each listener holds the activity through its captured target, so removing them breaks the
    // link from the views back to the activity.
    ivIconRighAView.setOnClickListener(null);
    ivIconRighAView = null;
    tw1View.setOnClickListener(null);
    tw1View = null;
    tw2View.setOnClickListener(null);
    tw2View = null;
    lingquView.setOnClickListener(null);
    lingquView = null;
    twbannerView.setOnClickListener(null);
    twbannerView = null;
    twbanner2View.setOnClickListener(null);
    twbanner2View = null;
    jrsyView.setOnClickListener(null);
    jrsyView = null;
    hbyeView.setOnClickListener(null);
    hbyeView = null;
    relativeTopView.setOnClickListener(null);
    relativeTopView = null;
    mainQdView.setOnClickListener(null);
    mainQdView = null;
    mainTaskView.setOnClickListener(null);
    mainTaskView = null;
    mainYaoView.setOnClickListener(null);
    mainYaoView = null;
    mainFuView.setOnClickListener(null);
    mainFuView = null;
  }
}
