/*
 * Shows the user's income summary with its breakdown by source, plus two small ad tiles and one
 * banner. onCreate binds the views and chooses the ad source once. onResume refetches the income
 * figures every time the screen comes back to the front. UserBean.ad decides the ad source: -1
 * loads two FoxCustomerTm units whose callbacks store a click URL and title, and any other value
 * fills images and links picked at random from the server's ad list. Tile clicks open Webview with
 * whatever click_url and ad_title the loaders last stored, and onDestroy releases the ad units.
 */
package com.fentatra.hongbao.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.fentatra.hongbao.MyAD;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.Config;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.activity.Webview;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.user.bean.Perbenefit;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetailsActivity extends AppCompatActivity {


    @BindView(R.id.tw1)
    ImageView tw1;
    @BindView(R.id.tw2)
    ImageView tw2;
    @BindView(R.id.iv_us)
    ImageView ivUs;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_yuji_income)
    TextView tvYujiIncome;
    @BindView(R.id.tv_income_1)
    TextView tvIncome1;
    @BindView(R.id.tv_income_4)
    TextView tvIncome4;
    @BindView(R.id.tv_income_3)
    TextView tvIncome3;
    @BindView(R.id.tv_income_5)
    TextView tvIncome5;
    @BindView(R.id.tv_income_6)
    TextView tvIncome6;
    @BindView(R.id.tv_income_2)
    TextView tvIncome2;


    /**
     * These start empty and are overwritten asynchronously by whichever ad source initAdv picked.
     * A click before loading finishes therefore passes an empty url.
     */
    private String click_url1 = "";
    private String click_url2 = "";
    private String ad_title1 = "";
    private String ad_title2 = "";
    /**
     * Created only when UserBean.ad is -1 and null otherwise, which is why the click handler and
     * onDestroy check them.
     */
    private FoxCustomerTm mOxCustomerTm1;
    private FoxCustomerTm mOxCustomerTm2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);

        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.them)
                .init();

        tvTitle.setText("账户明细");


        // Ads load once per creation, while income data is fetched in onResume. That way the
        // figures refresh after returning, for example from TiXianActivity.
        initAdv();
    }


    /**
     * Requests the income breakdown for UserBean.uid and copies each field into its text view.
     * Status 1 means success; any other status shows the server's info text as a toast.
     */
    private void perbenefit() {


        OkHttpDownloadJsonUtil2.downloadJson(this, Path.perbenefit(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {

                try {


                    JSONObject jsonObject = new JSONObject(json);

                    // optInt returns 0 when status is missing, so an absent field takes the
                    // failure branch.
                    if (jsonObject.optInt("status") == 1) {


                        // The body is parsed twice: JSONObject for the status check, then Gson
                        // maps the whole body onto Perbenefit.
                        Perbenefit perbenefit = new Gson().fromJson(json, Perbenefit.class);

                        tvTodayIncome.setText(perbenefit.getDaymoney());
                        tvTotalIncome.setText(perbenefit.getTotalmoney());
                        tvYujiIncome.setText(perbenefit.getYuji());

                        //每日红包
                        tvIncome1.setText(perbenefit.getDayhongbao());
                        //应用
                        tvIncome4.setText(perbenefit.getYingyong());
                        //邀请好友
                        tvIncome3.setText(perbenefit.getYaoqing());
                        //微信
                        tvIncome5.setText(perbenefit.getWeixin());
                        //转发分享
                        tvIncome6.setText(perbenefit.getFenxaing());
                        //其他
                        tvIncome2.setText(perbenefit.getQita());


                    } else {
                        Toast.makeText(AccountDetailsActivity.this, new JSONObject(json).optString("info"), Toast.LENGTH_SHORT).show();


                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, leaving the previous figures on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                // Network failures show the listener's message as a toast.
                Toast.makeText(AccountDetailsActivity.this, message, Toast.LENGTH_SHORT).show();

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        perbenefit();
    }


    private void initAdv() {

        // -1 selects the third-party ad units; any other value uses the server's own ad list.
        if (UserBean.ad == -1) {


            mOxCustomerTm1 = new FoxCustomerTm(this);
            mOxCustomerTm1.loadAd(Config.mainleft); // 广告位ID
            // The result arrives through onReceiveAd, which keeps only click_url and ad_title. No
            // image is set on tw1 in this path.
            mOxCustomerTm1.setAdListener(new FoxNsTmListener() {

                @Override
                public void onReceiveAd(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        click_url1 = jsonObject.optString("click_url");
                        ad_title1 = jsonObject.optString("ad_title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailedToReceiveAd() {

                }
            });
            mOxCustomerTm2 = new FoxCustomerTm(this);
            mOxCustomerTm2.loadAd(Config.mainright); // 广告位ID
            mOxCustomerTm2.setAdListener(new FoxNsTmListener() {

                @Override
                public void onReceiveAd(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        click_url2 = jsonObject.optString("click_url");
                        ad_title2 = jsonObject.optString("ad_title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailedToReceiveAd() {

                }
            });


        } else {


            OkHttpDownloadJsonUtil2.downloadJson(this, Path.AD(), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
                @Override
                public void onsendJson(String json) {
                    try {
                        // A catch-all guards the whole block. An empty heng or xiao list makes
                        // Random.nextInt(0) throw IllegalArgumentException, and a missing list
                        // throws NullPointerException, so the remaining views keep their earlier
                        // targets.
                        MyAD ad = new Gson().fromJson(json, MyAD.class);
                        // nextInt(size) gives an index from 0 to size-1; for example, three
                        // banners give 0, 1 or 2.
                        final MyAD.HengBean hengBean = ad.getHeng().get(new Random().nextInt(ad.getHeng().size()));
                        // Image paths from the server are relative, so BASE_URL is prefixed the
                        // same way Path.img does it.
                        Glide.with(AccountDetailsActivity.this).load(Path.BASE_URL + hengBean.getImg()).into(ivUs);
                        // hengBean is final so this listener can capture the chosen banner.
                        ivUs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                startActivity(new Intent(AccountDetailsActivity.this, Webview.class).putExtra("type", 1).putExtra("url", hengBean.getUrl()).putExtra("title", hengBean.getZhi()));

                            }
                        });


                        MyAD.XiaoBean xiaoBean1 = ad.getXiao().get(new Random().nextInt(ad.getXiao().size()));
                        Glide.with(AccountDetailsActivity.this).load(Path.BASE_URL + xiaoBean1.getImg()).into(tw1);
                        click_url1 = xiaoBean1.getUrl();
                        ad_title1 = xiaoBean1.getZhi();


                        // The second tile draws independently of the first, so both tiles can show
                        // the same entry.
                        MyAD.XiaoBean xiaoBean2 = ad.getXiao().get(new Random().nextInt(ad.getXiao().size()));
                        Glide.with(AccountDetailsActivity.this).load(Path.BASE_URL + xiaoBean2.getImg()).into(tw2);
                        click_url2 = xiaoBean2.getUrl();
                        ad_title2 = xiaoBean2.getZhi();


                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailed(String message) {

                }
            });


        }
    }


    /**
     * One handler serves four views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.tv_tx, R.id.tw1, R.id.tw2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tx:
                startActivity(new Intent(this,TiXianActivity.class));
                break;
            case R.id.tw1:

                if (UserBean.ad == -1) {
                    if (mOxCustomerTm1 != null) {
                        // Exposure is reported together with the click, just before the page
                        // opens, and only on the third-party path.
                        mOxCustomerTm1.adExposed();
                        mOxCustomerTm1.adClicked();
                    }
                }


                // Passes type 1, url and title as extras. click_url1 may still be empty if no ad
                // has arrived yet.
                startActivity(new Intent(this, Webview.class).putExtra("type", 1).putExtra("url", click_url1).putExtra("title", ad_title1));
                break;
            case R.id.tw2:

                if (UserBean.ad == -1) {
                    if (mOxCustomerTm2 != null) {
                        mOxCustomerTm2.adExposed();
                        mOxCustomerTm2.adClicked();
                    }
                }


                startActivity(new Intent(this, Webview.class).putExtra("type", 1).putExtra("url", click_url2).putExtra("title", ad_title2));

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();

        // The units exist only on the -1 path, hence the null checks.
        if (mOxCustomerTm1 != null) {
            mOxCustomerTm1.destroy();
        }
        if (mOxCustomerTm2 != null) {
            mOxCustomerTm2.destroy();
        }

    }
}
