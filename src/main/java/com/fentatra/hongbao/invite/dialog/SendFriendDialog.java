/*
 * Forwards the two share choices to a SendListener set by the caller. setListener may be called
 * before or after show, since onClick reads the field at click time. The window is pinned to the
 * bottom at full width with wrapped height.
 */
package com.fentatra.hongbao.invite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatra.hongbao.R;

/**
 * Asks where to share: WeChat friends (wx) or Moments (wxc). initData sets the title after show().
 */
public class SendFriendDialog extends Dialog implements View.OnClickListener {

    public interface SendListener {
        void wx();

        void wxc();
    }

    private SendListener listener;

    public SendFriendDialog(Context context) {
        super(context, R.style.my_dialog_new);
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_friend);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_send_wx).setOnClickListener(this);
        findViewById(R.id.tv_send_wxc).setOnClickListener(this);
        findViewById(R.id.tv_send_cancel).setOnClickListener(this);
    }

    public void initData(String title) {
        ((TextView) findViewById(R.id.tv_send_title)).setText(title);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or any click while no listener is set, dismisses the dialog. The share choices
        // leave it open, so the listener must dismiss it if that is wanted.
        if (v.getId() == R.id.tv_send_cancel || listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_send_wx) {
            listener.wx();
        } else {
            listener.wxc();
        }
    }
}
