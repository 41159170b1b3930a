/*
 * Drives a home screen that shows the user's money figures and a countdown to the next claim
 * window, fills four ad slots, and routes taps to other screens. onCreate sets up the status bar,
 * view binding, update check and offer-wall SDK, then fetches once whether the user appears in a
 * ranking. Each onResume calls getData, whose main response updates the views, chains the
 * first-bonus, image-ad and reward dialogs, records whether server ads are on and then calls
 * getAD. getAD stores a URL and title per slot, which onViewClicked hands to a web view.
 * Successful claims in getHb and getSJ call getData again so the figures refresh.
 */
package com.fentatra.hongbao;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.tencent.bugly.beta.Beta;
import com.fentatra.hongbao.base.Config;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.fiveBlessings.activity.FiveBlessingsActivity;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.sign.SignActivity;
import com.fentatra.hongbao.sign.YiYuanActivity;
import com.fentatra.hongbao.task.TaskActivity;
import com.fentatra.hongbao.task.activity.Webview;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.user.activity.AccountDetailsActivity;
import com.fentatra.hongbao.user.activity.UserInfoActivity;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;
import com.fentatra.hongbao.utils.Util;
import com.fentatra.hongbao.widget.CountdownTextView;
import com.fentatra.hongbao.widget.HBDialog;
import com.fentatra.hongbao.widget.HongBaoDialog;
import com.fentatra.hongbao.widget.LingDialog;
import com.fentatra.hongbao.widget.RewardDialog;
import com.fentatra.hongbao.widget.ZFBActivity;
import com.fentatra.hongbao.yao.YaoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import xcs.ert.jlj.AdManager;
import xcs.ert.jlj.os.OffersManager;
import xcs.ert.jlj.os.df.DiyOfferWallManager;

