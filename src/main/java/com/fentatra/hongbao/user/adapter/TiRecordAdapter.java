/*
 * Renders one withdrawal record per row: a method label and icon chosen by type, the amount as a
 * negative yuan figure, a date built from addtime, and a status line whose colour and reason row
 * depend on dstatus.
 */
package com.fentatra.hongbao.user.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.user.bean.TiBean;
import com.fentatra.hongbao.utils.DateUtil;

import java.util.List;

public class TiRecordAdapter extends BaseQuickAdapter<TiBean.DataBeanX.DataBean, BaseViewHolder> {
    public TiRecordAdapter(@Nullable List<TiBean.DataBeanX.DataBean> data) {
        super(R.layout.item_ti_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiBean.DataBeanX.DataBean item) {

        // Type 1 is shown as an Alipay withdrawal; every other value is shown as WeChat.
        if (item.getType()==1){
            helper.setText(R.id.tv_exchange_type,"支付宝提现");
            helper.setImageResource(R.id.civ_user_icon,R.mipmap.exc_zfb);
        }else {
            helper.setText(R.id.tv_exchange_type,"微信提现");
            helper.setImageResource(R.id.civ_user_icon,R.mipmap.exc_wx);
        }
        // For example, money 10 is shown as "-10元".
        helper.setText(R.id.tv_point, "-" + item.getMoney() + "元");

        // addtime is first turned into a string, because DateUtil.stampToDate takes text.
        helper.setText(R.id.tv_date, DateUtil.stampToDate("" + item.getAddtime()));

        switch (item.getDstatus()) {
            case 0://待审核

                helper.setText(R.id.tv_exchange_status, "审核中");
                // A recycled row may have shown a reason before, so the reason row is hidden again
                // for pending records.
                helper.setGone(R.id.tv_reason, false);
                break;
            case 1://已审核-成功

                // The colour markup only takes effect because the text goes through Html.fromHtml;
                // successful withdrawals show green.
                helper.setText(R.id.tv_exchange_status, Html.fromHtml("<font color='#00c853'>提现成功</font>"));
                helper.setGone(R.id.tv_reason, false);
                break;
            case 2://已审核-失败
                helper.setText(R.id.tv_exchange_status, Html.fromHtml("<font color='#ff9e00'>提现失败</font>"));
                // setGone with true shows the reason row only for failed withdrawals, with the
                // text "原因:" followed by scon.
                helper.setGone(R.id.tv_reason, true);
                helper.setText(R.id.tv_reason, "原因:" + item.getScon());
                break;
        }
    }
}
