/*
 * Shows offer-wall apps in a list and opens TaskDetailActivity with the tapped row's summary
 * object. A load starts on view creation, on pull-to-refresh or on a LoadSir reload, and each one
 * enters through getExtraTaskData. That method resets the shared list and the names buffer, then
 * calls getData from its success callback and from both failure callbacks. getData appends to the
 * same list and sets a new GVAdapter built on it. The names buffer carries state between the two
 * stages and decides which apps getData leaves out.
 */
package com.fentatra.hongbao.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.task.activity.TaskDetailActivity;
import com.fentatra.hongbao.task.adapter.GVAdapter;
import com.fentatra.hongbao.task.bean.CustomObject;

import java.util.ArrayList;

import xcs.ert.jlj.os.PointsChangeNotify;
import xcs.ert.jlj.os.df.AppExtraTaskObjectList;
import xcs.ert.jlj.os.df.AppSummaryDataInterface;
import xcs.ert.jlj.os.df.AppSummaryObjectList;
import xcs.ert.jlj.os.df.DiyOfferWallManager;

/**
 * Lists offer-wall tasks in two stages: getExtraTaskData first adds one entry per app that has an
 * open extra task, then getData appends apps whose names were not collected by getExtraTaskData.
 */
public class TabTaskFragment extends Fragment implements PointsChangeNotify {
    /**
     * Set and read only through the accessors below; this fragment does not call it itself.
     */
    private OnButtonClick onButtonClick;

    private ListView listView;
    private GVAdapter gvAdapter;
    private SmartRefreshLayout refresh;
    /**
     * Replaced by a new list at the start of every load, so rows from an earlier load are not
     * carried over; both stages append to it.
     */
    private ArrayList<CustomObject> zxcustomObjectArrayList;
    /**
     * Names collected by the extra-task stage, each followed by '\n', so getData can test for
     * whole names.
     */
    private StringBuilder names;

    /**
     * Switches the registered view between LoadSir's state pages and the real content.
     */
    private LoadService loadService;

