/*
 * Lists the steps of one game task as rows with a 1-based number, description, price and status,
 * caching row views in a ViewHolder. Prices come from each Gbean's task gold and the static
 * UserBean values. The type passed in decides whether the first row also adds the add bonus.
 * setData only swaps the list reference, so the caller must call notifyDataSetChanged to redraw.
 */
package com.fentatra.hongbao.task.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.bean.Gbean;
import com.fentatra.hongbao.utils.Util;

import java.util.List;

public class GamedetailAdapter extends BaseAdapter {

    private final Context context;
    private List<Gbean> mList;
    private final LayoutInflater inflater;
    /**
     * The constructor always overwrites this value. Only type 0 gives the first row the add bonus.
     */
    private int type = 1;
    public GamedetailAdapter(Context context, List<Gbean> list,int type) {
        this.context = context;
        this.mList = list;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Gbean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Gbean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.lv_item_task_desc, null);
            viewHolder.tv_id = view.findViewById(R.id.lvitem_tv_ext_id);
            viewHolder.tv_desc = view.findViewById(R.id.lvitem_tv_ext_desc);
            viewHolder.tv_status = view.findViewById(R.id.lvitem_tv_ext_status);
            viewHolder.tv_points = view.findViewById(R.id.gv_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final Gbean item = mList.get(position);
        viewHolder.tv_id.setText(String.valueOf(position + 1));

        // A null task content or a non-numeric gold, divide or add is caught here and clears the
        // price, so a recycled row keeps no other item's price and the status below is still set.
        try {
            viewHolder.tv_desc.setText(item.getTaskContent());

            // Order matters: the fixed prices are tested first, then the first row of type 0, then
            // content containing "充值" at half price. Example with gold "200" and divide "0.01": a
            // plain row is 200 * 0.9 * 0.01 = 1.8, a "充值" row is 0.9, and the first row of type 0
            // with add "0.2" is 2.0.
            if ("0.1".equals(UserBean.add))
                viewHolder.tv_points.setText("¥0.1");
            else if ("0.01".equals(UserBean.add))
                viewHolder.tv_points.setText("¥0.01");
            else if(position == 0 && type == 0){
                viewHolder.tv_points.setText("¥" + Util.formatMoney(""+((Double.parseDouble(item.getTaskGold()) * 0.9 * Double.parseDouble(UserBean.divide)) + Double.parseDouble(UserBean.add))));
            }else if(item.getTaskContent().contains("充值")){
                viewHolder.tv_points.setText("¥" + Util.formatMoney(""+ (Double.parseDouble(item.getTaskGold()) * 0.9 * Double.parseDouble(UserBean.divide)*0.5)));
            }else
                viewHolder.tv_points.setText("¥" + Util.formatMoney(""+ Double.parseDouble(item.getTaskGold()) * 0.9 * Double.parseDouble(UserBean.divide)));
        }catch (Exception e){
            viewHolder.tv_points.setText("");
        }

        Drawable drawable = context.getResources().getDrawable(R.mipmap.share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        int status = item.getState();
        // Statuses 0 and 1 share one text. Any status other than 0, 1 or 2 sets no text.
        if (status == 0 || status == 1) {
            viewHolder.tv_status.setText("任务可进行");
        } else if (status == 2) {
            viewHolder.tv_status.setText("任务已完成");
        }
        return view;
    }

    private static class ViewHolder {
        TextView tv_id, tv_desc, tv_points, tv_status;
    }
}
