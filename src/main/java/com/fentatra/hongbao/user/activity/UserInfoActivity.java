/*
 * Shows the signed-in user's avatar, nickname and uid, read from UserBean's static fields when the
 * screen is created. Tapping a row opens the account, withdrawal, invite or about screen, and the
 * top bar closes the screen. The values are read once in onCreate, so changes made while the
 * screen is open appear only when it is created again.
 */
package com.fentatra.hongbao.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.widget.CircleImageView;

/**
 * The user's avatar, nickname and uid, with rows to the account, withdrawal, invite and about
 * screens.
 */
public class UserInfoActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ImmersionBar.with(this).statusBarColor(R.color.them).init();
        // If the avatar fails to load, the app logo is shown in its place.
        Glide.with(this).load(UserBean.headimg).apply(new RequestOptions().error(R.mipmap.logo))
                .into((CircleImageView) findViewById(R.id.civ_head));
        ((TextView) findViewById(R.id.tv_nickname)).setText(UserBean.nickname);
        ((TextView) findViewById(R.id.tv_uid)).setText("ID：" + UserBean.uid);
        // Each listed id shares one listener; onClick maps each id to its target screen.
        for (int id : new int[]{R.id.relative_top, R.id.tv_account, R.id.tv_tixian, R.id.tv_invite, R.id.tv_about}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account:
                startActivity(new Intent(this, AccountDetailsActivity.class));
                break;
            case R.id.tv_tixian:
                startActivity(new Intent(this, TiXianActivity.class));
                break;
            case R.id.tv_invite:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutAppActivity.class));
                break;
            // Only relative_top is left for this branch, so it works as the back control.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the immersion status-bar setup before the activity is torn down.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
