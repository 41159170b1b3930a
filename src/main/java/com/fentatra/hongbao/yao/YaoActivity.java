/*
 * Screen for the user's coins: onCreate wires three click targets and calls load(), which fetches
 * the figures for UserBean.uid into two text views and the worth field. A tap on collect or
 * exchange sends one request, toasts the server's info and calls load() again so the figures
 * refresh. The top bar finishes the activity.
 */
package com.fentatra.hongbao.yao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coins (元宝): the user's coins and those grown since the last collect (person/yaojia); collect
 * them (person/yaojine) or exchange all coins for their worth in money (person/getyaomoney).
 */
public class YaoActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvCoins;
    private TextView tvPending;
    /** The coins' worth in yuan, as yaojia gives it; what the exchange asks for. */
    private String worth = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao);
        ImmersionBar.with(this).statusBarColor(R.color.them).init();
        tvCoins = (TextView) findViewById(R.id.tv_coins);
        tvPending = (TextView) findViewById(R.id.tv_pending);
        // The activity is the one listener for all three ids, and onClick tells them apart by id.
        for (int id : new int[]{R.id.relative_top, R.id.tv_collect, R.id.tv_exchange}) {
            findViewById(id).setOnClickListener(this);
        }
        load();
    }

    private void load() {
        OkHttpDownloadJsonUtil.downloadJson(this, Path.YaoList(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing worth field stores "", which a later exchange then sends; an
                    // unparsable answer leaves the earlier worth and texts in place.
                    worth = object.optString("worth");
                    // optInt gives 0 for a missing or non-numeric coins or pending field.
                    tvCoins.setText(object.optInt("coins") + "元宝，价值" + worth + "元");
                    tvPending.setText("可领取" + object.optInt("pending") + "元宝");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        String url;
        // Only relative_top reaches default, so it finishes and returns before any request is
        // built.
        switch (view.getId()) {
            case R.id.tv_collect:
                url = Path.Yao(UserBean.uid);
                break;
            case R.id.tv_exchange:
                // Sends the worth from the last load, which is still "0" if no answer has arrived
                // yet.
                url = Path.YaoJ(UserBean.uid, worth);
                break;
            default:
                finish();
                return;
        }
        OkHttpDownloadJsonUtil.downloadJson(this, url, new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    Toast.makeText(YaoActivity.this, new JSONObject(json).optString("info"), Toast.LENGTH_SHORT).show();
                    // Reloading after every answer, including a refusal, keeps the shown balance
                    // in step with the server.
                    load();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
