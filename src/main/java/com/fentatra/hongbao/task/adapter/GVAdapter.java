/*
 * Binds each CustomObject into a grid cell showing its icon, app name, price and slogan, reusing
 * cells through a ViewHolder kept in the view's tag. The price depends on the static UserBean.add
 * and UserBean.divide values shared by the task adapters. Two fixed values of add show a fixed
 * price. Otherwise getTotalPoints sums the app's base points with its open extra tasks, and
 * getView scales that sum into yuan. The list is held by reference, so the caller must keep it
 * non-null and call notifyDataSetChanged after changing it.
 */
package com.fentatra.hongbao.task.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.bean.CustomObject;
import com.fentatra.hongbao.utils.Util;

import java.util.List;

import xcs.ert.jlj.os.df.AppExtraTaskObject;
import xcs.ert.jlj.os.df.AppExtraTaskObjectList;
import xcs.ert.jlj.os.df.AppSummaryObject;

public class GVAdapter extends BaseAdapter {
    private List<CustomObject> mCustomObjectList;
    private Context mContext;
    private final LayoutInflater inflater;
    private int type ;


    public GVAdapter(List<CustomObject> customObjectList, Context context,int type) {
        this.mCustomObjectList = customObjectList;
        this.mContext = context;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCustomObjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCustomObjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first time a cell is built, its views are looked up once and cached in the tag. A
        // recycled cell reads them back, so every view reaching the else branch must have been
        // built here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_gv_task, null);
            viewHolder = new ViewHolder();
            viewHolder.app_icon = convertView.findViewById(R.id.gv_iv);
            viewHolder.app_name = convertView.findViewById(R.id.gv_title);
            viewHolder.app_points = convertView.findViewById(R.id.gv_price);
            viewHolder.intro = convertView.findViewById(R.id.intro);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomObject customObject = mCustomObjectList.get(position);
        AppSummaryObject app = customObject.getAppSummaryObject();
        // Glide's RequestOptions change themselves in place, so the ignored return values still
        // take effect, which is why the CheckResult lint is suppressed. A failed load shows the
        // logo.
        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCorners(15)).error(R.mipmap.logo);
        // INVISIBLE keeps the icon's space in the layout. The else branch must set VISIBLE again
        // because a recycled cell may have been hidden.
        if(customObject.getAppicon() == null){
            viewHolder.app_icon.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.app_icon.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(customObject.getAppicon())
                    .apply(options)
                    .into(viewHolder.app_icon);
        }

        viewHolder.app_name.setText(app.getAppName());
        if("0.1".equals(UserBean.add)){
            viewHolder.app_points.setText("¥0.1");
        }
        else if("0.01".equals(UserBean.add)){
            viewHolder.app_points.setText("¥0.01");
        }else{
            // Example: 200 points, divide "1.5" and add "0.2" give 200*1.5/100+0.2 = 3.2, which
            // goes to Util.formatMoney as a string. If divide or add is null or not a number,
            // parseDouble throws out of getView.
            viewHolder.app_points.setText("¥"+ Util.formatMoney(""+ (getTotalPoints(app)* Double.parseDouble(UserBean.divide)/100+Double.parseDouble(UserBean.add))));
    }

        viewHolder.intro.setText(customObject.getAppSummaryObject().getAdSlogan());
        return convertView;
    }

    /**
     * 任务未完成的前提下，获取当前应用总积分点数
     */
    private int getTotalPoints(AppSummaryObject app) {
        // Example: base points of 100 with extra tasks of 50 at status 0 and 30 at status 2 give
        // 100 + 50 = 150. A null or empty extra list returns the base points alone.
        int totalPoints = app.getPoints();
        AppExtraTaskObjectList tasks = app.getExtraTaskList();
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                AppExtraTaskObject item = tasks.get(i);
                int status = item.getStatus();
                if (status == 0 || status == 1) {
                    totalPoints += item.getPoints();
                }
            }
        }
        return totalPoints;
    }


    private static class ViewHolder {
        ImageView app_icon,ivvip;
        TextView app_name,  app_points,intro;

    }

}
