/*
 * Dialog that collects the two text fields zh and name and submits them with UserBean.uid to the
 * address built by Path.BindZFB. The response's info text is always toasted. On status 1, zh is
 * saved to UserBean.zfb and to shared preferences, the listener is told and the dialog closes.
 * ButterKnife fills the fields and click routing in onCreate, and show then sizes the window.
 * dismiss hides the soft keyboard before the window goes away.
 */
package com.fentatra.hongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindZFBDialog extends Dialog {
    @BindView(R.id.zh)
    EditText zh;
    @BindView(R.id.name)
    EditText name;
    private Context mContext;
    /**
     * Called without a null check on success, so setListener must run before a status-1 response
     * arrives.
     */
    private BindListener mListener;

    public void setListener(BindListener listener) {
        mListener = listener;
    }

    public BindZFBDialog(Context context) {
        super(context, R.style.my_dialog_new);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bindzfb);
        // Must follow setContentView, since the binding looks up zh, name and both clickable views
        // in the inflated layout.
        ButterKnife.bind(this);
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show(), once the window exists.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the screen width minus 70dp rounded: on a 1080px screen at density 3, 70*3+0.5
        // = 210.5 truncates to 210, giving 870px.
        params.width = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels -
                (int) (70 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        // Dims whatever lies behind the dialog to half.
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.dialog_close_iv, R.id.tv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_close_iv:
                BindZFBDialog.this.dismiss();
                break;
            case R.id.tv_binding:
                // Only the empty string is rejected, so whitespace-only input is still sent.
                if (!"".equals(name.getText().toString()) && !"".equals(zh.getText().toString())) {
                    OkHttpDownloadJsonUtil.downloadJson(mContext, Path.BindZFB(UserBean.uid, zh.getText().toString(), name.getText().toString()), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                        @Override
                        public void onsendJson(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                Toast.makeText(mContext, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                                if (jsonObject.optInt("status") == 1) {
                                    // zh is read again when the response arrives, so it stores
                                    // whatever the field holds at that moment.
                                    UserBean.zfb = zh.getText().toString();
                                    SharedPreferencesUtils.setParam(mContext, "zfb", UserBean.zfb);
                                    mListener.bind();
                                    BindZFBDialog.this.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    // Nothing is sent when either field is empty; a prompt toast is shown instead.
                    Toast.makeText(mContext, "请填写信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Notified once a bind request returns status 1.
     */
    public interface BindListener {
        void bind();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the focused view still has a window token.
        hideKeyboard();
        super.dismiss();
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        // A focused view with no window token is detached, so there is nothing to hide.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