    /**
     * 初始化界面
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //初始化loading
        View view = View.inflate(getActivity(), R.layout.fragment_tab_task, null);
        // The reload listener restarts the whole chain from getExtraTaskData, so both stages run
        // again.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击界面重试
                getExtraTaskData();
            }
        });
        // The LoadSir wrapper, not the inflated view, becomes the fragment's root, and
        // onViewCreated receives it.
        return loadService.getLoadLayout();
    }

    @Override
    public void onPointBalanceChange(float pointsBalance) {
    }

    /**
     * 创建完成
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before getExtraTaskData, because its callbacks use the list and the
        // refresh layout.
        initView(view);
        getExtraTaskData();
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.task_zuixin);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        //设置小球加载样式
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            //设置刷新界面
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Closes the header after a fixed 2000 ms delay, whether or not the data has
                // arrived by then.
                refresh.finishRefresh(2000);
                //设置刷新数据
                getExtraTaskData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TaskDetailActivity.class);
                // The row is read from the shown adapter, whose list a reload may have replaced
                // already.
                intent.putExtra("ad", ((CustomObject) parent.getItemAtPosition(position)).getAppSummaryObject());
                // Any row, from either stage, opens the same detail screen and passes only its
                // summary object.
                startActivity(intent);
            }
        });
    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Second stage, always reached from getExtraTaskData, whether that stage succeeds or fails.
        DiyOfferWallManager.getInstance(getContext()).loadOfferWallAdList(1, 1, 20, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context,
                                                AppSummaryObjectList appSumObjList) {
                // Leaves the loading page as soon as this stage returns, even when the result is
                // null or empty.
                loadService.showSuccess();
                if (appSumObjList != null && !appSumObjList.isEmpty()) {
                    for (int i = 0; i < appSumObjList.size(); i++) {
                        CustomObject customObject = new CustomObject();
                        customObject.setAppSummaryObject(appSumObjList.get(i));
                        // A null icon URL becomes an empty string here, while the extra-task stage
                        // stores the URL unchanged.
                        if (appSumObjList.get(i).getIconUrl() == null) {
                            customObject.setAppicon("");
                        } else {
                            customObject.setAppicon(appSumObjList.get(i).getIconUrl());
                        }
                        // Each collected name ends with a line break, so only an exact name is
                        // skipped: with "AB" and "CD" collected, an app named "BC" is kept.
                        if (!("\n" + names).contains("\n" + customObject.getAppSummaryObject().getAppName() + "\n")) {
                            zxcustomObjectArrayList.add(customObject);
                        }
                    }
                    // The adapter is replaced rather than updated, so the list always shows the
                    // full contents of zxcustomObjectArrayList.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gvAdapter = new GVAdapter(zxcustomObjectArrayList, getContext(), 2);
                            listView.setAdapter(gvAdapter);
                            //主动失去焦点
                            listView.setFocusable(false);
                            loadService.showSuccess();
                        }
                    });
                } else {
                    // An empty or null result shows what getExtraTaskData collected.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setAdapter(gvAdapter = new GVAdapter(zxcustomObjectArrayList, getContext(), 2));
                        }
                    });
                }
                if (appSumObjList != null) {
                    updateLimitInfo(appSumObjList.getInstallLimit(), appSumObjList.getInstallTimes());
                }
            }

            // On failure, whatever getExtraTaskData collected is still shown.
            @Override
            public void onLoadAppSumDataFailedWithErrorCode(final int errorCode) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the failure paths set the list visible; the success path leaves its
                        // visibility unchanged.
                        listView.setVisibility(View.VISIBLE);
                        gvAdapter = new GVAdapter(zxcustomObjectArrayList, getContext(), 2);
                        listView.setAdapter(gvAdapter);
                    }
                });
            }

            @Override
            public void onLoadAppSumDataFailed() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setVisibility(View.VISIBLE);
                        gvAdapter = new GVAdapter(zxcustomObjectArrayList, getContext(), 2);
                        listView.setAdapter(gvAdapter);
                    }
                });
            }
        });
    }

    /**
     * 获取数据
     */
    private void getExtraTaskData() {

        // Reset before the request starts, so a refresh during a load still begins from an empty
        // list.
        zxcustomObjectArrayList = new ArrayList<CustomObject>();
        names = new StringBuilder();
        DiyOfferWallManager.getInstance(getContext()).loadOfferWallAdList(6, 1, 30, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context,
                                                AppSummaryObjectList appSumObjList) {
                // Cleared again on success; this buffer is the one getData reads.
                names = new StringBuilder();
                for (int i = 0; i < appSumObjList.size(); i++) {
                    AppExtraTaskObjectList appExtraTaskObjectList = appSumObjList.get(i).getExtraTaskList();
                    // Limits each app to one row even when several of its extra tasks are open:
                    // with statuses 1, 0, 0 it adds one row with task index 1.
                    int addedCount = 0;
                    for (int j = 0; j < appExtraTaskObjectList.size(); j++) {
                        // Only a status of 0 counts as an open task here.
                        if (appExtraTaskObjectList.get(j).getStatus() == 0) {
                            if (addedCount == 0) {
                                addedCount++;
                                CustomObject customObject = new CustomObject();
                                customObject.setAppSummaryObject(appSumObjList.get(i));
                                customObject.setAppicon(appSumObjList.get(i).getIconUrl());
                                customObject.setShowMultSameAd(true);
                                customObject.setShowExtraTaskIndex(j);
                                // The trailing '\n' gives the name the boundary that getData's
                                // containment test matches against.
                                names.append(customObject.getAppSummaryObject().getAppName()).append('\n');
                                zxcustomObjectArrayList.add(customObject);
                            }
                        }
                    }
                }

                if (appSumObjList != null) {
                    updateLimitInfo(appSumObjList.getInstallLimit(), appSumObjList.getInstallTimes());
                }
                // Called directly from this callback, while both failure paths post getData
                // through runOnUiThread.
                getData();
            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(final int errorCode) {
                // A failed first stage still runs getData. names is then empty, so "\n" cannot
                // contain "\nX\n" and no app is skipped.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                });
            }

            @Override
            public void onLoadAppSumDataFailed() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                });
            }
        });
    }

    private void updateLimitInfo(int adLimit, int currentCount) {

    }

    public interface OnButtonClick {
        public void onClick(View v);
    }
}
