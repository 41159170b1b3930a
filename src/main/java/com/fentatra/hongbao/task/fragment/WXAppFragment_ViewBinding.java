/*
 * Looks up the two views that WXAppFragment marks with @BindView and assigns them to its fields,
 * then sets those fields back to null when unbind is called.
 */
package com.fentatra.hongbao.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fentatra.hongbao.R;

public class WXAppFragment_ViewBinding implements Unbinder {
  private WXAppFragment target;

  @UiThread
  public WXAppFragment_ViewBinding(WXAppFragment target, View source) {
    this.target = target;

    // The string names the field, so a lookup failure can report which binding failed.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.reclcyer = Utils.findRequiredViewAsType(source, R.id.lv_share, "field 'reclcyer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXAppFragment target = this.target;
    // A second unbind fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call sees the cleared state.
    this.target = null;

    target.refresh = null;
    target.reclcyer = null;
  }
}
