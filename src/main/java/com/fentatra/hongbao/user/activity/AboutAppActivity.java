/*
 * Shows a static about screen. It inflates the layout, binds views through ButterKnife, tints the
 * status bar, fills a fixed title and version string, and closes when the back view is clicked.
 */
package com.fentatra.hongbao.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;

public class AboutAppActivity extends AppCompatActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_appnameversion)
    TextView tvAppnameversion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        // Must follow setContentView, because the generated binder looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.them)
                .init();

        tvTitle.setText("关于我们");
        tvAppnameversion.setText("V 1.0");


    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
