/*
 * Builds a tabbed task screen. Once the layout is set and the status bar is styled, config and
 * user data are loaded and views are bound through ButterKnife. Three fragments with matching
 * titles then go to a TabAdapter on the ViewPager, and the TabLayout mirrors its pages. Tapping
 * the top bar closes the screen, and the status bar styling is released on destroy.
 */
package com.fentatra.hongbao.task;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.Config;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.adapter.TabAdapter;
import com.fentatra.hongbao.task.fragment.TJFragment;
import com.fentatra.hongbao.task.fragment.TabTaskFragment;
import com.fentatra.hongbao.task.fragment.WXAppFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends FragmentActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ImmersionBar.with(this).statusBarColor(R.color.them).fitsSystemWindows(true).init();
        Config.getConfig(this);
        UserBean.getUser(this);
        // Binding must come after setContentView, because the bound views are looked up in that
        // layout; tvTitle, tab and viewpager stay null until this call.
        ButterKnife.bind(this);
        tvTitle.setText("任务红包");
        // Titles and fragments are paired by index, so the two lists must keep the same length and
        // order.
        List<String> titleList = new ArrayList<>();
        titleList.add("应用任务");
        titleList.add("游戏任务");
        titleList.add("小程序任务");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TabTaskFragment());
        fragmentList.add(new TJFragment());
        fragmentList.add(new WXAppFragment());
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewpager.setAdapter(tabAdapter);
        // The tabs take their labels from the adapter's page titles, so this call has to follow
        // setAdapter.
        tab.setupWithViewPager(viewpager);

    }

    @OnClick(R.id.relative_top)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    /**
     * Only the two-argument variant is overridden, and super is not called; the one-argument
     * onSaveInstanceState keeps its inherited behaviour.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 不保存持久化状态
    }
}
