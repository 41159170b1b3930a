/*
 * Reuses the QQ-binding layout as a general notice. It retitles the dialog "提示" and shows a
 * message and a WeChat id supplied through setText. The binding button copies that id and closes
 * the dialog, and a tap outside also closes it. The views are bound in onCreate, which runs on the
 * first show(), so setText has to be called after that.
 */
package com.fentatra.hongbao.user.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentatra.hongbao.R;

public class OneTiDialog extends Dialog {

    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    private Context mContext;

    /**
     * Replaced by the second argument of setText; the binding button copies whatever this holds.
     */
    private String kfwx = "";

    public OneTiDialog(Context context) {
        super(context, R.style.my_dialog_new);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_binding_qq);
        ButterKnife.bind(this);
        // Overrides the title that the shared layout carries.
        dialogTitleTv.setText("提示");
        // Unlike the QQ dialog, a tap outside cancels this one.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the window exists; the width is screen width minus 70dp (870
        // pixels on a 1080-pixel screen at density 3), with half dimming.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //获取屏幕尺寸
        int width = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        //设置宽度
        params.width = width - (int) (70 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
    }

    /**
     * tvContent is only bound in onCreate, which runs during the first show(); calling this
     * earlier would hit a null view.
     */
    public void setText(String content, String winxin) {
        tvContent.setText(content);
        this.kfwx = winxin;
    }

    @OnClick({R.id.dialog_close_iv, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_close_iv:
                dismiss();
                break;
            case R.id.tv_binding:
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // Copies the id from setText, not the message text.
                clipboard.setText(kfwx);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }
    }
}
