/*
 * Lists the users the current user has invited. initData sets up an InviteFriendAdapter over the
 * datas list with an empty-state view, then getData fetches Path.xiauser for UserBean.uid once,
 * parses the reply with Gson and appends its info entries. When the request fails or the reply
 * cannot be parsed, the list is left as it was.
 */
package com.fentatra.hongbao.invite.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.adapter.InviteFriendAdapter;
import com.fentatra.hongbao.invite.bean.InviteFriendBean;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil2;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendRecordActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Shared with the adapter: setNewData is handed this same list after each append.
     */
    private List<InviteFriendBean.InfoBean> datas = new ArrayList<>();
    private InviteFriendAdapter mAdapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_record);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.invite_red).init();
        initData();
    }

    private void initData() {
        tvTitle.setText("邀请好友");
        // Empty-state view, inflated without a parent and handed to the adapter through
        // setEmptyView.
        View view = LayoutInflater.from(InviteFriendRecordActivity.this).inflate(R.layout.empty_record, null);
        ImageView iv_no_data = view.findViewById(R.id.iv_no_data);
        TextView tv_no_record = view.findViewById(R.id.tv_no_record);
        TextView tv_ex_money = view.findViewById(R.id.tv_ex_money);
        iv_no_data.setImageResource(R.mipmap.no_invite);
        tv_no_record.setText("暂时还没有好友");
        tv_ex_money.setText("快去邀请好友抢红包吧");
        mAdapter = new InviteFriendAdapter(datas);
        mAdapter.setEmptyView(view);
        recycler.setLayoutManager(new LinearLayoutManager(InviteFriendRecordActivity.this));
        recycler.setAdapter(mAdapter);
        getData();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        OkHttpDownloadJsonUtil2.downloadJson(this, Path.xiauser(UserBean.uid), new OkHttpDownloadJsonUtil2
                .onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    InviteFriendBean bean = new Gson().fromJson(json, InviteFriendBean.class);
                    // Appends rather than replaces; getData runs once from initData, so the list
                    // starts empty. A null info makes addAll throw, the empty catch swallows it,
                    // and the list stays as it was.
                    datas.addAll(bean.getInfo());
                    mAdapter.setNewData(datas);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
