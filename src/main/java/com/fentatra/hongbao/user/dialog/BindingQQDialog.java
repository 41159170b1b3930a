/*
 * Shows a dialog that tells the user which QQ number to add and lets them copy it. The number
 * passed to the constructor is written into the HTML message in onCreate. The binding button
 * copies that number to the clipboard and closes the dialog. show() resizes the window only after
 * super.show(), and dismiss() hides the soft keyboard before the window goes away.
 */
package com.fentatra.hongbao.user.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentatra.hongbao.R;

public class BindingQQDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    private Context mContext;
    private String qq;
    private BindListener mListener;

    public void setListener(BindListener listener) {
        this.mListener = listener;
    }

    public interface BindListener {
        void bind(String phone);
    }

    public BindingQQDialog(Context context, String qq) {
        super(context, R.style.my_dialog_new);
        this.mContext = context;
        this.qq = qq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_binding_qq);
        // Fills tvContent; it must run before the next line, or tvContent would still be null.
        ButterKnife.bind(this);
        // The message lists daily rewards of 50, 30 and 20, the same amounts as the ranking
        // labels. The qq value sits inside a white font tag, so the text must pass through
        // Html.fromHtml.
        tvContent.setText(Html.fromHtml("提现成功可绑定QQ号，每日冠军奖励50，亚军30，季军20。<br>添加客服QQ：<font color='#ffffff'>"+qq+"</font>，即可进行绑定"));
        // Tapping outside does nothing; only the close icon or the binding button can end the
        // dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the window is set up before its
        // attributes are changed. The width is the screen width minus 70dp, rounded: on a
        // 1080-pixel screen with density 3 that is 1080 − (int)210.5 = 870 pixels.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //获取屏幕尺寸
        int width = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        //设置宽度
        params.width = width - (int) (70 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
    }


    @OnClick({R.id.dialog_close_iv, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_close_iv:
                dismiss();
                break;
            case R.id.tv_binding:
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // Copies the number exactly as it was passed in, not the formatted message text.
                clipboard.setText(qq);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the focused view still has a window token; after
        // super.dismiss() that token may be gone.
        hideKeyboard();
        super.dismiss();
    }

    /**
     * hide the keyboard
     */
    private void hideKeyboard() {
        View v = this.getCurrentFocus();
        // Nothing is hidden when no view has focus or the focused view is detached.
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) this.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
