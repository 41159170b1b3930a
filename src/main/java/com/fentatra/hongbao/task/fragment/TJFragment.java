/*
 * Shows a paged, pull-to-refresh list of game tasks, together with a progress bar of completed
 * tasks against a target. onViewCreated wires the refresh layout and builds a request signature
 * once; getData then fires two independent requests. One fetches the current page, whose rows are
 * appended to the shared list and shown; the other fetches the num/max counts behind the progress
 * bar. Refresh clears the list and resets page to 1 before calling getData, while load-more bumps
 * page first. Tapping a row opens GameDetailActivity with the signature, the row's IDTask and its
 * labels.
 */
package com.fentatra.hongbao.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.Config;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.activity.GameDetailActivity;
import com.fentatra.hongbao.task.adapter.GameListAdapter;
import com.fentatra.hongbao.task.bean.GameList;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.Util;
import com.fentatra.hongbao.widget.ErrorCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TJFragment extends Fragment {

    /**
     * Assigned in onViewCreated after the refresh listeners are set; those listeners run only when
     * the user pulls, by which time lv is set.
     */
    private RecyclerView lv;
    private LoadService loadService;
    private TextView tvprogress, tv;
    private ProgressBar progress;

    /**
     * MD5 hex built once in onViewCreated, sent with every list request and passed to the detail
     * screen.
     */
    private String sign;
    private int page = 1;//页码
    /**
     * Every row loaded so far across pages; each adapter is built over this same list object, so
     * click positions index into it directly.
     */
    private List<GameList.DataBean.ListBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated without a parent and then handed to LoadSir, which wraps it. The wrapper is
        // what this method returns and what onViewCreated receives, so findViewById there still
        // finds the inner views.
        View inflate = View.inflate(getActivity(), R.layout.fragment_tj, null);

        // The retry handler refetches the current page and the counts without resetting page or
        // list.
        loadService = LoadSir.getDefault().register(inflate, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        SmartRefreshLayout srl = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        tvprogress = (TextView) view.findViewById(R.id.tv_progress);
        tv = (TextView) view.findViewById(R.id.tv);
        progress = (ProgressBar) view.findViewById(R.id.progress);

        srl.setRefreshHeader(new MaterialHeader(getContext()));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Ends the refresh animation after a fixed 2000 ms delay, whenever the data
                // actually arrives.
                layout.finishRefresh(2000);
                // Clearing before the reset makes page 1 replace the old rows instead of being
                // appended to them; the shown adapter is told, since the list is its data.
                list.clear();
                if (lv.getAdapter() != null) lv.getAdapter().notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // As with refresh, the footer closes on a fixed delay, not on the response.
                refreshlayout.finishLoadMore(2000);
                // Bumped before the request so getData asks for the next page, e.g. page 1 then
                // page 2.
                page++;
                getData();
            }
        });

        lv = (RecyclerView) view.findViewById(R.id.lv_game);
        lv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The signature input joins the IMEI, the uid and the two Config values with '#' and
        // Base64-encodes them without line breaks; encode then turns that into an MD5 hex string.
        // It is built only here, so the signature follows a uid change only once the view is
        // recreated.
        String code = Base64.encodeToString((Util.getIMEI(getContext()) + "#" + UserBean.uid + "#" + Config.TAOJINID + "#" + Config.TAOJINSECRET).getBytes(), Base64.NO_WRAP).trim();
        sign = encode(code);
        // First load, for page 1; it runs after lv exists, since the response handler swaps lv's
        // adapter.
        getData();
    }

    private void getData() {
        // Both requests below start together and may complete in either order; each callback
        // touches only its own views.
        OkHttpDownloadJsonUtil.downloadJson(getContext(), Path.GAMELIST(Util.getIMEI(getContext()), UserBean.uid, sign, page),
                new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                    @Override
                    public void onsendJson(String json) {
                        try {
                            // A parse failure or a missing data or list value lands in the catch
                            // below and switches to the error screen.
                            List<GameList.DataBean.ListBean> list = new Gson().fromJson(json, GameList.class).getData().getList();
                            // An empty page ends paging with a toast; the rows and adapter already
                            // shown stay as they are.
                            if (list.size() == 0) {
                                Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Rows accumulate across pages, and the adapter is rebuilt over the
                            // full list each time, swapped in over the shown rows so the list
                            // keeps its scroll position.
                            TJFragment.this.list.addAll(list);
                            GameListAdapter adapter = new GameListAdapter(R.layout.adapter_game, TJFragment.this.list);
                            lv.swapAdapter(adapter, false);

                            // The listener is set on each newly built adapter, because the swap
                            // drops the previous adapter.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(getContext(), GameDetailActivity.class);
                                    intent.putExtra("sign", sign);
                                    // position indexes the fragment's accumulated list, which is
                                    // the adapter's data, so it names the tapped row.
                                    intent.putExtra("idtask", TJFragment.this.list.get(position).getIDTask());
                                    intent.putStringArrayListExtra("bq", (ArrayList<String>) TJFragment.this.list.get(position).getLabel());
                                    startActivity(intent);
                                }
                            });

                            // Replaces any earlier error or loading screen once a page has been
                            // shown.
                            loadService.showSuccess();

                        } catch (Exception e) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                });

        OkHttpDownloadJsonUtil.downloadJson(getActivity(), Path.tjNum(UserBean.uid), new
                OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                    @Override
                    public void onsendJson(String json) {

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // optInt returns 0 for a missing or non-numeric key instead of
                            // throwing.
                            int num = jsonObject.optInt("num");
                            int max = jsonObject.optInt("max");
                            // Computed in double and then truncated: num 3 with max 8 gives 37.5,
                            // set as 37; num 0 with max 0 gives NaN, which casts to 0.
                            int percent = (int) (((double) num / (double) max) * 100);
                            progress.setProgress(percent);

                            // Raw counts, e.g. 3/8.
                            tvprogress.setText(num + "/" + max);

                            // The 20 in this text is a literal; only max comes from the response.
                            tv.setText("完成" + max + "个游戏任务必提" + 20 + "元");

                        } catch (JSONException e) {
                            // A malformed counts reply leaves the bar and texts as they were, and
                            // it does not switch the list to the error screen.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Lowercase MD5 hex of text's bytes in the platform default charset, which is UTF-8 on Android.
     * Returns "" if MD5 is unavailable.
     */
    public static String encode(String text) {
        //确定计算方法
        MessageDigest md5;
        try {
            // Algorithm names are matched without regard to case, so "md5" finds MD5.
            md5 = MessageDigest.getInstance("md5");
            byte[] array = md5.digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            // Each of the 16 digest bytes becomes two hex digits: & 0xff turns byte -1 into 255,
            // shown as ff, and 10 gives a, padded to 0a, so the result is always 32 characters.
            for (byte item : array) {
                //与0xff做与操作,只保留低八位
                String hexString = Integer.toHexString(item & 0xff);
                if (hexString.length() == 1) {
                    sb.append("0" + hexString);
                } else {
                    sb.append(hexString);
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
