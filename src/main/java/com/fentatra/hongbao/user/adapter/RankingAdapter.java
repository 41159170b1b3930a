/*
 * Fills each ranking row in one of two modes chosen by the constructor's type. In mode 0 the first
 * three entries get a gold, silver or bronze medal, the full QQ number and a reward label. In any
 * other mode a row shows a numeric rank counting from 4 and a partly masked QQ number. Every row
 * then gets a circular avatar, a shortened nickname and its profit. The row position comes from
 * indexOf on the list given to the constructor, and the copy-on-tap for the QQ number depends on
 * that same position and on the mode.
 */
package com.fentatra.hongbao.user.adapter;

import android.content.ClipboardManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.user.bean.RankingBean;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean.InfoBean, BaseViewHolder> {

    /**
     * The same list handed to the base adapter; it is used only to turn an item back into its
     * zero-based position.
     */
    private List<RankingBean.InfoBean> mBeans;
    /**
     * 0 selects the medal layout for the top three; any other value selects the numbered layout.
     * The constructor always overwrites the default of 1.
     */
    private int type = 1;

    public RankingAdapter(@Nullable List<RankingBean.InfoBean> beans, int type) {
        super(R.layout.item_ranking, beans);
        this.mBeans = beans;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankingBean.InfoBean item) {
        if (type == 0) {
            // Turns the zero-based position into a place: index 0 is case 1 (gold, ¥50), index 1
            // is silver with ¥30, index 2 is bronze with ¥20. In these cases setGone with true
            // makes the reward label visible, and a null QQ shows "Q:暂无".
            switch (mBeans.indexOf(item) + 1) {
                case 1:
                    helper.getView(R.id.tv_ranking).setVisibility(View.GONE);
                    helper.getView(R.id.iv_ranking).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_ranking, R.mipmap.icon_medal_gold);
                    helper.setText(R.id.tv_qq,item.getQq()!=null?"QQ:"+item.getQq():"Q:暂无");
                    helper.setText(R.id.tv_jl, "奖励¥50");
                    helper.setGone(R.id.tv_jl, true);
                    break;
                case 2:
                    helper.getView(R.id.tv_ranking).setVisibility(View.GONE);
                    helper.getView(R.id.iv_ranking).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_ranking, R.mipmap.icon_medal_silver);
                    helper.setText(R.id.tv_qq,item.getQq()!=null?"QQ:"+item.getQq():"Q:暂无");
                    helper.setText(R.id.tv_jl, "奖励¥30");
                    helper.setGone(R.id.tv_jl, true);
                    break;
                case 3:
                    helper.getView(R.id.tv_ranking).setVisibility(View.GONE);
                    helper.getView(R.id.iv_ranking).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_ranking, R.mipmap.icon_medal_bronze);
                    helper.setText(R.id.tv_qq,item.getQq()!=null?"QQ:"+item.getQq():"Q:暂无");
                    helper.setText(R.id.tv_jl, "奖励¥20");
                    helper.setGone(R.id.tv_jl, true);
                    break;
            }
        } else {
            helper.getView(R.id.tv_ranking).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_ranking).setVisibility(View.GONE);
            // The rank is position plus 4, so this list starts at fourth place: the first item
            // shows "4" and the fifth shows "8".
            helper.setText(R.id.tv_ranking, (mBeans.indexOf(item) + 4) + "");
            // A QQ number of seven or more characters keeps its first three characters, has
            // characters 3 to 5 replaced by "***" and keeps the rest from index 6, so "123456789"
            // becomes "123***789". A shorter number such as "123456" is shown whole, and a null
            // one shows "Q:暂无".
            helper.setText(R.id.tv_qq, item.getQq()!=null?"QQ:"+ (item.getQq().length() < 7 ? item.getQq() : item.getQq().substring(0, 3) + "***" + item.getQq().substring(6)):"Q:暂无");

        }
        // The avatar is cropped to a circle; if loading fails, the app logo is shown instead.
        Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().transform(new CircleCrop()).error(R.mipmap.logo)).into((ImageView) helper.getView(R.id.iv_head));
        // A nickname longer than five characters is cut to five and given an ellipsis, so
        // "abcdefgh" shows "abcde…".
        helper.setText(R.id.tv_nickname, item.getUname().length() > 5 ? (item.getUname().substring(0, 5) + "…") : item.getUname());
        helper.setText(R.id.tv_profit, "¥" + item.getMoney());
        helper.setOnClickListener(R.id.tv_qq, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copying happens only in mode 0 for the top three, where the full number is
                // displayed. In the numbered mode a tap does nothing, so a masked number is never
                // copied.
                if (mBeans.indexOf(item) < 3 &&type==0) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    clipboard.setText(item.getQq());
                    Toast.makeText(mContext, "QQ号已复制", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
