/*
 * Wires BindZFBDialog to its layout: it looks up the views, assigns zh and name, and routes clicks
 * on the close icon and the bind button through debounced listeners to onViewClicked. unbind
 * reverses all of this, and it may run only once.
 */
package com.fentatra.hongbao.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class BindZFBDialog_ViewBinding implements Unbinder {
  private BindZFBDialog target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View view2131296371;

  private View view2131296718;

  @UiThread
  public BindZFBDialog_ViewBinding(BindZFBDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindZFBDialog_ViewBinding(final BindZFBDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type.
    target.zh = Utils.findRequiredViewAsType(source, R.id.zh, "field 'zh'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_close_iv, "method 'onViewClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding, "method 'onViewClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindZFBDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zh = null;
    target.name = null;

    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
