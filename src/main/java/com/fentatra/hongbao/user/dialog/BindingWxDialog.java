/*
 * Shows a WeChat account and a "绑定"-prefixed user id taken from UserBean.uid, and each can be
 * copied by tapping it. Both texts are set in onCreate after ButterKnife.bind. Tapping the account
 * or the id copies it and leaves the dialog open, while the close icon and the binding button both
 * just dismiss. show() sizes the window like the other dialogs, and dismiss() hides the keyboard
 * first.
 */
package com.fentatra.hongbao.user.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;

public class BindingWxDialog extends Dialog {
    @BindView(R.id.tv_wx_num)
    TextView tv_wx_num;
    @BindView(R.id.tv_uid)
    TextView tv_uid;
    private Context mContext;
    private BindListener mListener;

    public void setListener(BindListener listener) {
        this.mListener = listener;
    }

    public interface BindListener {
        void bind(String phone);
    }

    /**
     * The empty default is always replaced by the constructor argument.
     */
    private String wx = "";

    public BindingWxDialog(Context context, String wx) {
        super(context, R.style.my_dialog_new);
        this.mContext = context;
        this.wx = wx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wxbinding);
        ButterKnife.bind(this);
        tv_wx_num.setText(wx);
        // UserBean.uid is read when onCreate runs, so the dialog shows the id as it was on the
        // first show().
        tv_uid.setText("绑定" + UserBean.uid);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the window exists. The width is screen width minus 70dp, so a
        // 1080-pixel screen at density 3 gives 870 pixels; the background is dimmed by half.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //获取屏幕尺寸
        int width = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        //设置宽度
        params.width = width - (int) (70 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
    }


    @OnClick({R.id.dialog_close_iv, R.id.tv_binding, R.id.tv_wx_num, R.id.tv_uid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_close_iv:
            // The binding button has no action of its own; it falls through to the same dismiss as
            // the close icon.
            case R.id.tv_binding:
                dismiss();
                break;
            case R.id.tv_wx_num:
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // The dialog stays open after copying, so both values can be copied one after the
                // other.
                clipboard.setText(wx);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_uid:
                ClipboardManager clipboard_uid = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // Copies exactly the text shown in tv_uid, prefix included, rebuilt from the
                // current UserBean.uid.
                clipboard_uid.setText("绑定" + UserBean.uid);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the focused view still has a window token.
        hideKeyboard();
        super.dismiss();
    }

    /**
     * hide the keyboard
     */
    private void hideKeyboard() {
        View v = this.getCurrentFocus();
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) this.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
