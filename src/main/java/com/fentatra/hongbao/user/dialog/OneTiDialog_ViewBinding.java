/*
 * Connects OneTiDialog to its layout. It binds the title, message and button text views and
 * forwards taps on the button and the close icon to onViewClicked through debouncing listeners.
 * unbind clears the three fields and both listeners once; a second call throws.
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

public class OneTiDialog_ViewBinding implements Unbinder {
  private OneTiDialog target;

  /**
   * Holds the binding button so unbind can detach its listener.
   */
  private View view2131296718;

  private View view2131296371;

  @UiThread
  public OneTiDialog_ViewBinding(OneTiDialog target) {
    // Searches the dialog's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneTiDialog_ViewBinding(final OneTiDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its quoted description if the view is missing or is not a
    // TextView.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The button is looked up once and then used for both the tvBinding field and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onViewClicked'");
    target.tvBinding = Utils.castView(view, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close_iv, "method 'onViewClicked'");
    view2131296371 = view;
    // The debouncing listener ignores a repeated tap until it is re-enabled on the main thread, so
    // a double tap does not dismiss twice.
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
    OneTiDialog target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTv = null;
    target.tvContent = null;
    target.tvBinding = null;

    // Removing the listeners drops their references to the dialog.
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
  }
}
