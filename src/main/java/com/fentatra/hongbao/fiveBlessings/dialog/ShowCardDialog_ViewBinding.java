/*
 * Connects ShowCardDialog's four annotated fields and its click handler to the views of its
 * layout, and releases them on unbind. Lookups run under a source view, which is the window's
 * decor view by default. The collect view and the close view both get listeners that forward to
 * onViewClicked, and both are kept so unbind can detach them.
 */
package com.fentatra.hongbao.fiveBlessings.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class ShowCardDialog_ViewBinding implements Unbinder {
  private ShowCardDialog target;

  private View view2131296486;

  private View view2131296472;

  @UiThread
  public ShowCardDialog_ViewBinding(ShowCardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowCardDialog_ViewBinding(final ShowCardDialog target, View source) {
    this.target = target;

    View view;
    target.tvCardTip = Utils.findRequiredViewAsType(source, R.id.tv_card_tip, "field 'tvCardTip'", TextView.class);
    target.ivDialogCardRight = Utils.findRequiredViewAsType(source, R.id.iv_dialog_card_right, "field 'ivDialogCardRight'", ImageView.class);
    target.ivDialogCardCenter = Utils.findRequiredViewAsType(source, R.id.iv_dialog_card_center, "field 'ivDialogCardCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_get_card, "field 'ivGetCard' and method 'onViewClicked'");
    target.ivGetCard = Utils.castView(view, R.id.iv_get_card, "field 'ivGetCard'", ImageView.class);
    view2131296486 = view;
    // Debouncing drops a click that follows another one too closely, so a double tap dismisses
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view has no field on the dialog; it is looked up only so its click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_card_dialog_close, "method 'onViewClicked'");
    view2131296472 = view;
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
    ShowCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardTip = null;
    target.ivDialogCardRight = null;
    target.ivDialogCardCenter = null;
    target.ivGetCard = null;

    // The listeners are removed from the saved views so those views stop holding references to the
    // released dialog.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
