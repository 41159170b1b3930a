/*
 * The QR is not made in onCreate: a caller must show the dialog and then call initEwm with the
 * invite code. The save button writes whatever bitmap initEwm last stored.
 */
package com.fentatra.hongbao.invite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.BitmapUtil;

import java.io.File;

/**
 * Shows the invite QR (the invite URL built from ym) with the user's name and id; tv_save saves it.
 */
public class InviteEwmDialog extends Dialog {
    /**
     * Null until initEwm succeeds.
     */
    private Bitmap qr;

    public InviteEwmDialog(Context context) {
        super(context, R.style.my_dialog_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_ewm);
        ((TextView) findViewById(R.id.tv_user_name)).setText(UserBean.nickname);
        ((TextView) findViewById(R.id.tv_user_id)).setText("邀请码：" + UserBean.uid);
        View save = findViewById(R.id.tv_save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no QR, or when saveBitmap returns null, the toast reports failure instead
                // of a path.
                File file = qr == null ? null : BitmapUtil.saveBitmap(getContext(), qr, "/invite_ewm.jpg");
                Toast.makeText(getContext(), file == null ? "保存失败" : "已保存到" + file.getPath(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Must follow show(), since iv_code exists only after onCreate sets the layout; if encoding
     * fails, the previous QR, if any, stays.
     */
    public void initEwm(String ym) {
        try {
            // Encoded at 600 by 600 pixels from Path.inviteurl, using the user's uid and ym.
            qr = BitmapUtil.makeQRImage(Path.inviteurl(UserBean.uid, ym), 600, 600);
            ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(qr);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
