/*
 * Connects a SuccessActivity to its layout by looking up three required views into the activity's
 * fields and routing clicks on the banner image and the close view to onViewClicked. The clickable
 * views are also kept in this binding so unbind can remove their listeners; after unbind the
 * binding cannot be used again.
 */
package com.fentatra.hongbao.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lechuan.midunovel.view.FoxStreamerView;
import com.fentatra.hongbao.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  private View imgBannerClickView;

  private View tvCloseView;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a FoxStreamerView, with the field name in the
    // message.
    target.TMBrView = Utils.findRequiredViewAsType(source, R.id.TMBrView, "field 'TMBrView'", FoxStreamerView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // This view serves as both a field and a click source, so it is found once, then cast and
    // stored in two places.
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
    target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    imgBannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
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
    SuccessActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TMBrView = null;
    target.tvPoint = null;
    target.imgBanner = null;

    // Listeners are removed after the fields are cleared, which is why the binding holds these
    // views itself.
    imgBannerClickView.setOnClickListener(null);
    imgBannerClickView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
