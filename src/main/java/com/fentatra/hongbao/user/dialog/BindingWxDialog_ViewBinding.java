/*
 * Connects BindingWxDialog to its views. The account and id text views serve both as bound fields
 * and as click targets, while the close icon and the binding button are click targets only. All
 * four clicks forward to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners once; a second call throws.
 */
package com.fentatra.hongbao.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class BindingWxDialog_ViewBinding implements Unbinder {
  private BindingWxDialog target;

  /**
   * Holds the account text view so unbind can detach its listener.
   */
  private View view2131296811;

  /**
   * Holds the user-id text view for the same reason.
   */
  private View view2131296799;

  private View view2131296371;

  private View view2131296718;

  @UiThread
  public BindingWxDialog_ViewBinding(BindingWxDialog target) {
    // Searches the dialog's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingWxDialog_ViewBinding(final BindingWxDialog target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so a single lookup serves both the field and the click
    // binding; a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_wx_num, "field 'tv_wx_num' and method 'onViewClicked'");
    target.tv_wx_num = Utils.castView(view, R.id.tv_wx_num, "field 'tv_wx_num'", TextView.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uid, "field 'tv_uid' and method 'onViewClicked'");
    target.tv_uid = Utils.castView(view, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon and the binding button are not stored in the dialog, only kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.dialog_close_iv, "method 'onViewClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding, "method 'onViewClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingWxDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wx_num = null;
    target.tv_uid = null;

    // Removing each listener drops its reference back to the dialog.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
