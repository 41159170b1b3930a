/*
 * Binds each game entry into a list row through BaseQuickAdapter, setting its title, price,
 * rounded logo and a row of label tags. The price reads the static UserBean values shared with the
 * other task adapters.
 */
package com.fentatra.hongbao.task.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.bean.GameList;
import com.fentatra.hongbao.utils.Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GameListAdapter extends BaseQuickAdapter<GameList.DataBean.ListBean, BaseViewHolder> {


    public GameListAdapter(int layoutResId, @Nullable List<GameList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameList.DataBean.ListBean item) {

        helper.setText(R.id.game_title, item.getAppName());
        Log.i("________add" ,UserBean.add);
        // The second test reads tjadd rather than add. Otherwise the price is goldSum * 0.9 *
        // divide + add, with no division by 100: goldSum "100", divide "0.01" and add "0.2" give
        // 0.9 + 0.2 = 1.1. A null or non-numeric value throws out of convert.
        if ("0.1".equals(UserBean.add))
            helper.setText(R.id.gv_price, "¥0.1");
        else if ("0.04".equals(UserBean.tjadd))
            helper.setText(R.id.gv_price, "¥0.04");
        else
            helper.setText(R.id.gv_price, "¥" + Util.formatMoney("" + ((Double.parseDouble(item.getGoldSum()) * 0.9 * Double.parseDouble(UserBean.divide)) + Double.parseDouble(UserBean.add))));


        Glide.with(mContext).load(item.getLogo()).apply(new RequestOptions().transform(new RoundedCorners(20))).into((ImageView) helper.getView(R.id.game_iv));
        TagFlowLayout flowlayout = helper.getView(R.id.flowlayout);
        // A fresh TagAdapter is set on every bind, so a reused row shows only this item's labels.
        // Each tag is inflated with attachToRoot false, so the flow layout adds it itself.
        flowlayout.setAdapter(new TagAdapter<String>(item.getLabel()) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {

                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv, flowlayout, false);
                view.setText(label);
                return view;
            }
        });


    }

}
