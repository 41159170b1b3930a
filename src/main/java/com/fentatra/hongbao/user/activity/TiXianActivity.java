/*
 * Shows the user's withdrawal records and lets them start a withdrawal. onCreate wires the clicks
 * and an initially empty record list with a centred placeholder text. onResume fetches
 * person/tirecord on every return to the screen, so the records refresh after a withdrawal screen
 * closes. Clicks pick the WeChat or Alipay screen through withdraw, and the top bar closes this
 * activity.
 */
package com.fentatra.hongbao.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.user.adapter.TiRecordAdapter;
import com.fentatra.hongbao.user.bean.TiBean;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;

/**
 * Withdrawal chooser (WeChat or Alipay) over the withdrawal records of person/tirecord.
 */
public class TiXianActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created with no data in onCreate; the callback in onResume swaps in the parsed records.
     */
    private TiRecordAdapter adapter;

    /** The withdrawal screen of a type (0 WeChat, 1 Alipay) with the extras it reads. */
    public static Intent withdraw(Context context, int type) {
        // Any type other than 0 opens TiXianDetailsActivity, so withdraw(ctx, 1) goes there with
        // type=1. "color" carries the resolved colour value, not the resource id.
        return new Intent(context, type == 0 ? TiXianWxActivity.class : TiXianDetailsActivity.class)
                .putExtra("type", type).putExtra("color", ContextCompat.getColor(context, R.color.them));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ImmersionBar.with(this).statusBarColor(R.color.them).init();
        // The three ids share this listener; onClick tells them apart by id.
        for (int id : new int[]{R.id.relative_top, R.id.tv_wx, R.id.tv_zfb}) {
            findViewById(id).setOnClickListener(this);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_record);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TiRecordAdapter(null);
        TextView empty = new TextView(this);
        empty.setText("暂无提现记录");
        empty.setGravity(Gravity.CENTER);
        adapter.setEmptyView(empty);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener runs on the main thread, so it may touch the adapter directly.
        OkHttpDownloadJsonUtil.downloadJson(this, Path.tirecord(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    // A failed fetch hands over "1" or "2", which are not JSON objects, so parsing
                    // throws. A response without its outer data object makes getData() null. Both
                    // land in the catch, and the list keeps what it showed before.
                    adapter.setNewData(new Gson().fromJson(json, TiBean.class).getData().getData());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                startActivity(withdraw(this, 0));
                break;
            case R.id.tv_zfb:
                startActivity(withdraw(this, 1));
                break;
            // Only relative_top reaches here, so the top bar acts as back.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the status-bar state set up in onCreate before the activity is torn down.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
