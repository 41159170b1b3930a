/*
 * onCreate starts three independent requests whose callbacks fill the screen in any order: the
 * ranking, the invite count and the invite code used for the QR image. The ranking is split so
 * that its first three entries go to the fixed slots through SignActivity.entry and the rest go to
 * the RecyclerView. The invite code shown at the top and embedded in the QR uses the user's uid.
 */
package com.fentatra.hongbao.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.user.activity.TiXianActivity;
import com.fentatra.hongbao.user.adapter.RankingAdapter;
import com.fentatra.hongbao.user.bean.RankingBean;
import com.fentatra.hongbao.user.dialog.BindingQQDialog;
import com.fentatra.hongbao.utils.BitmapUtil;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil2;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;
import com.fentatra.hongbao.widget.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-yuan page: the day's income ranking (person/xiapaihang; top three on top, the rest listed),
 * the user's invite count and invite QR, and the invite and withdrawal buttons.
 */
public class YiYuanActivity extends AppCompatActivity {
    @BindView(R.id.user_icon1)
    CircleImageView userIcon1;
    @BindView(R.id.tv_user_name1)
    TextView tvUserName1;
    @BindView(R.id.tv_point1)
    TextView tvPoint1;
    @BindView(R.id.user_icon2)
    CircleImageView userIcon2;
    @BindView(R.id.tv_user_name2)
    TextView tvUserName2;
    @BindView(R.id.tv_point2)
    TextView tvPoint2;
    @BindView(R.id.user_icon3)
    CircleImageView userIcon3;
    @BindView(R.id.tv_user_name3)
    TextView tvUserName3;
    @BindView(R.id.tv_point3)
    TextView tvPoint3;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.tv_get_share_info)
    TextView tvGetShareInfo;
    @BindView(R.id.hb)
    RelativeLayout hb;
    @BindView(R.id.ewm)
    ImageView ewm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_yuan);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.them).init();
        tvGetShareInfo.setText("我的邀请码：" + UserBean.uid);
        final RecyclerView list = (RecyclerView) findViewById(R.id.rv_ranking);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The ranking answer is parsed as RankingBean, not as Rank.
        OkHttpDownloadJsonUtil.downloadJson(this, Path.Rank(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    List<RankingBean.InfoBean> info = new Gson().fromJson(json, RankingBean.class).getInfo();
                    CircleImageView[] icons = {userIcon1, userIcon2, userIcon3};
                    TextView[] names = {tvUserName1, tvUserName2, tvUserName3};
                    TextView[] points = {tvPoint1, tvPoint2, tvPoint3};
                    // Fills up to three slots; with fewer entries, the remaining slots stay
                    // unchanged.
                    for (int i = 0; i < 3 && i < info.size(); i++) {
                        RankingBean.InfoBean bean = info.get(i);
                        // Amounts carry a yuan sign, so money 12 shows as "¥12".
                        SignActivity.entry(icons[i], names[i], points[i], bean.getAvatar(), bean.getUname(), "¥" + bean.getMoney());
                    }
                    // The list starts after the top three. With ten entries it shows entries four
                    // to ten, and with two entries it gets an empty sublist. subList is a view
                    // over info, not a copy.
                    list.setAdapter(new RankingAdapter(info.subList(Math.min(3, info.size()), info.size()), 1));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
        OkHttpDownloadJsonUtil2.downloadJson(this, Path.fenxiang(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    // A missing num shows as "0人".
                    total.setText(new JSONObject(json).optInt("num") + "人");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure, the count keeps its layout text.
            @Override
            public void onFailed(String message) {
            }
        });
        OkHttpDownloadJsonUtil.downloadJson(this, Path.Inviteym(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    // The code comes from the answer's info field and is combined with the uid by
                    // Path.inviteurl.
                    String ym = new JSONObject(json).optString("info");
                    // Drawn at 400 by 400 pixels, smaller than the 600 used by InviteEwmDialog.
                    ewm.setImageBitmap(BitmapUtil.makeQRImage(Path.inviteurl(UserBean.uid, ym), 400, 400));
                } catch (JSONException | WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.ti_yq, R.id.relative_top, R.id.ti_wx, R.id.ti_zfb, R.id.rl_user_icon1, R.id.rl_user_icon2, R.id.rl_user_icon3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ti_yq:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case R.id.relative_top:
                finish();
                break;
            case R.id.ti_wx:
                // ti_wx passes 0 and ti_zfb passes 1 to TiXianActivity.withdraw.
                startActivity(TiXianActivity.withdraw(this, 0));
                break;
            case R.id.ti_zfb:
                startActivity(TiXianActivity.withdraw(this, 1));
                break;
            // Reached by the three rl_user_icon ids, each of which opens BindingQQDialog with the
            // "qq" setting SplashActivity stored, or an empty string if none was stored.
            default:
                new BindingQQDialog(this, (String) SharedPreferencesUtils.getParam(this, "qq", "")).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the status-bar setup before the activity is destroyed.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
