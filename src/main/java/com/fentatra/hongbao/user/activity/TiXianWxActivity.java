/*
 * Runs the WeChat cash-out screen. The user picks a fixed amount tier, enters a WeChat account and
 * submits a request to the server. The screen opens with a balance of "0", so submit is blocked
 * until personal(), called on every resume, loads the real balance and the gaotype value. Each
 * balance refresh or tier change goes through selectChange(), which restyles the six tier buttons
 * and enables or disables submit by comparing the balance string with the tier. The server's
 * status code in the submit reply picks a toast, a reset-and-refresh, or one of two dialogs. A
 * banner ad is chosen once, at creation, from UserBean.ad.
 */
package com.fentatra.hongbao.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.fentatra.hongbao.MyAD;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.Config;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.task.activity.Webview;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.user.dialog.BindingWxDialog;
import com.fentatra.hongbao.user.dialog.OneTiDialog;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil2;
import com.fentatra.hongbao.widget.HBDialog;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXianWxActivity extends AppCompatActivity {
    @BindView(R.id.TMBrView1)
    FoxStreamerView TMBrView1;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_ex_1)
    EditText etEx1;
    @BindView(R.id.et_ex_2)
    EditText etEx2;
    @BindView(R.id.tv_huafei_1)
    TextView tvHuafei1;
    @BindView(R.id.tv_huafei_100)
    Button tvHuafei20;
    @BindView(R.id.tv_huafei_300)
    Button tvHuafei30;
    @BindView(R.id.tv_huafei_500)
    Button tvHuafei50;
    @BindView(R.id.tv_huafei_800)
    Button tvHuafei80;
    @BindView(R.id.tv_huafei_1000)
    Button tvHuafei100;
    @BindView(R.id.tv_ex_money)
    TextView tvExMoney;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    @BindView(R.id.tv_ti_count)
    TextView tvTiCount;
    /**
     * Selected tier as a whole number: 1, 20, 30, 50, 80 or 100. Tier 1 stands for a 0.5 payout
     * and is sent as "0.5"; the others are sent as they are. selectChange() has a case only for
     * these six values.
     */
    private int select_num = 20;
    /**
     * Balance as text from the server. parseDouble compares it with the tier, and it is shown
     * unchanged in tvRight. It starts as "0", so every tier shows as unaffordable until personal()
     * returns.
     */
    private String money = "0";
    @BindView(R.id.iv_us)
    ImageView ivUs;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String toast1;
    private String toast2;
    /**
     * Read from the "type" intent extra (default 0) and passed to Path.sqDrawcash unchanged with
     * every request.
     */
    private int type;
    /**
     * Highlight colour for the selected tier's border and text, read from the "color" intent
     * extra. If the extra is missing it defaults to 0, which is fully transparent.
     */
    private int color;
    /**
     * Server-supplied value set in personal(). -1 makes submit open the invite dialog instead of
     * sending a request. 1 blocks the 0.5 tier with "次数不足". Before the first refresh it stays 0.
     */
    private int gaotype = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the @BindView fields would have
        // no views to resolve.
        setContentView(R.layout.activity_ti_xian_wx);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.them).init();
        // initData() touches bound views, so it has to run after bind().
        initData();
    }

    /**
     * A button in the disabled state (the selected tier, or submit when blocked) gets no clicks,
     * so these branches only run for enabled views.
     */
    @OnClick({R.id.back, R.id.tv_sumbit, R.id.tv_huafei_1, R.id.tv_huafei_800, R.id.tv_huafei_100, R.id.tv_huafei_300, R.id.tv_huafei_500, R.id.tv_huafei_1000})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sumbit:
                // Only -1 sends the user to the invite screen. Confirming the dialog closes it
                // before starting InviteActivity, and this screen stays on the back stack.
                if (gaotype == -1) {
                    HBDialog invite = new HBDialog(this);
                    invite.setListener(new HBDialog.HBDialogListener() {
                        @Override
                        public void checktrue() {
                            invite.dismiss();
                            startActivity(new Intent(TiXianWxActivity.this, InviteActivity.class));
                        }
                    });
                    invite.show();
                    invite.setTiInviteImg();
                } else {
                    // Every other gaotype value, including 1, goes on to input checks and the
                    // network request.
                    sqDrawcash();
                }
                break;
            case R.id.tv_huafei_1:
                select_num = 1;
                selectChange();
                break;

            // The view ids do not match the amounts: tv_huafei_100 selects 20, tv_huafei_300
            // selects 30, and so on up to tv_huafei_1000 for 100.
            case R.id.tv_huafei_100:
                select_num = 20;
                selectChange();
                break;

            case R.id.tv_huafei_300:
                select_num = 30;
                selectChange();
                break;

            case R.id.tv_huafei_500:
                select_num = 50;
                selectChange();
                break;

            case R.id.tv_huafei_800:
                select_num = 80;
                selectChange();
                break;

            case R.id.tv_huafei_1000:
                select_num = 100;
                selectChange();
                break;
        }
    }

    /**
     * Reads the intent extras before setType() and selectChange(), because selectChange() paints
     * with color. Calls setAdv() once per creation.
     */
    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        color = getIntent().getIntExtra("color", 0);
        tvRight.setVisibility(View.VISIBLE);
        // Shows the placeholder "0" here. personal() replaces it in onResume, which runs after
        // onCreate.
        tvRight.setText(money);
        setType();
        // Draws the default tier 20 against the placeholder balance, so submit starts disabled
        // with "余额不足".
        selectChange();
        setAdv();
    }

    private void setType() {
        tvTitle.setText("微信提现");
        ivTitleIcon.setImageResource(R.mipmap.logo_excweixin);
        etEx1.setHint("请输入提现微信号");
        // Only the account field is used. The name field stays hidden, and submit() always sends
        // an empty name.
        etEx2.setVisibility(View.GONE);
        etEx2.setHint("请输入微信真实姓名");
        toast1 = "请输入提现微信号";
        toast2 = "请输入微信真实姓名";
    }

    /**
     * Rebuilds all tier visuals and the submit state from select_num, money and gaotype. It is
     * safe to call repeatedly, because each case sets every button outright instead of toggling.
     */
    private void selectChange() {

        // Tier 1 needs no account entry, so its field is hidden. sqDrawcash() skips the empty
        // check for it as well.
        if (select_num == 1) {
            etEx1.setVisibility(View.GONE);
        } else {
            etEx1.setVisibility(View.VISIBLE);
        }
        switch (select_num) {
            case 1:
                // The selected tier is disabled so tapping it again does nothing. It gets a border
                // and text in color; the other five get the gray resource.
                tvHuafei1.setEnabled(false);
                tvHuafei20.setEnabled(true);
                tvHuafei30.setEnabled(true);
                tvHuafei50.setEnabled(true);
                tvHuafei80.setEnabled(true);
                tvHuafei100.setEnabled(true);
                tvHuafei1.setBackgroundDrawable(getNewDrawable(color));
                tvHuafei20.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei30.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei50.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei80.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei1.setTextColor(color);
                tvHuafei20.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei30.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei50.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei80.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>0.5</font>元"));
                // The 0.5 tier is gated at a balance of 1, not 0.5. For example, money "0.8" gives
                // 0.8 < 1, so submit shows "余额不足". With money "3" and gaotype 1 it shows "次数不足".
                if (Double.parseDouble(money) < 1) {
                    tvSumbit.setEnabled(false);
                    tvSumbit.setText("余额不足");
                } else if (gaotype != 1) {
                    tvSumbit.setEnabled(true);
                    tvSumbit.setText("兑换");
                } else {
                    tvSumbit.setEnabled(false);
                    tvSumbit.setText("次数不足");
                }
                break;
            case 20:
                tvHuafei1.setEnabled(true);
                tvHuafei20.setEnabled(false);
                tvHuafei30.setEnabled(true);
                tvHuafei50.setEnabled(true);
                tvHuafei80.setEnabled(true);
                tvHuafei100.setEnabled(true);
                tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei20.setBackgroundDrawable(getNewDrawable(color));
                tvHuafei30.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei50.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei80.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei20.setTextColor(color);
                tvHuafei30.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei50.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei80.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>20</font>元"));
                // The larger tiers only check the balance and ignore gaotype. For example, money
                // "25.5" enables tier 20 but leaves 30 to 100 showing "余额不足".
                if (Double.parseDouble(money) >= 20) {
                    tvSumbit.setEnabled(true);
                    tvSumbit.setText("兑换");
                } else {
                    tvSumbit.setEnabled(false);
                    tvSumbit.setText("余额不足");
                }
                break;
            case 30:
                tvHuafei1.setEnabled(true);
                tvHuafei20.setEnabled(true);
                tvHuafei30.setEnabled(false);
                tvHuafei50.setEnabled(true);
                tvHuafei80.setEnabled(true);
                tvHuafei100.setEnabled(true);
                tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei20.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei30.setBackgroundDrawable(getNewDrawable(color));
                tvHuafei50.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei80.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei20.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei30.setTextColor(color);
                tvHuafei50.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei80.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>30</font>元"));
                if (Double.parseDouble(money) >= 30) {
                    tvSumbit.setEnabled(true);
                    tvSumbit.setText("兑换");
                } else {
                    tvSumbit.setEnabled(false);
                    tvSumbit.setText("余额不足");
                }
                break;
            case 50:
                tvHuafei1.setEnabled(true);
                tvHuafei20.setEnabled(true);
                tvHuafei30.setEnabled(true);
                tvHuafei50.setEnabled(false);
                tvHuafei80.setEnabled(true);
                tvHuafei100.setEnabled(true);
                tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei20.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei30.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei50.setBackgroundDrawable(getNewDrawable(color));
                tvHuafei80.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei20.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei30.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei50.setTextColor(color);
                tvHuafei80.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>50</font>元"));
                if (Double.parseDouble(money) >= 50) {
                    tvSumbit.setEnabled(true);
                    tvSumbit.setText("兑换");
                } else {
                    tvSumbit.setEnabled(false);
                    tvSumbit.setText("余额不足");
                }
                break;
            case 80:
                tvHuafei1.setEnabled(true);
                tvHuafei20.setEnabled(true);
                tvHuafei30.setEnabled(true);
                tvHuafei50.setEnabled(true);
                tvHuafei80.setEnabled(false);
                tvHuafei100.setEnabled(true);
                tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei20.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei30.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei50.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei80.setBackgroundDrawable(getNewDrawable(color));
                tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei20.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei30.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei50.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei80.setTextColor(color);
                tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>80</font>元"));
                if (Double.parseDouble(money) >= 80) {
                    tvSumbit.setEnabled(true);
                    tvSumbit.setText("兑换");
                } else {
                    tvSumbit.setEnabled(false);
                    tvSumbit.setText("余额不足");
                }
                break;
            case 100:
                tvHuafei1.setEnabled(true);
                tvHuafei20.setEnabled(true);
                tvHuafei30.setEnabled(true);
                tvHuafei50.setEnabled(true);
                tvHuafei80.setEnabled(true);
                tvHuafei100.setEnabled(false);
                tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei20.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei30.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei50.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei80.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
                tvHuafei100.setBackgroundDrawable(getNewDrawable(color));
                tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei20.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei30.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei50.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei80.setTextColor(getResources().getColor(R.color.text_color_gray_1));
                tvHuafei100.setTextColor(color);
                tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>100</font>元"));
                if (Double.parseDouble(money) >= 100) {
                    tvSumbit.setEnabled(true);
                    tvSumbit.setText("兑换");
                } else {
                    tvSumbit.setEnabled(false);
                    tvSumbit.setText("余额不足");
                }
                break;
        }
    }

    /**
     * Returns a new drawable on each call, so no two buttons share one instance. It has a white
     * fill, 5 px rounded corners and a 2 px border in the given colour. The colour is an ARGB int,
     * not a resource id.
     */
    public GradientDrawable getNewDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(5);
        drawable.setStroke(2, color);
        return drawable;
    }


    /**
     * Requires a non-blank account for every tier except 1. A blank entry only shows toast1 and
     * sends nothing.
     */
    private void sqDrawcash() {

        if (select_num != 1 && "".equals(etEx1.getText().toString().trim())) {
            Toast.makeText(this, toast1, Toast.LENGTH_SHORT).show();
        } else {
            // Sends the field text untrimmed, and also for tier 1, where the field is hidden and
            // may be empty.
            submit(etEx1.getText().toString(), "");
        }
    }

    private void submit(String account, String name) {
        // The amount becomes "0.5" for tier 1 (0.5 + "" concatenates to "0.5") and the integer as
        // text otherwise, for example 50 becomes "50".
        OkHttpDownloadJsonUtil2.downloadJson(this, Path.sqDrawcash(UserBean.uid, select_num == 1 ? 0.5 + "" : select_num + "", account, name
                , type), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt returns 0 when "status" is missing, so a reply without it falls to
                    // the final toast branch.
                    if (jsonObject.optInt("status") == 2) {
                        Toast.makeText(TiXianWxActivity.this, jsonObject.optString("info"), Toast.LENGTH_LONG).show();
                        // After success the tier resets to 20 and is redrawn against the old
                        // balance. personal() then fetches the new balance and calls
                        // selectChange() again.
                        select_num = 20;
                        selectChange();
                        personal();
                    } else if (jsonObject.optInt("status") == 3) {
                        new BindingWxDialog(TiXianWxActivity.this, jsonObject.optString("servicewx")).show();
                    } else if (jsonObject.optInt("status") == 4) {
                        // Status 4 shows the dialog first and then fills it. The first text is
                        // "info" and "servicewx" joined, and the second is "servicewx" alone.
                        OneTiDialog oneTiDialog = new OneTiDialog(TiXianWxActivity.this);
                        oneTiDialog.show();
                        oneTiDialog.setText(jsonObject.optString("info") + jsonObject.optString("servicewx"), jsonObject.optString("servicewx"));
                    } else {
                        Toast.makeText(TiXianWxActivity.this, jsonObject.optString("info"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(TiXianWxActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the balance and gaotype. It runs on every onResume and after a successful submit, so
     * the screen catches up with changes made elsewhere.
     */
    private void personal() {
        OkHttpDownloadJsonUtil2.downloadJson(this, Path.personal(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only status 1 updates state. Any other status shows "info" and leaves money
                    // and gaotype as they were.
                    if (jsonObject.optInt("status") == 1) {
                        money = jsonObject.optString("money");
                        tvRight.setText(money);
                        // optInt returns 0 if the field is missing, and 0 falls in the "剩余2次" case
                        // below.
                        gaotype = jsonObject.optInt("gaotype");
                        // Only 1 and 0 have their own labels. Every other value, -1 included,
                        // shows "剩余1次".
                        switch (gaotype) {
                            case 1:
                                tvTiCount.setText("新用户专享");
                                break;
                            case 0:
                                tvTiCount.setText("剩余2次");
                                break;
                            default:
                                tvTiCount.setText("剩余1次");
                                break;
                        }
                        // Re-evaluates submit for the current tier now that money and gaotype have
                        // changed. Without this call the button would keep its placeholder-balance
                        // state.
                        selectChange();
                    } else {
                        Toast.makeText(TiXianWxActivity.this, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(TiXianWxActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Chooses between two ad sources, decided by UserBean.ad at creation time.
     */
    private void setAdv() {
        // -1 uses the streamer ad view. Every other value hides ivAd and loads a banner from the
        // app's own ad endpoint.
        if (UserBean.ad == -1) {
            ivAd.setVisibility(View.VISIBLE);
            // Each listener callback only writes a debug log, and no screen state depends on ad
            // events.
            TMBrView1.setAdListener(new FoxListener() {
                @Override
                public void onReceiveAd() {
                    Log.d("========", "onReceiveAd");
                }

                @Override
                public void onFailedToReceiveAd() {
                    Log.d("========", "onFailedToReceiveAd");
                }

                @Override
                public void onLoadFailed() {
                    Log.d("========", "onLoadFailed");
                }

                @Override
                public void onCloseClick() {
                    Log.d("========", "onCloseClick");
                }

                @Override
                public void onAdClick() {
                    Log.d("========", "onClick");
                }

                @Override
                public void onAdExposure() {
                    Log.d("========", "onAdExposure");
                }
            });
            // Config.mainleft is passed to loadAd as it is.
            TMBrView1.loadAd(Config.mainleft);
        } else {
            ivAd.setVisibility(View.GONE);
            // The banner is chosen once per onCreate, because setAdv() is not called from
            // onResume.
            OkHttpDownloadJsonUtil2.downloadJson(this, Path.AD(), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
                @Override
                public void onsendJson(String json) {
                    MyAD myAD = new Gson().fromJson(json, MyAD.class);
                    // nextInt needs a positive bound, so an empty heng list shows no ad.
                    if (myAD.getHeng().isEmpty()) return;
                    // nextInt(size) returns an index from 0 to size-1, so with three entries any
                    // of them can be picked. A new pick happens each time the screen is created.
                    MyAD.HengBean hengBean = myAD.getHeng().get(new Random().nextInt(myAD.getHeng().size()));
                    // The image path from the entry is appended to Path.BASE_URL before Glide
                    // loads it into ivUs.
                    Glide.with(TiXianWxActivity.this).load(Path.BASE_URL + hengBean.getImg())
                            .into(ivUs);

                    ivUs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click handler captures the chosen entry, so tapping always opens
                            // the same banner's url and title in Webview, with type 1.
                            startActivity(new Intent(TiXianWxActivity.this, Webview.class)
                                    .putExtra("type", 1)
                                    .putExtra("url", hengBean.getUrl())
                                    .putExtra("title", hengBean.getZhi()));
                        }
                    });
                }

                @Override
                public void onFailed(String error) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        personal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that onCreate set up for this activity.
        ImmersionBar.with(this).destroy();
    }

}
