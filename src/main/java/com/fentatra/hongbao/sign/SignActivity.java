/*
 * Loads the board in onResume, so it refreshes each time the screen returns, for example after
 * SuccessActivity closes. The sign-in button sends a separate request and opens SuccessActivity
 * only on status 1; the board then updates on the next resume. entry is static and reused by
 * YiYuanActivity for its top three.
 */
package com.fentatra.hongbao.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Daily sign-in: today's count and latest four sign-ins (signapi/yousign), the sign-in button
 * (signapi/sign), which opens SuccessActivity with the points won.
 */
public class SignActivity extends AppCompatActivity {
    @BindView(R.id.tv_day_sign)
    TextView tvDaySign;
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
    @BindView(R.id.user_icon4)
    CircleImageView userIcon4;
    @BindView(R.id.tv_user_name4)
    TextView tvUserName4;
    @BindView(R.id.tv_point4)
    TextView tvPoint4;
    @BindView(R.id.total)
    TextView total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.them).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OkHttpDownloadJsonUtil.downloadJson(this, Path.SignAll(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    total.setText("今日已有" + object.optInt("total") + "人签到");
                    // signed equal to 1 marks the user as done today; any other value, including a
                    // missing key, shows the sign-in prompt.
                    tvDaySign.setText(object.optInt("signed") == 1 ? "今日已签到" : "立即签到");
                    JSONArray data = object.optJSONArray("data");
                    CircleImageView[] icons = {userIcon1, userIcon2, userIcon3, userIcon4};
                    TextView[] names = {tvUserName1, tvUserName2, tvUserName3, tvUserName4};
                    TextView[] points = {tvPoint1, tvPoint2, tvPoint3, tvPoint4};
                    // Fills at most four slots. When data is absent or shorter, for example two
                    // entries, slots three and four keep whatever the layout or an earlier load
                    // put there.
                    for (int i = 0; i < 4; i++) {
                        JSONObject signIn = data != null ? data.optJSONObject(i) : null;
                        if (signIn != null) {
                            // Points are shown with a plus sign, so 5 becomes "+5"; missing keys
                            // give an empty name and "+0".
                            entry(icons[i], names[i], points[i], signIn.optString("avatar"), signIn.optString("uname"), "+" + signIn.optInt("points"));
                        }
                    }
                } catch (JSONException e) {
                    // Only the JSONObject constructor throws here, so a body that is not JSON
                    // leaves the board as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /** Fills one board entry: avatar, name and amount. */
    static void entry(CircleImageView icon, TextView name, TextView point, String avatar, String uname, String amount) {
        // Loads through the application context, so the request is not tied to one activity's
        // lifecycle; the logo is shown if the avatar fails.
        Glide.with(icon.getContext().getApplicationContext()).load(avatar).apply(new RequestOptions().error(R.mipmap.logo)).into(icon);
        name.setText(uname);
        point.setText(amount);
    }

    @OnClick({R.id.tv_day_sign, R.id.tv_get_share_info, R.id.relative_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day_sign:
                OkHttpDownloadJsonUtil.downloadJson(this, Path.Sign(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                    @Override
                    public void onsendJson(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // Only status 1 counts as success; otherwise the server's info text is
                            // shown and the screen stays.
                            if (object.optInt("status") == 1) {
                                // The points from the answer travel as the "points" extra that
                                // SuccessActivity displays.
                                startActivity(new Intent(SignActivity.this, SuccessActivity.class).putExtra("points", object.optInt("points")));
                            } else {
                                Toast.makeText(SignActivity.this, object.optString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.tv_get_share_info:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            // relative_top acts as the back control.
            case R.id.relative_top:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the status-bar setup from onCreate before the activity itself is destroyed.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
