/*
 * Backs a list view with the steps of one offer-wall task. The list may be null, which shows an
 * empty list, and setData swaps it later. getView fills a reused or newly inflated row with the
 * step's 1-based number, description, points and status, reading the step at the row's position.
 */
package com.fentatra.hongbao.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.task.bean.TaskDescObject;

import java.util.List;

/**
 * The steps of an offer-wall task: number, description, points and status.
 */
public class ListViewAdapter_TaskDesc extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Not final, so that setData can replace it; every read goes through this reference.
     */
    private List<TaskDescObject> list;

    public ListViewAdapter_TaskDesc(Context context, List<TaskDescObject> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Only swaps the reference; rows are redrawn once the caller calls notifyDataSetChanged on
     * this adapter.
     */
    public void setData(List<TaskDescObject> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView never reads
        // the null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public TaskDescObject getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the item layout, so only a missing convertView is inflated;
        // attachToRoot false leaves attaching to the list view.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.lv_item_task_desc, parent, false);
        TaskDescObject item = list.get(position);
        ((TextView) view.findViewById(R.id.lvitem_tv_ext_id)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.lvitem_tv_ext_desc)).setText(item.getDesc());
        ((TextView) view.findViewById(R.id.gv_price)).setText("+" + item.getPoints() + "积分");
        ((TextView) view.findViewById(R.id.lvitem_tv_ext_status)).setText(item.getStatus() == 2 ? "任务已完成" : "任务可进行");
        // Every text view is set on each call, so a recycled row shows none of its previous step.
        // For example, points 50 reads "+50" followed by the points suffix. Status 2 picks the
        // completed text, and any other status picks the available text.
        return view;
    }
}
