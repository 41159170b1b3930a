/*
 * Lets the user pick a withdrawal amount and send a withdrawal request to the server, showing the
 * balance and an attempts label fetched for the current user. The activity reads an accent color
 * and a type from its launching intent. It repaints the six amount views through selectChange
 * whenever the selection, the balance or gaotype changes, and it sends the request through
 * OkHttpDownloadJsonUtil2 when the submit view is tapped. The fields select_num, money and gaotype
 * are the shared state: click handlers write select_num, personal writes money and gaotype, and
 * selectChange reads all three to decide whether submitting is allowed. A banner area shows either
 * a FoxStreamerView ad or a randomly chosen server image, depending on UserBean.ad.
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
import com.fentatra.hongbao.widget.BindZFBDialog;
import com.fentatra.hongbao.widget.HBDialog;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All views are injected by ButterKnife in onCreate, so no bound field may be touched before bind
 * has run.
 */
public class TiXianDetailsActivity extends AppCompatActivity {
    /**
     * The view ids carry numbers that differ from the amounts they select: onViewClicked maps
     * tv_huafei_1 to 1, tv_huafei_100 to 20, tv_huafei_300 to 30, tv_huafei_500 to 50,
     * tv_huafei_800 to 80 and tv_huafei_1000 to 100.
     */
    @BindView(R.id.tv_huafei_1)
    TextView tvHuafei1;
    @BindView(R.id.tv_huafei_100)
    Button tvHuafei100;
    @BindView(R.id.tv_huafei_300)
    Button tvHuafei300;
    @BindView(R.id.tv_huafei_500)
    Button tvHuafei500;
    @BindView(R.id.tv_huafei_800)
    Button tvHuafei800;
    @BindView(R.id.tv_huafei_1000)
    Button tvHuafei1000;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_ex_money)
    TextView tvExMoney;
    @BindView(R.id.tv_ti_count)
    TextView tvTiCount;
    /**
     * Holds the selected amount. Only 1, 20, 30, 50, 80 and 100 have a branch in selectChange, and
     * any other value leaves the views unchanged. 20 is preselected, and 1 stands for a 0.5
     * withdrawal.
     */
    private int select_num = 20;
    /**
     * Passed unchanged to the server as the last argument of Path.sqDrawcash, and it is 0 when the
     * intent has no "type" extra.
     */
    private int type;
    /**
     * Holds the balance as the server's string. Every selectChange branch parses it with
     * Double.parseDouble, so it must always hold a number, since a non-numeric value throws
     * NumberFormatException there. Starting at "0" blocks every amount until personal returns.
     */
    private String money = "0";
    /**
     * Accent color for the selected view's border and text, taken from the intent. With no extra
     * it is 0, which is a fully transparent ARGB color.
     */
    private int color;
    /**
     * Status code from the personal reply. -1 sends submit to the invite dialog, 1 blocks the 0.5
     * option, and the value also picks the attempts label. It stays 0 until the first personal
     * call succeeds.
     */
    private int gaotype = 0;
    private String toast1;
    private String toast2;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.TMBrView1)
    FoxStreamerView TMBrView1;
    @BindView(R.id.iv_us)
    ImageView ivUs;


    /**
     * The layout must be set before ButterKnife.bind, and bind must run before initData, because
     * initData uses the injected views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_details);

        ButterKnife.bind(this);

        // The status bar color set here is released again in onDestroy.
        ImmersionBar.with(this)
                .statusBarColor(R.color.them)
                .init();

        initData();
    }

    /**
     * Wires the bind-account view, reads the intent extras and draws the first state while money
     * is still "0", so the submit view starts disabled until personal refreshes it.
     */
    private void initData() {
        // The bind view is shown only while UserBean.zfb is an empty string.
        if ("".equals(UserBean.zfb)) {
            bindzfb.setVisibility(View.VISIBLE);
        } else {
            bindzfb.setVisibility(View.GONE);
        }
        bindzfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindZFBDialog bindZFBDialog = new BindZFBDialog(TiXianDetailsActivity.this);

                // After the dialog reports a bind, the same emptiness check runs again, so the
                // view hides once UserBean.zfb has been filled in.
                bindZFBDialog.setListener(new BindZFBDialog.BindListener() {
                    @Override
                    public void bind() {
                        if ("".equals(UserBean.zfb)) {
                            bindzfb.setVisibility(View.VISIBLE);
                        } else {
                            bindzfb.setVisibility(View.GONE);
                        }
                    }
                });
                bindZFBDialog.show();
            }
        });

        type = getIntent().getIntExtra("type", 0);
        color = getIntent().getIntExtra("color", 0);


        tvRight.setVisibility(View.VISIBLE);
        // Shows the placeholder balance; personal overwrites it with the server value.
        tvRight.setText(money);

        // setType sets the header, selectChange paints the default selection of 20, and setAdv
        // starts the banner load; none of them uses another's result.
        setType();
        selectChange();
        setAdv();
    }

    /**
     * The header text and icon are fixed here, and the type extra does not change them.
     */
    private void setType() {
        tvTitle.setText("支付宝提现");
        ivTitleIcon.setImageResource(R.mipmap.logo_exczfb);

    }


    /**
     * Single handler for back, submit and the six amount views. An amount tap only changes
     * select_num and repaints.
     */
    @OnClick({R.id.back, R.id.tv_sumbit, R.id.tv_huafei_1, R.id.tv_huafei_100, R.id.tv_huafei_300, R.id.tv_huafei_500, R.id.tv_huafei_800, R.id.tv_huafei_1000})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.tv_huafei_1:

                // The smallest option is stored as 1 but shown and sent as 0.5.
                select_num = 1;
                selectChange();

                break;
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
            case R.id.tv_sumbit:

                // With gaotype -1, submit opens the invite dialog instead of sending a request.
                // Its confirm action dismisses the dialog before opening InviteActivity, and
                // setTiInviteImg is called after show.
                if (gaotype == -1) {
                    HBDialog invite = new HBDialog(TiXianDetailsActivity.this);
                    invite.setListener(new HBDialog.HBDialogListener() {
                        @Override
                        public void checktrue() {
                            invite.dismiss();

                            startActivity(new Intent(TiXianDetailsActivity.this, InviteActivity.class));
                        }
                    });
                    invite.show();
                    invite.setTiInviteImg();

                } else {
                    // No request is sent until UserBean.zfb holds a non-empty account string.
                    if ("".equals(UserBean.zfb)) {
                        Toast.makeText(this, "请绑定支付宝", Toast.LENGTH_SHORT).show();
                    } else {
                        sqDrawcash();

                    }
                }

                break;
        }
    }


    /**
     * Repaints the six amount views and the submit view from select_num, money and gaotype. The
     * chosen view is disabled so it cannot be tapped again, and it gets a border and text in
     * color, while the other five get the gray resource color. tvExMoney shows the amount, and
     * submit is enabled only when the balance covers it. Example: money "25" with select_num 30
     * gives 25 < 30, so submit is disabled and shows the insufficient-balance label.
     */
    private void selectChange() {
        if (select_num == 20) {
            tvHuafei1.setEnabled(true);
            tvHuafei100.setEnabled(false);
            tvHuafei300.setEnabled(true);
            tvHuafei500.setEnabled(true);
            tvHuafei800.setEnabled(true);
            tvHuafei1000.setEnabled(true);
            tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei100.setBackgroundDrawable(getNewDrawable(color));
            tvHuafei300.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei500.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei800.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1000.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei100.setTextColor(color);
            tvHuafei300.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei500.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei800.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei1000.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            // Html.fromHtml renders the amount in red inside the label.
            tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>20</font>元"));

            if (Double.parseDouble(money) >= 20) {
                tvSumbit.setEnabled(true);
                tvSumbit.setText("兑换");
            } else {
                tvSumbit.setEnabled(false);
                tvSumbit.setText("余额不足");
            }
        } else if (select_num == 30) {
            tvHuafei1.setEnabled(true);
            tvHuafei100.setEnabled(true);
            tvHuafei300.setEnabled(false);
            tvHuafei500.setEnabled(true);
            tvHuafei800.setEnabled(true);
            tvHuafei1000.setEnabled(true);
            tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei300.setBackgroundDrawable(getNewDrawable(color));
            tvHuafei500.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei800.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1000.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei300.setTextColor(color);
            tvHuafei500.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei800.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei1000.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>30</font>元"));


            if (Double.parseDouble(money) >= 30) {
                tvSumbit.setEnabled(true);
                tvSumbit.setText("兑换");
            } else {
                tvSumbit.setEnabled(false);
                tvSumbit.setText("余额不足");
            }
        } else if (select_num == 50) {
            tvHuafei1.setEnabled(true);
            tvHuafei100.setEnabled(true);
            tvHuafei300.setEnabled(true);
            tvHuafei500.setEnabled(false);
            tvHuafei800.setEnabled(true);
            tvHuafei1000.setEnabled(true);
            tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei300.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei500.setBackgroundDrawable(getNewDrawable(color));
            tvHuafei800.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1000.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei300.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei500.setTextColor(color);
            tvHuafei800.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei1000.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>50</font>元"));


            if (Double.parseDouble(money) >= 50) {
                tvSumbit.setEnabled(true);
                tvSumbit.setText("兑换");
            } else {
                tvSumbit.setEnabled(false);
                tvSumbit.setText("余额不足");
            }
        } else if (select_num == 80) {
            tvHuafei1.setEnabled(true);
            tvHuafei100.setEnabled(true);
            tvHuafei300.setEnabled(true);
            tvHuafei500.setEnabled(true);
            tvHuafei800.setEnabled(false);
            tvHuafei1000.setEnabled(true);
            tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei300.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei500.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei800.setBackgroundDrawable(getNewDrawable(color));
            tvHuafei1000.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei300.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei500.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei800.setTextColor(color);
            tvHuafei1000.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>80</font>元"));


            if (Double.parseDouble(money) >= 80) {
                tvSumbit.setEnabled(true);
                tvSumbit.setText("兑换");
            } else {
                tvSumbit.setEnabled(false);
                tvSumbit.setText("余额不足");
            }
        } else if (select_num == 100) {
            tvHuafei1.setEnabled(true);
            tvHuafei100.setEnabled(true);
            tvHuafei300.setEnabled(true);
            tvHuafei500.setEnabled(true);
            tvHuafei800.setEnabled(true);
            tvHuafei1000.setEnabled(false);
            tvHuafei1.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei300.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei500.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei800.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1000.setBackgroundDrawable(getNewDrawable(color));
            tvHuafei1.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei300.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei500.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei800.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei1000.setTextColor(color);
            tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>100</font>元"));

            if (Double.parseDouble(money) >= 100) {
                tvSumbit.setEnabled(true);
                tvSumbit.setText("兑换");
            } else {
                tvSumbit.setEnabled(false);
                tvSumbit.setText("余额不足");
            }
        } else if (select_num == 1) {
            tvHuafei1.setEnabled(false);
            tvHuafei100.setEnabled(true);
            tvHuafei300.setEnabled(true);
            tvHuafei500.setEnabled(true);
            tvHuafei800.setEnabled(true);
            tvHuafei1000.setEnabled(true);
            tvHuafei1.setBackgroundDrawable(getNewDrawable(color));
            tvHuafei100.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei300.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei500.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei800.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1000.setBackgroundDrawable(getNewDrawable(getResources().getColor(R.color.text_color_gray_1)));
            tvHuafei1.setTextColor(color);
            tvHuafei100.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei300.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei500.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei800.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            tvHuafei1000.setTextColor(getResources().getColor(R.color.text_color_gray_1));
            // The label shows 0.5 while select_num stays 1; submit converts the value the same
            // way.
            tvExMoney.setText(Html.fromHtml("提现<font color='#d13d3d'>0.5</font>元"));


            // The 0.5 option needs a balance of at least 1: money "0.8" fails this test and
            // disables submit.
            if (Double.parseDouble(money) < 1) {
                tvSumbit.setEnabled(false);
                tvSumbit.setText("余额不足");
            } else {
                // When the balance is enough, gaotype 1 still blocks this option with the
                // not-enough-attempts label, and every other gaotype allows it.
                if (gaotype == 1) {
                    tvSumbit.setEnabled(false);
                    tvSumbit.setText("次数不足");

                } else {
                    tvSumbit.setEnabled(true);
                    tvSumbit.setText("兑换");

                }
            }


        }
    }

    /**
     * Builds a new white rounded rectangle on each call, so no drawable is shared between the
     * views. The radius of 5 and the stroke width of 2 are in pixels.
     */
    public GradientDrawable getNewDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);//内部颜色

        gradientDrawable.setCornerRadius(5);//圆角
        //边框的颜色与宽度
        gradientDrawable.setStroke(2, color);

        //1  内部颜色    2  圆角 3 边框颜色 边框宽度
        return gradientDrawable;
    }

    //申请提现
    private void sqDrawcash() {

        // Passes an empty account and name, so the request carries only the uid, the amount and
        // the type chosen here.
        submit("", "");


    }

    /**
     * Sends the withdrawal request and branches on the status field of the JSON reply.
     */
    private void submit(String account, String name) {
        // The conditional mixes a double and an int, so Java promotes both branches to double.
        // select_num 1 sends "0.5", while select_num 20 sends "20.0", not "20".
        OkHttpDownloadJsonUtil2.downloadJson(this, Path.sqDrawcash(UserBean.uid, (select_num == 1 ? 0.5 : select_num) + "",
                account, name, type), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Status 2 is the success path: the selection resets to 20 and personal
                    // reloads the balance, which repaints again once it returns.
                    if (jsonObject.optInt("status") == 2) {
                        Toast.makeText(TiXianDetailsActivity.this, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                        select_num = 20;
                        selectChange();
                        personal();
                    }else if(jsonObject.optInt("status")==3){
                        // Status 3 shows a dialog built from the servicewx value.
                        new BindingWxDialog(TiXianDetailsActivity.this,jsonObject.optString("servicewx")).show();
                    }else if(jsonObject.optInt("status")==4){
                        // Status 4 shows the dialog first and sets its text afterwards, passing
                        // info and servicewx joined together, plus servicewx alone.
                        OneTiDialog oneTiDialog=new OneTiDialog(TiXianDetailsActivity.this);
                        oneTiDialog.show();
                        oneTiDialog.setText(jsonObject.optString("info")+jsonObject.optString("servicewx"),jsonObject.optString("servicewx"));
                    } else {
                        // Any other status, including a missing one that optInt reads as 0, shows
                        // info as a long toast.
                        Toast.makeText(TiXianDetailsActivity.this, jsonObject.optString("info"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and the user gets no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                // A network failure shows the error string as it is.
                Toast.makeText(TiXianDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Loads the user's balance and gaotype. It is called from onResume and after a successful
     * withdrawal, and it ends by calling selectChange so the submit state matches the new numbers.
     */
    private void personal() {
        OkHttpDownloadJsonUtil2.downloadJson(TiXianDetailsActivity.this, Path.personal(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onsendJson(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 1) {


                        // money is replaced before selectChange runs below, so the balance test
                        // always uses the fresh value.
                        money = jsonObject.optString("money");
                        tvRight.setText(money);
                        gaotype = jsonObject.optInt("gaotype");
                        // gaotype 0 shows two attempts left, 1 shows the new-user label, and any
                        // other value, -1 included, shows one attempt left.
                        switch (gaotype) {
                            case    0:
                                tvTiCount.setText("剩余2次");
                                break;
                            case    1:
                                tvTiCount.setText("新用户专享");
                                break;
                                default:
                                    tvTiCount.setText("剩余1次");
                                break;





                    }
                        // Repainting here also applies a changed gaotype to the 0.5 option.
                        selectChange();

                    } else {
                        // Any status other than 1 leaves money, gaotype and the labels as they
                        // were.
                        Toast.makeText(TiXianDetailsActivity.this, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(TiXianDetailsActivity.this, error, Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Declared here but bound by ButterKnife in onCreate like the other views, so initData can use
     * it.
     */
    @BindView(R.id.bindzfb)
    TextView bindzfb;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first personal call runs after initData. It runs again
        // each time the user comes back, for example after visiting InviteActivity.
        personal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();

    }

    /**
     * Chooses the banner source from UserBean.ad. A value of -1 shows ivAd and loads the
     * FoxStreamerView ad, and any other value hides ivAd and loads a server image into ivUs.
     */
    private void setAdv() {


        if (UserBean.ad == -1) {

            ivAd.setVisibility(View.VISIBLE);
            // The listener only logs each ad event, and none of the events change the screen.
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
            TMBrView1.loadAd(Config.mainleft);

        } else {
            ivAd.setVisibility(View.GONE);

            OkHttpDownloadJsonUtil2.downloadJson(this, Path.AD(), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
                @Override
                public void onsendJson(String json) {

                    // The reply is parsed straight into MyAD with Gson, with no status check.
                    MyAD myAD = new Gson().fromJson(json, MyAD.class);
                    // Picks one entry of the heng list at random; an empty list shows no ad.
                    if (myAD.getHeng().isEmpty()) return;
                    MyAD.HengBean hengBean = myAD.getHeng().get(new Random().nextInt(myAD.getHeng().size()));

                    // The entry's image path is appended to Path.BASE_URL.
                    Glide.with(TiXianDetailsActivity.this).load(Path.BASE_URL + hengBean.getImg()).into(ivUs);
                    // The click listener keeps the chosen entry, so every tap opens the same url
                    // in Webview with type 1 and the zhi text as the title.
                    ivUs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(TiXianDetailsActivity.this, Webview.class).putExtra("type", 1).putExtra("url", hengBean.getUrl()).putExtra("title", hengBean.getZhi()));

                        }
                    });

                }

                // A failed ad request is ignored, leaving ivUs as the layout defines it.
                @Override
                public void onFailed(String error) {

                }
            });
        }

    }
}
