/*
 * Lists mini programs fetched as JSON from Path.WXApp() in a RecyclerView, using WXAdapter.
 * Tapping an item's child view makes a second request to Path.TJTag for the current UserBean.uid.
 * A status of 1 launches that mini program through the WeChat open SDK; any other status shows an
 * HBDialog whose confirm button opens InviteActivity. ButterKnife binds the views in onCreateView,
 * and onDestroyView releases them.
 */
package com.fentatra.hongbao.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.task.adapter.WXAdapter;
import com.fentatra.hongbao.task.bean.WXApp;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.widget.ErrorCallback;
import com.fentatra.hongbao.widget.HBDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WXAppFragment extends Fragment {


    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_share)
    RecyclerView reclcyer;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private LoadService loadService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_forward, container, false);
        // Binding must happen here so that reclcyer and refresh are set before onViewCreated uses
        // them.
        unbinder = ButterKnife.bind(this, view);
        // A tap on LoadSir's retry page runs the same request as the first load.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载页面
                getData();
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The RecyclerView lays out no items until it has a layout manager, so this is set before
        // getData installs an adapter.
        reclcyer.setLayoutManager(new LinearLayoutManager(getActivity()));
        reclcyer.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
                // The header closes after 2000 ms, whether or not the request has finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });
        getData();
    }

    private void getData() {
        OkHttpDownloadJsonUtil.downloadJson(getActivity(), Path.WXApp(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                // A broad catch: a Gson parse error or any exception while setting up the list
                // shows ErrorCallback instead of content.
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<WXApp> type, which a
                    // plain class literal would lose for Gson.
                    Type type = new TypeToken<List<WXApp>>() {
                    }.getType();
                    //解析json数据，得到小程序列表
                    final List<WXApp> list = gson.fromJson(json, type);
                    //根据解析的数据创建适配器
                    WXAdapter wxAdapter = new WXAdapter(R.layout.item_wx, list);
                    reclcyer.setAdapter(wxAdapter);

                    // The listener captures the parsed list, and position indexes into that list.
                    // The status is fetched again on every click and is never cached.
                    wxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                            //校验状态，通过则打开小程序，否则弹出邀请dialog
                            OkHttpDownloadJsonUtil.downloadJson(getActivity(), Path.TJTag(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                                @Override
                                public void onsendJson(String json) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        int status = jsonObject.optInt("status");
                                        // optInt returns 0 when "status" is missing, so a response
                                        // without it shows the invite dialog.
                                        if (status == 1) {
                                            // Uses the app id from Config to reach the WeChat
                                            // client that runs the mini program.
                                            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), com.fentatra.hongbao.base.Config.WXappid);
                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                            // The original id and page path come from the same
                                            // WXApp row that was clicked.
                                            req.userName = list.get(position).getYid(); // 填小程序原始id
                                            req.path = list.get(position).getPath();
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 0为正式环境，1为测试环境， 2位预览环境
                                            api.sendReq(req);
                                        } else {
                                            final HBDialog inviteDialog = new HBDialog(getActivity());
                                            inviteDialog.setListener(new HBDialog.HBDialogListener() {
                                                @Override
                                                public void checktrue() {
                                                    // The dialog is dismissed before InviteActivity
                                                    // starts.
                                                    inviteDialog.dismiss();
                                                    startActivity(new Intent(getActivity(), InviteActivity.class));
                                                }
                                            });
                                            inviteDialog.show();
                                            inviteDialog.setInviteImg();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    // Content appears only after the adapter and its listener are both set; an
                    // exception before this leaves the error page showing.
                    loadService.showSuccess();
                } catch (Exception e) {
                    loadService.showCallback(ErrorCallback.class);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields; WXAppFragment_ViewBinding throws if this runs
        // twice for one binding.
        unbinder.unbind();
    }
}
