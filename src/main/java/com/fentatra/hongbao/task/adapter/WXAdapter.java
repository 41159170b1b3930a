/*
 * Binds each WXApp into a row with its name, description and rounded icon, showing a placeholder
 * while the icon loads.
 */
package com.fentatra.hongbao.task.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.bean.WXApp;

import java.util.List;

public class WXAdapter extends BaseQuickAdapter<WXApp, BaseViewHolder> {

    public WXAdapter(int layoutResId, @Nullable List<WXApp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WXApp item) {

        helper.setText(R.id.tv_title,item.getName());
        // The reward is the static UserBean.wxapp for every row, not a value of the item. A null
        // value prints as "null".
        helper.setText(R.id.tv_reward,"+"+ UserBean.wxapp+"元");
        helper.setText(R.id.tv_des,item.getDes());
        Glide.with(mContext).load(item.getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.mipmap.default_img)).into((ImageView) helper.getView(R.id.iv_icon));
        // Taps on the download button reach the adapter's child-click listener, which the caller
        // registers.
        helper.addOnClickListener(R.id.tv_download);

    }
}
