/*
 * BaseQuickAdapter inflates item_invite_friend for each row and calls convert with that row's
 * InfoBean; the list passed to the constructor becomes the adapter's data.
 */
package com.fentatra.hongbao.invite.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.invite.bean.InviteFriendBean;
import com.fentatra.hongbao.utils.DateUtil;

import java.util.List;

/** One row per invited friend: avatar, name and join time. */
public class InviteFriendAdapter extends BaseQuickAdapter<InviteFriendBean.InfoBean, BaseViewHolder> {
    public InviteFriendAdapter(List<InviteFriendBean.InfoBean> data) {
        super(R.layout.item_invite_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendBean.InfoBean item) {
        helper.setText(R.id.tv_name, item.getUname());
        // addtime is handed to DateUtil.stampToDate as the server sent it and is shown after a
        // join-time label.
        helper.setText(R.id.tv_time, "加入时间：" + DateUtil.stampToDate(item.getAddtime()));
        // Glide loads with the adapter's context and shows the logo when the avatar fails to load.
        Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().error(R.mipmap.logo))
                .into((ImageView) helper.getView(R.id.iv_avatar));
    }
}
