/*
 * Binds a YiYuanActivity to its layout: thirteen views are looked up into the activity's fields,
 * and seven more views receive debounced click listeners that all call the activity's
 * onViewClicked. None of the seven click-only views is stored on the activity, so the binding
 * keeps each one to remove its listener in unbind. Setting target to null in unbind marks the
 * binding as spent, and a second call throws.
 */
package com.fentatra.hongbao.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.widget.CircleImageView;

public class YiYuanActivity_ViewBinding implements Unbinder {
  private YiYuanActivity target;

  /**
   * Each of these seven fields holds a click source that the activity itself does not reference;
   * they live from construction until unbind.
   */
  private View tiYqView;

  private View relativeTopView;

  private View tiWxView;

  private View tiZfbView;

  private View rlUserIcon1View;

  private View rlUserIcon2View;

  private View rlUserIcon3View;

  @UiThread
  public YiYuanActivity_ViewBinding(YiYuanActivity target) {
    // Looks up views under the decor view, so the activity's content must already be inflated or
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiYuanActivity_ViewBinding(final YiYuanActivity target, View source) {
    this.target = target;

    View view;
    target.userIcon1 = Utils.findRequiredViewAsType(source, R.id.user_icon1, "field 'userIcon1'", CircleImageView.class);
    target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tv_user_name1, "field 'tvUserName1'", TextView.class);
    target.tvPoint1 = Utils.findRequiredViewAsType(source, R.id.tv_point1, "field 'tvPoint1'", TextView.class);
    target.userIcon2 = Utils.findRequiredViewAsType(source, R.id.user_icon2, "field 'userIcon2'", CircleImageView.class);
    target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name2, "field 'tvUserName2'", TextView.class);
    target.tvPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_point2, "field 'tvPoint2'", TextView.class);
    target.userIcon3 = Utils.findRequiredViewAsType(source, R.id.user_icon3, "field 'userIcon3'", CircleImageView.class);
    target.tvUserName3 = Utils.findRequiredViewAsType(source, R.id.tv_user_name3, "field 'tvUserName3'", TextView.class);
    target.tvPoint3 = Utils.findRequiredViewAsType(source, R.id.tv_point3, "field 'tvPoint3'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    // tvGetShareInfo is bound only as a TextView field here; no listener is attached to it in this
    // binding.
    target.tvGetShareInfo = Utils.findRequiredViewAsType(source, R.id.tv_get_share_info, "field 'tvGetShareInfo'", TextView.class);
    target.hb = Utils.findRequiredViewAsType(source, R.id.hb, "field 'hb'", RelativeLayout.class);
    target.ewm = Utils.findRequiredViewAsType(source, R.id.ewm, "field 'ewm'", ImageView.class);
    // Any required view missing from source raises an exception that includes the description
    // text, stopping the binding partway.
    view = Utils.findRequiredView(source, R.id.ti_yq, "method 'onViewClicked'");
    tiYqView = view;
    // Every listener below forwards to the same onViewClicked, which receives the clicked view and
    // must branch on it; debouncing drops clicks repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_top, "method 'onViewClicked'");
    relativeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_wx, "method 'onViewClicked'");
    tiWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_zfb, "method 'onViewClicked'");
    tiZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Though bound for clicks, this container is separate from the CircleImageView stored in
    // userIcon1; its id is rl_user_icon1, not user_icon1.
    view = Utils.findRequiredView(source, R.id.rl_user_icon1, "method 'onViewClicked'");
    rlUserIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_icon2, "method 'onViewClicked'");
    rlUserIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_icon3, "method 'onViewClicked'");
    rlUserIcon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YiYuanActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so the second finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon1 = null;
    target.tvUserName1 = null;
    target.tvPoint1 = null;
    target.userIcon2 = null;
    target.tvUserName2 = null;
    target.tvPoint2 = null;
    target.userIcon3 = null;
    target.tvUserName3 = null;
    target.tvPoint3 = null;
    target.total = null;
    target.tvGetShareInfo = null;
    target.hb = null;
    target.ewm = null;

    // Each listener captures target, so removing it and clearing the reference stops these views
    // from reaching the activity.
    tiYqView.setOnClickListener(null);
    tiYqView = null;
    relativeTopView.setOnClickListener(null);
    relativeTopView = null;
    tiWxView.setOnClickListener(null);
    tiWxView = null;
    tiZfbView.setOnClickListener(null);
    tiZfbView = null;
    rlUserIcon1View.setOnClickListener(null);
    rlUserIcon1View = null;
    rlUserIcon2View.setOnClickListener(null);
    rlUserIcon2View = null;
    rlUserIcon3View.setOnClickListener(null);
    rlUserIcon3View = null;
  }
}
