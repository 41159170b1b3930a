/*
 * Wires clicks on the wx_login view to WXLoginActivity.onViewClicked through a
 * DebouncingOnClickListener, and unbind detaches the listener and drops both references. The
 * one-argument constructor searches the activity's decor view, and findRequiredView throws when
 * wx_login is absent, naming the bound method in its message.
 */
package com.fentatra.hongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WXLoginActivity_ViewBinding implements Unbinder {
  private WXLoginActivity target;

  private View wxLogin;

  @UiThread
  public WXLoginActivity_ViewBinding(WXLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXLoginActivity_ViewBinding(final WXLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    wxLogin = view;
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
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wxLogin.setOnClickListener(null);
    wxLogin = null;
  }
}
