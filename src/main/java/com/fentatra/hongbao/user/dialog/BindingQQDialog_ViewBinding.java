/*
 * Connects BindingQQDialog to its views. It finds the message text view and attaches click
 * listeners to the close icon and the binding button; both listeners forward to onViewClicked.
 * unbind undoes this once, clearing the field and both listeners.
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

public class BindingQQDialog_ViewBinding implements Unbinder {
  private BindingQQDialog target;

  /**
   * Holds the close icon so unbind can detach its listener.
   */
  private View view2131296371;

  private View view2131296718;

  @UiThread
  public BindingQQDialog_ViewBinding(BindingQQDialog target) {
    // Uses the dialog's decor view as the search root, so it only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingQQDialog_ViewBinding(final BindingQQDialog target, View source) {
    this.target = target;

    View view;
    // If the view is missing or is not a TextView, this throws, and the quoted description names
    // the field in the error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close_iv, "method 'onViewClicked'");
    view2131296371 = view;
    // The debouncing listener ignores a second tap until it is re-enabled on the main thread, so a
    // quick double tap does not copy or dismiss twice.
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
    BindingQQDialog target = this.target;
    // The target is cleared before anything else, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Removing the listeners drops their references to the dialog.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
