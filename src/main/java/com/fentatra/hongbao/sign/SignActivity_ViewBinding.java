/*
 * Wires a SignActivity to the views of its layout: the constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches click listeners that all route to the
 * activity's single onViewClicked method. The binding keeps its own references to the three
 * clickable views so that unbind can detach their listeners after the activity's fields are
 * cleared. Construction must happen once the layout is in place, and unbind may be called only
 * once.
 */
package com.fentatra.hongbao.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.widget.CircleImageView;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private SignActivity target;

  /**
   * Same view as target.tvDaySign, held here because unbind nulls the activity's field before it
   * removes this view's listener.
   */
  private View daySignClickView;

  private View getShareInfoView;

  private View relativeTopView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.tv_day_sign, "field 'tvDaySign' and method 'onViewClicked'");
    // Reuses the view already found and checks it is a TextView, failing with an exception naming
    // tvDaySign otherwise.
    target.tvDaySign = Utils.castView(view, R.id.tv_day_sign, "field 'tvDaySign'", TextView.class);
    daySignClickView = view;
    // The debouncing listener suppresses extra clicks arriving in quick succession; onViewClicked
    // receives the clicked view and must tell the three sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userIcon1 = Utils.findRequiredViewAsType(source, R.id.user_icon1, "field 'userIcon1'", CircleImageView.class);
    target.tvUserName1 = Utils.findRequiredViewAsType(source, R.id.tv_user_name1, "field 'tvUserName1'", TextView.class);
    target.tvPoint1 = Utils.findRequiredViewAsType(source, R.id.tv_point1, "field 'tvPoint1'", TextView.class);
    target.userIcon2 = Utils.findRequiredViewAsType(source, R.id.user_icon2, "field 'userIcon2'", CircleImageView.class);
    target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name2, "field 'tvUserName2'", TextView.class);
    target.tvPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_point2, "field 'tvPoint2'", TextView.class);
    target.userIcon3 = Utils.findRequiredViewAsType(source, R.id.user_icon3, "field 'userIcon3'", CircleImageView.class);
    target.tvUserName3 = Utils.findRequiredViewAsType(source, R.id.tv_user_name3, "field 'tvUserName3'", TextView.class);
    target.tvPoint3 = Utils.findRequiredViewAsType(source, R.id.tv_point3, "field 'tvPoint3'", TextView.class);
    target.userIcon4 = Utils.findRequiredViewAsType(source, R.id.user_icon4, "field 'userIcon4'", CircleImageView.class);
    target.tvUserName4 = Utils.findRequiredViewAsType(source, R.id.tv_user_name4, "field 'tvUserName4'", TextView.class);
    target.tvPoint4 = Utils.findRequiredViewAsType(source, R.id.tv_point4, "field 'tvPoint4'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    // Bound for its click only: the activity has no field for this view, so this binding's
    // reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_get_share_info, "method 'onViewClicked'");
    getShareInfoView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // The field is nulled before any cleanup, so a repeated unbind fails here rather than touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDaySign = null;
    target.userIcon1 = null;
    target.tvUserName1 = null;
    target.tvPoint1 = null;
    target.userIcon2 = null;
    target.tvUserName2 = null;
    target.tvPoint2 = null;
    target.userIcon3 = null;
    target.tvUserName3 = null;
    target.tvPoint3 = null;
    target.userIcon4 = null;
    target.tvUserName4 = null;
    target.tvPoint4 = null;
    target.total = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    daySignClickView.setOnClickListener(null);
    daySignClickView = null;
    getShareInfoView.setOnClickListener(null);
    getShareInfoView = null;
    relativeTopView.setOnClickListener(null);
    relativeTopView = null;
  }
}
