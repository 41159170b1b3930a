/*
 * Binds InviteActivity's views by id from a root view and routes the record button and the five
 * share, save and copy buttons to onViewClicked through debouncing listeners. The single-argument
 * constructor uses the window decor view as root; ButterKnife.bind in the activity reaches this
 * class by its name. The six clickable views are kept in fields so unbind can detach their
 * listeners and drop the references.
 */
package com.fentatra.hongbao.invite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View tvRightView;
  private View inviteShare1View;
  private View inviteShare2View;
  private View inviteShare3View;
  private View inviteSaveCodeView;
  private View inviteCopyCodeView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the decor view so any id in the activity's content can be found, which means binding
    // must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when an id is absent or of the wrong type;
    // the description string names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once, cast for the field,
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not run
    // onViewClicked twice and open two dialogs or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteMoney = Utils.findRequiredViewAsType(source, R.id.invite_money, "field 'inviteMoney'", TextView.class);
    target.inviteNum = Utils.findRequiredViewAsType(source, R.id.invite_num, "field 'inviteNum'", TextView.class);
    target.friendInviteNum = Utils.findRequiredViewAsType(source, R.id.friend_invite_num, "field 'friendInviteNum'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // These buttons are not fields on the activity; only this binding keeps them, so unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.invited_share_1, "method 'onViewClicked'");
    inviteShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invited_share_2, "method 'onViewClicked'");
    inviteShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invited_share_3, "method 'onViewClicked'");
    inviteShare3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invited_save_code, "method 'onViewClicked'");
    inviteSaveCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invited_copy_code, "method 'onViewClicked'");
    inviteCopyCodeView = view;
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
    InviteActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.inviteMoney = null;
    target.inviteNum = null;
    target.friendInviteNum = null;
    target.tvInviteCode = null;

    // Removing each listener breaks the link from the views back to the activity's onViewClicked.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    inviteShare1View.setOnClickListener(null);
    inviteShare1View = null;
    inviteShare2View.setOnClickListener(null);
    inviteShare2View = null;
    inviteShare3View.setOnClickListener(null);
    inviteShare3View = null;
    inviteSaveCodeView.setOnClickListener(null);
    inviteSaveCodeView = null;
    inviteCopyCodeView.setOnClickListener(null);
    inviteCopyCodeView = null;
  }
}