/**
 * Holds per-slot ad state, the claim-window end time and the ranking flag as fields, because the
 * network callbacks write them and click handlers read them later.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.iv_icon_righ_a)
    ImageView ivIconRighA;
    @BindView(R.id.todaymoney)
    TextView todaymoney;
    @BindView(R.id.hbmoney)
    TextView hbmoney;
    @BindView(R.id.tw1)
    ImageView tw1;
    @BindView(R.id.tw2)
    ImageView tw2;
    @BindView(R.id.lingqu)
    TextView lingqu;
    @BindView(R.id.couttv)
    CountdownTextView couttv;
    @BindView(R.id.twbanner)
    ImageView twbanner;
    @BindView(R.id.twbanner2)
    ImageView twbanner2;
    @BindView(R.id.invite)
    ImageView invite;
    @BindView(R.id.banner1)
    RelativeLayout banner1;
    @BindView(R.id.banner2)
    RelativeLayout banner2;


    /**
     * SDK ad instances, one per slot, created afresh by each getAD call that takes the SDK path
     * and released in onDestroy; they stay null while only the server ad path has run.
     */
    private FoxCustomerTm mOxCustomerTm;
    private FoxCustomerTm mOxCustomerTm1;
    private FoxCustomerTm mOxCustomerTm2;
    private FoxCustomerTm mOxCustomerTm3;

    /**
     * Sets up the screen once; the money figures and ads are not loaded here but in onResume,
     * which runs after this on every return to the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //检测更新
        Beta.init(getApplicationContext(), false);

        ImmersionBar.with(this).statusBarColor(R.color.them).fitsSystemWindows(true).init();    //沉浸状态栏
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout; calling it earlier would leave them null.
        ButterKnife.bind(this);


        Config.getConfig(this);
        AdManager.getInstance(this).init(Config.YMKEY, Config.YMSECRET, true);
        DiyOfferWallManager.getInstance(this).checkDiyOffersAdConfig();
        DiyOfferWallManager.getInstance(this).onAppLaunch();
        OffersManager.getInstance(this).setCustomUserId(UserBean.uid + "");
        OffersManager.getInstance(this).setUsingServerCallBack(true);

        // Loads the user and the static images before any network response arrives, so the top
        // icon, invite button and second banner show at once.
        initData();

        //先判断是否有排名
        OkHttpDownloadJsonUtil.downloadJson(this, Path.Rank(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                // Any parse failure, including a response with no data list, is swallowed, which
                // leaves rank false for this process.
                try {
                    Rank rank = new Gson().fromJson(json, Rank.class);
                    // Any entry whose puid equals the current uid sets the flag; nothing here ever
                    // sets it back to false. The request is asynchronous, so if it answers after
                    // the first main-data response, that pass of getData sees rank as false.
                    for (Rank.DataBean bean : rank.getData()) {
                        if (bean.getPuid() == UserBean.uid) {
                            MainActivity.this.rank = true;
                        }
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * UserBean.getUser fills the static user fields that getData and the click handlers read
     * later, such as uid, type and adimg.
     */
    private void initData() {
        UserBean.getUser(MainActivity.this);
        Glide.with(this).load(R.mipmap.main_top).into(ivIconRighA);
        Glide.with(this).load(R.mipmap.yq).into(invite);
        Glide.with(this).load(R.mipmap.main_banner2).into(twbanner2);

    }

    /**
     * Chooses the ad source from UserBean.ad, which getData sets just before calling this: 1 means
     * the server's own ad list, any other value means the SDK slots.
     */
    private void getAD() {


        // In this branch the SDK instances are neither created nor destroyed, so ones left from an
        // earlier SDK pass stay non-null and still get exposure and click reports in
        // onViewClicked.
        if (UserBean.ad == 1) {

            OkHttpDownloadJsonUtil.downloadJson(this, Path.AD(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                @Override
                public void onsendJson(String json) {
                    // "1" and "2" stand for a network or HTTP failure, not an ad list.
                    if ("1".equals(json) || "2".equals(json)) return;
                    // The list has two parts: "xiao" entries feed the two small images and "heng"
                    // entries feed the wide banner; the fields are only overwritten when an entry
                    // exists.
                    MyAD myAD = new Gson().fromJson(json, MyAD.class);
                    // With a single "xiao" entry both small images show it, and the top icon's
                    // click target points to it as well. With two entries, for example A and B,
                    // tw1 and the top icon get A and the next block moves tw2 to B.
                    if (myAD.getXiao().size() >= 1) {
                        Glide.with(MainActivity.this).load(Path.img(myAD.getXiao().get(0).getImg())).into(tw1);
                        click_url1 = myAD.getXiao().get(0).getUrl();
                        title1 = myAD.getXiao().get(0).getZhi();
                        Glide.with(MainActivity.this).load(Path.img(myAD.getXiao().get(0).getImg())).into(tw2);
                        click_url2 = myAD.getXiao().get(0).getUrl();
                        title2 = myAD.getXiao().get(0).getZhi();

                        click_url = myAD.getXiao().get(0).getUrl();
                        title = myAD.getXiao().get(0).getZhi();
                    }
                    if (myAD.getXiao().size() >= 2) {
                        Glide.with(MainActivity.this).load(Path.img(myAD.getXiao().get(1).getImg())).into(tw2);
                        click_url2 = myAD.getXiao().get(1).getUrl();
                        title2 = myAD.getXiao().get(1).getZhi();
                    }
                    // The wide banner takes the first "heng" entry, when there is one.
                    if (myAD.getHeng().size() >= 1) {
                        Glide.with(MainActivity.this).load(Path.img(myAD.getHeng().get(0).getImg())).into(twbanner);
                        click_url3 = myAD.getHeng().get(0).getUrl();
                        title3 = myAD.getHeng().get(0).getZhi();
                    }
                }
            });


        } else {
            // Each SDK instance feeds one slot: maintop to the top icon, mainleft to tw1,
            // mainright to tw2, mainbanner to twbanner. On failure the slot keeps its previous URL
            // and title, which start as "". The instances of an earlier call are released first.
            if (mOxCustomerTm != null) mOxCustomerTm.destroy();
            if (mOxCustomerTm1 != null) mOxCustomerTm1.destroy();
            if (mOxCustomerTm2 != null) mOxCustomerTm2.destroy();
            if (mOxCustomerTm3 != null) mOxCustomerTm3.destroy();
            // Each instance is asked to load before its listener is attached; the listener only
            // copies click_url and ad_title from the returned JSON into the slot's fields, and
            // optString yields an empty string when a key is missing.
            mOxCustomerTm = new FoxCustomerTm(this);
            mOxCustomerTm.loadAd(Config.maintop);
            mOxCustomerTm.setAdListener(new FoxNsTmListener() {
                @Override
                public void onReceiveAd(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        click_url = object.optString("click_url");
                        title = object.optString("ad_title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailedToReceiveAd() {

                }
            });
            mOxCustomerTm1 = new FoxCustomerTm(this);
            mOxCustomerTm1.loadAd(Config.mainleft);
            mOxCustomerTm1.setAdListener(new FoxNsTmListener() {
                @Override
                public void onReceiveAd(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        click_url1 = object.optString("click_url");
                        title1 = object.optString("ad_title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailedToReceiveAd() {

                }
            });
            mOxCustomerTm2 = new FoxCustomerTm(this);
            mOxCustomerTm2.loadAd(Config.mainright);
            mOxCustomerTm2.setAdListener(new FoxNsTmListener() {
                @Override
                public void onReceiveAd(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        click_url2 = object.optString("click_url");
                        title2 = object.optString("ad_title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailedToReceiveAd() {

                }
            });
            mOxCustomerTm3 = new FoxCustomerTm(this);
            mOxCustomerTm3.loadAd(Config.mainbanner);
            mOxCustomerTm3.setAdListener(new FoxNsTmListener() {
                @Override
                public void onReceiveAd(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        click_url3 = object.optString("click_url");
                        title3 = object.optString("ad_title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailedToReceiveAd() {

                }
            });
        }


    }


    /**
     * Click targets per slot: no suffix for the top icon, 1 for tw1, 2 for tw2, 3 for the wide
     * banner. They start empty, so a tap before any ad arrives opens the web view with an empty
     * URL.
     */
    private String click_url = "";
    private String click_url1 = "";
    private String click_url2 = "";
    private String click_url3 = "";

    /**
     * Page titles passed to the web view, paired by suffix with the click_url fields above.
     */
    private String title = "";
    private String title1 = "";
    private String title2 = "";
    private String title3 = "";

    /**
     * Every id listed here must appear in the annotation or its case below is never reached; the
     * invite button is not listed because getData attaches its listener in code.
     */
    @OnClick({R.id.jrsy, R.id.hbye, R.id.relative_top, R.id.tw1, R.id.tw2, R.id.twbanner, R.id.iv_icon_righ_a, R.id.lingqu, R.id.main_qd, R.id.main_task, R.id.main_yao, R.id.main_fu, R.id.twbanner2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // The four ad slots share one pattern: report exposure and then a click to the
            // matching SDK instance when one exists, then open the stored URL in the web view with
            // type 1.
            case R.id.iv_icon_righ_a:
                if (mOxCustomerTm != null) {
                    mOxCustomerTm.adExposed();
                    mOxCustomerTm.adClicked();
                }

                startActivity(new Intent(this, Webview.class)
                        .putExtra("type", 1)
                        .putExtra("url", click_url)
                        .putExtra("title", title));
                break;
            case R.id.tw1:
                if (mOxCustomerTm1 != null) {
                    mOxCustomerTm1.adExposed();
                    mOxCustomerTm1.adClicked();
                }

                startActivity(new Intent(this, Webview.class)
                        .putExtra("type", 1)
                        .putExtra("url", click_url1)
                        .putExtra("title", title1));
                break;
            case R.id.tw2:
                if (mOxCustomerTm2 != null) {
                    mOxCustomerTm2.adExposed();
                    mOxCustomerTm2.adClicked();
                }

                startActivity(new Intent(this, Webview.class)
                        .putExtra("type", 1)
                        .putExtra("url", click_url2)
                        .putExtra("title", title2));
                break;
            case R.id.twbanner:
                if (mOxCustomerTm3 != null) {
                    mOxCustomerTm3.adExposed();
                    mOxCustomerTm3.adClicked();
                }

                startActivity(new Intent(this, Webview.class)
                        .putExtra("type", 1)
                        .putExtra("url", click_url3)
                        .putExtra("title", title3));
                break;
            case R.id.lingqu:

                // A direct claim needs the server end time still ahead by less than ten minutes
                // and the button's label equal to the literal text. For example, with time 5000
                // and now 4700 the gap is 300, so getHb runs; with now 4000 the gap is 1000 and
                // the dialog opens instead.
                if (time - System.currentTimeMillis() / 1000 > 0 &&
                        time - System.currentTimeMillis() / 1000 < 60 * 10 && "领取红包".equals(lingqu.getText().toString())) {
                    getHb();
                } else {
                    // The dialog receives the same end time; its button re-checks the window when
                    // tapped, without the label test, and either claims or sends the user to the
                    // task screen, closing the dialog in both cases.
                    final LingDialog dialog = new LingDialog(this, time);
                    dialog.setonClickListener(new LingDialog.OnClick() {
                        @Override
                        public void onClick() {
                            if (time - System.currentTimeMillis() / 1000 > 0 &&
                                    time - System.currentTimeMillis() / 1000 < 60 * 10) {
                                getHb();
                                dialog.dismiss();
                            } else {
                                startActivity(new Intent(MainActivity.this, TaskActivity.class));
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }

                break;
            // The today's-earnings and balance areas both open the same account details screen.
            case R.id.jrsy:
            case R.id.hbye:
                startActivity(new Intent(this, AccountDetailsActivity.class));
                break;
            case R.id.relative_top:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.main_qd:
                startActivity(new Intent(this, SignActivity.class));
                break;
            case R.id.main_task:
                startActivity(new Intent(this, TaskActivity.class));
                break;
            case R.id.main_yao:
                startActivity(new Intent(this, YaoActivity.class));
                break;
            case R.id.main_fu:
                startActivity(new Intent(this, FiveBlessingsActivity.class));
                break;
            case R.id.twbanner2:
                startActivity(new Intent(this, YiYuanActivity.class));
                break;
        }
    }


    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always fall
     * outside the two-second window and show the hint.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the hint ends the app; a later press only refreshes the
        // hint and its timestamp.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // finish, System.exit and killProcess are called in that order, so the process ends
            // rather than the activity only leaving the back stack.
            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * The SDK instances and the status-bar helper are released before super.onDestroy, while the
     * activity is still valid for them.
     */
    @Override
    protected void onDestroy() {
        if (mOxCustomerTm != null) {
            mOxCustomerTm.destroy();
        }
        if (mOxCustomerTm1 != null) {
            mOxCustomerTm1.destroy();
        }
        if (mOxCustomerTm2 != null) {
            mOxCustomerTm2.destroy();
        }
        if (mOxCustomerTm3 != null) {
            mOxCustomerTm3.destroy();
        }
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }


    /**
     * Server end of the current claim window in epoch seconds, set by each main-data response;
     * while it is 0 the gap to now is negative, so the claim button always opens the dialog.
     */
    long time = 0;

    /**
     * Sends two independent requests for the user: the main figures, which drive views, dialogs
     * and the ad source, and the split settings, which are only stored.
     */
    private void getData() {
        OkHttpDownloadJsonUtil.downloadJson(this,
                Path.Main(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                    @Override
                    public void onsendJson(String json) {
                        try {
                            JSONObject object = new JSONObject(json);

                            // optLong returns 0 when the key is missing, which the window checks
                            // below treat as outside the window.
                            time = object.optLong("time");
                            todaymoney.setText(object.optString("daymoney"));
                            hbmoney.setText(object.optString("money"));


                            // money is compared with 20 inside the dismiss listener below, so it
                            // is read here once per response rather than later.
                            double money = Double.parseDouble(object.optString("money"));

                            // Type "1" shows the second banner and makes the invite button open
                            // the same screen as that banner; any other value hides the banner and
                            // opens the invite screen. The listener is replaced on every response.
                            if (object.optString("type").equals("1")) {
                                banner2.setVisibility(View.VISIBLE);
                                findViewById(R.id.invite).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(MainActivity.this, YiYuanActivity.class));
                                    }
                                });
                            } else {
                                findViewById(R.id.invite).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(MainActivity.this, InviteActivity.class));
                                    }
                                });
                                banner2.setVisibility(View.GONE);
                            }

                            // Inside the ten-minute window before time, the countdown shows the
                            // in-progress text. Otherwise it counts to the window's start: with
                            // time 10600 and now 9000, t = 10600 - 600 - 9000 = 1000 seconds.
                            if (time - System.currentTimeMillis() / 1000 > 0 &&
                                    time - System.currentTimeMillis() / 1000 <= 60 * 10) {

                                couttv.init("本时段红包发放中", 1);
                                couttv.start(0);
                            } else {
                                long t = time - 60 * 10 - System.currentTimeMillis() / 1000;

                                couttv.init("下一波红包倒计时\n%s", t);
                                couttv.start(0);

                            }
                            //倒计时
                            couttv.setTextListener(new CountdownTextView.Finish() {
                                @Override
                                public void onFinish() {
                                    // When the countdown ends it switches to the in-progress text;
                                    // the next getData, on resume or after a claim, recomputes the
                                    // state from a fresh time.
                                    couttv.init("本时段红包发放中", 0);
                                }
                            });


                            // A firstbao of 0 offers the first bonus and skips the ranking reward
                            // in this pass; accepting calls getSJ, which reloads the data and so
                            // reaches the other branch if the server then reports a non-zero
                            // value.
                            if (object.optInt("firstbao") == 0) {

                                final HBDialog sjDialog = new HBDialog(MainActivity.this);
                                sjDialog.setListener(new HBDialog.HBDialogListener() {
                                    @Override
                                    public void checktrue() {
                                        sjDialog.dismiss();
                                        getSJ();
                                    }
                                });
                                sjDialog.show();
                                sjDialog.setSJImg();

                                // Dismissal of the first-bonus dialog, whether by accepting or
                                // otherwise, chains into the image-ad dialog when an ad image is
                                // pending.
                                sjDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (!"".equals(UserBean.adimg)) {
                                            HBDialog adDialog = new HBDialog(MainActivity.this);
                                            adDialog.setListener(new HBDialog.HBDialogListener() {
                                                @Override
                                                public void checktrue() {
                                                    adDialog.dismiss();
                                                    // Type 2 launches an installed app by package name,
                                                    // or shows a toast asking the user to install it;
                                                    // any other type opens the ZFBActivity screen.
                                                    if (UserBean.type == 2) {
                                                        if (Util.isPackageExist(MainActivity.this, "com.taobao.taobao")) {
                                                            Util.startActivityByPackageName(MainActivity.this, "com.taobao.taobao");
                                                        } else {
                                                            Toast.makeText(MainActivity.this, "请先安装淘宝", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        startActivity(new Intent(MainActivity.this, ZFBActivity.class));
                                                    }
                                                }
                                            });
                                            adDialog.show();
                                            adDialog.setAD(UserBean.adimg);
                                            // Clearing adimg after showing makes the image-ad
                                            // dialog appear once per value, not on every resume.
                                            UserBean.adimg = "";
                                        }

                                    }
                                });


                            } else {
                                // Without a first bonus, the image ad comes first when one is
                                // pending and the ranking reward waits until it is dismissed; with
                                // no pending image, the reward check runs at once.
                                if (!"".equals(UserBean.adimg)) {
                                    final HBDialog adDialog = new HBDialog(MainActivity.this);
                                    adDialog.setListener(new HBDialog.HBDialogListener() {
                                        @Override
                                        public void checktrue() {
                                            adDialog.dismiss();
                                            if (UserBean.type == 2) {
                                                if (Util.isPackageExist(MainActivity.this, "com.taobao.taobao")) {
                                                    Util.startActivityByPackageName(MainActivity.this, "com.taobao.taobao");
                                                } else {
                                                    Toast.makeText(MainActivity.this, "请先安装淘宝", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                startActivity(new Intent(MainActivity.this, ZFBActivity.class));
                                            }
                                        }
                                    });
                                    adDialog.show();
                                    adDialog.setAD(UserBean.adimg);
                                    UserBean.adimg = "";

                                    adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // The reward needs both a ranking match and a balance
                                            // of at least 20; setting rank to false makes it
                                            // appear at most once per process, since only the
                                            // onCreate request sets it true.
                                            if (rank && money >= 20) {
                                                final RewardDialog rewardDialog = new RewardDialog(MainActivity.this);
                                                rewardDialog.show();
                                                rewardDialog.content("", "");
                                                rank = false;
                                            }

                                        }
                                    });


                                } else {
                                    if (rank && money >= 20) {
                                        final RewardDialog dialog = new RewardDialog(MainActivity.this);
                                        dialog.show();
                                        dialog.content("", "");
                                        rank = false;
                                    }
                                }


                            }


                            // Only adstatus 1 is saved to preferences; any other value sets -1 in
                            // memory alone, leaving the stored value unchanged.
                            if (object.optInt("adstatus") == 1) {
                                UserBean.ad = 1;
                                SharedPreferencesUtils.setParam(MainActivity.this, "ad", UserBean.ad);
                            } else {
                                UserBean.ad = -1;
                            }

                            // getAD runs last, after UserBean.ad has been set from this response,
                            // since it branches on that value.
                            getAD();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // This request runs in parallel with the main one and its result affects nothing on this
        // screen.
        OkHttpDownloadJsonUtil.downloadJson(this,
                Path.Divide(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                    @Override
                    public void onsendJson(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // optDouble yields NaN for a missing or non-numeric key, so the stored
                            // string would then read "NaN".
                            UserBean.add = object.optDouble("beishu") + "";
                            UserBean.wxapp = object.optString("xiaochengxu");
                            UserBean.tjadd = object.optDouble("taojin") + "";


                            SharedPreferencesUtils.setParam(MainActivity.this, "add", UserBean.add);
                            SharedPreferencesUtils.setParam(MainActivity.this, "tjadd", UserBean.tjadd);
                            SharedPreferencesUtils.setParam(MainActivity.this, "wxapp", UserBean.wxapp);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Set to true when the ranking lists this user, and back to false once the reward dialog has
     * been shown.
     */
    boolean rank = false;

    /**
     * Claims the current window's amount; on status 1 it shows the amount and reloads the data so
     * the balance and countdown update, otherwise it shows the server's info text.
     */
    private void getHb() {
        OkHttpDownloadJsonUtil.downloadJson(this,
                Path.MainJ(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                    @Override
                    public void onsendJson(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.optInt("status") == 1) {
                                HongBaoDialog hongBaoDialog = new HongBaoDialog(MainActivity.this, object.optString("money"));
                                hongBaoDialog.show();
                                getData();

                            } else {
                                Toast.makeText(MainActivity.this, object.optString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Claims the first bonus offered by the firstbao dialog; success only reloads the data, and
     * failure shows the server's info text.
     */
    private void getSJ() {
        OkHttpDownloadJsonUtil.downloadJson(this,
                Path.SJ(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                    @Override
                    public void onsendJson(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.optInt("status") == 1) {
                                getData();
                            } else {
                                Toast.makeText(MainActivity.this, object.optString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, refreshes the figures, countdown and ads each time
        // the user returns from another screen.
        getData();
    }
}
