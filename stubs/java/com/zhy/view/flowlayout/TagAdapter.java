// Stand-in for hongyangAndroid's flowlayout TagAdapter: a list of items and the view for each tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }
}
