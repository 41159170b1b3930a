/*
 * Reads the points extra once, then shows one of two banners. With UserBean.ad at -1, the SDK view
 * loads Config.mainbanner and the image banner is hidden. Otherwise the SDK view is hidden, and an
 * ad picked at random from the server's list fills the image. Closing only finishes the activity.
 */
package com.fentatra.hongbao.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.fentatra.hongbao.MyAD;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.Config;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.activity.Webview;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil2;

import java.util.List;
import java.util.Random;

/**
 * Shows the points won by a sign-in ("points" extra) over a banner: the SDK's when UserBean.ad is
 * -1, else a random "heng" ad of person/getadver, whose tap opens Webview.
 */
public class SuccessActivity extends AppCompatActivity {
    @BindView(R.id.TMBrView)
    FoxStreamerView TMBrView;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    /**
     * Stays null until an ad is chosen, so banner taps before then, or after a failed load, do
     * nothing.
     */
    private MyAD.HengBean ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        ButterKnife.bind(this);
        // Without the extra, the label reads "+0元宝".
        tvPoint.setText("+" + getIntent().getIntExtra("points", 0) + "元宝");
        if (UserBean.ad == -1) {
            imgBanner.setVisibility(View.GONE);
            TMBrView.loadAd(Config.mainbanner);
            return;
        }
        TMBrView.setVisibility(View.GONE);
        OkHttpDownloadJsonUtil2.downloadJson(this, Path.AD(), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    // A null answer or a missing heng list ends in a NullPointerException, and an
                    // empty list ends in an IllegalArgumentException from nextInt(0). Both are
                    // caught, and ad stays null.
                    List<MyAD.HengBean> heng = new Gson().fromJson(json, MyAD.class).getHeng();
                    // nextInt(size) picks an index uniformly; with three ads it is 0, 1 or 2.
                    ad = heng.get(new Random().nextInt(heng.size()));
                    // Path.img is given the ad's image path, which the server sends relative to
                    // BASE_URL.
                    Glide.with(getApplicationContext()).load(Path.img(ad.getImg())).into(imgBanner);
                } catch (JsonParseException | NullPointerException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the banner blank.
            @Override
            public void onFailed(String message) {
            }
        });
    }

    @OnClick({R.id.img_banner, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_banner:
                if (ad != null) {
                    startActivity(new Intent(this, Webview.class).putExtra("type", 1).putExtra("url", ad.getUrl()).putExtra("title", ad.getZhi()));
                }
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }
}
