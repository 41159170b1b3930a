package com.fentatra.hongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentatra.hongbao.R;

/**
 * An image dialog: tapping the image runs the listener's checktrue(); the close button dismisses.
 * The image setters are called after show(), once the views exist.
 */
public class HBDialog extends Dialog {

    public interface HBDialogListener {
        void checktrue();
    }

    private HBDialogListener listener;
    private ImageView ivImg;
    private TextView tvTitle;

    public HBDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hb);
        ivImg = findViewById(R.id.iv_hb_img);
        tvTitle = findViewById(R.id.tv_hb_title);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checktrue();
                }
            }
        });
        findViewById(R.id.iv_hb_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(HBDialogListener listener) {
        this.listener = listener;
    }

    /** The new-user packet. */
    public void setSJImg() {
        setImg(R.mipmap.hb_new_user, "新人红包");
    }

    /** Invite friends to unlock the task. */
    public void setInviteImg() {
        setImg(R.mipmap.hb_invite, "邀请好友后可做任务");
    }

    /** Invite friends before the next withdrawal. */
    public void setTiInviteImg() {
        setImg(R.mipmap.hb_ti_invite, "邀请好友后可再次提现");
    }

    /** An ad image from its URL. */
    public void setAD(String url) {
        tvTitle.setText("");
        Glide.with(getContext()).load(url).into(ivImg);
    }

    private void setImg(int res, String title) {
        ivImg.setImageResource(res);
        tvTitle.setText(title);
    }
}
