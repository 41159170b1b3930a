/*
 * Binds InviteFriendRecordActivity's title, RecyclerView and refresh layout from its decor view,
 * and wires the back button to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and throws if it is called a second time.
 */
package com.fentatra.hongbao.invite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fentatra.hongbao.R;

public class InviteFriendRecordActivity_ViewBinding implements Unbinder {
  private InviteFriendRecordActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view2131296308;

  @UiThread
  public InviteFriendRecordActivity_ViewBinding(InviteFriendRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendRecordActivity_ViewBinding(final InviteFriendRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycler = null;
    target.srl = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
