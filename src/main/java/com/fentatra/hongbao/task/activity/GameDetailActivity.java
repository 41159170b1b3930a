/*
 * Shows one game task's details and drives the download of its APK. onCreate reads the saved
 * downloaded and started lists and the sign and idtask extras. onResume calls initView, which
 * wires the views, subscribes the single DownloadObserver to the idtask download and calls
 * requestDetailData. That request fills the page from JSON and sets the button label; onClick then
 * acts on that label, and down() queues the download. The observer updates the progress bar and
 * label on the main thread, and when the download finishes it records the file and launches the
 * installer.
 */
package com.fentatra.hongbao.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dpuntu.downloader.DownloadManager;
import com.dpuntu.downloader.Downloader;
import com.dpuntu.downloader.Observer;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.task.adapter.GamedetailAdapter;
import com.fentatra.hongbao.task.bean.GameDetail;
import com.fentatra.hongbao.task.bean.Gbean;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.DownUtil;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;
import com.fentatra.hongbao.utils.Util;
import com.fentatra.hongbao.widget.HBDialog;
import com.fentatra.hongbao.widget.MyListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailActivity extends Activity implements View.OnClickListener {

    private TextView total, day, appName, intro;
    private TextView gameuser;
    private ImageView appIcon;
    private SmartRefreshLayout refresh;
    private TabLayout tab;
    private ProgressBar downlaodProgressBar;
    private MyListView listView;
    private Button openOrDownloadBtn;
    /**
     * Set by each successful detail response. down() reads its download URL, so if data is still
     * null, down() fails inside its try block and shows the download-error toast.
     */
    GameDetail.DataBean data;
    /**
     * Observer callbacks post their view updates through this main-looper handler, so the views
     * are changed on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * sign and idtask come from the launching intent. idtask is also the download task key and
     * part of the APK name "andriod<idtask>.apk".
     */
    private String sign;
    /**
     * Names are appended with no separator, so membership is tested with a substring check on the
     * whole string.
     */
    private String downloadedApkNames = "";//已下载完成的安装包文件名
    private String baoming = "";//当前任务应用的包名
    /**
     * Semicolon-separated, for example "5;12"; it is split on ";" so that ids are compared
     * exactly.
     */
    private String startedTaskIds = "";//已经开始点击的任务id
    private String idtask;
    private DownloadObserver observer;//本页唯一的下载监听，每次恢复和点击时重新订阅

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamedetail);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        UserBean.getUser(this);
        //创建目录
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZXBFile");
        if (!file.exists()) {
            //若不存在，创建目录
            file.mkdir();
        }
        // Both lists last across visits under the keys "packName" and "taskId" and default to
        // empty.
        downloadedApkNames = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "packName", "");
        startedTaskIds = (String) SharedPreferencesUtils.getParam(this, "taskId", "");
        sign = getIntent().getStringExtra("sign");
        idtask = getIntent().getStringExtra("idtask");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Pausing the download and removing the observer stops callbacks from reaching this
        // finished activity's views; a later visit can resume through the "继续" label.
        DownloadManager.pause(idtask);
        DownloadManager.removeTaskObserver(idtask, observer);
    }

    /**
     * Runs on every onResume. The lookups, the listeners, the observer subscription and a fresh
     * data request therefore repeat each time the screen comes back to the front, for example
     * after the installer closes, which refreshes the button label.
     */
    private void initView() {

        refresh = findViewById(R.id.refresh);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull animation ends after a fixed 2000 ms, whether or not the request has
                // answered by then.
                refreshlayout.finishRefresh(2000);
                requestDetailData();
            }
        });
        findViewById(R.id.backarea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tab = findViewById(R.id.tab);
        listView = findViewById(R.id.detailpage_listview);
        total = findViewById(R.id.tv_detailpage_total);
        gameuser = findViewById(R.id.game_user);
        appIcon = findViewById(R.id.iv_detailpage_appicon);
        appName = findViewById(R.id.tv_detailpage_appname);
        intro = findViewById(R.id.intro);
        day = findViewById(R.id.tv_day);
        TagFlowLayout flowlayout = findViewById(R.id.flowlayout);
        // The tag chips come from the "bq" string-list extra; each label is inflated as its own
        // TextView.
        flowlayout.setAdapter(new TagAdapter<String>(getIntent().getStringArrayListExtra("bq")) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {

                TextView tv = (TextView) LayoutInflater.from(GameDetailActivity.this)
                        .inflate(R.layout.tv, flowlayout, false);
                tv.setText(label);
                return tv;
            }
        });

        findViewById(R.id.backarea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        downlaodProgressBar = findViewById(R.id.pb_download);
        // Stays hidden until the observer's onLoading makes it visible.
        downlaodProgressBar.setVisibility(View.GONE);
        openOrDownloadBtn = findViewById(R.id.btn_detailpage_open_or_install);
        openOrDownloadBtn.setOnClickListener(this);

        // Created only once, so the same instance is the one that onDestroy and onFinish remove.
        if (observer == null) observer = new DownloadObserver(downlaodProgressBar, openOrDownloadBtn);
        DownloadManager.subjectTask(idtask, observer);
        requestDetailData();
    }

    private void requestDetailData() {
        // The URL is built from the IMEI, uid, sign and idtask. Any exception while parsing or
        // filling the views shows a toast and closes the page.
        OkHttpDownloadJsonUtil.downloadJson(this, Path.GAMEDETAIL(Util.getIMEI(this), UserBean.uid, sign, idtask), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    Gson gson = new Gson();

                    data = gson.fromJson(json, GameDetail.class).getData();
                    String accountStr = "";

                    // Each account entry becomes one "key:val" line; with no entries the string
                    // stays empty and the help text is shown instead.
                    for (GameDetail.DataBean.AccountInfoBean accountInfo : data.getAccountInfo()) {
                        accountStr += accountInfo.getKey() + ":" + accountInfo.getVal() + "\n";
                    }
                    //accountInfo为空时显示默认文字
                    if ("".equals(accountStr)) {
                        gameuser.setText(Html.fromHtml("<p class=\\\"tleft\\\">点击开始任务，下载或打开应用，注册帐号拿奖励吧<br/>注册完成后请<a href=\\\"javascript:window.location.reload();\\\" style=\\\"color:#E63528;\\\">点此刷新</a>核对注册帐号</p>"));
                    } else {
                        gameuser.setText(accountStr);
                    }

                    // A fixed reward is shown when UserBean.add is "0.1", or else when tjadd is
                    // "0.04". Otherwise the reward is goldSum × 0.9 × divide + add. For example,
                    // goldSum "10", divide "0.5" and add "0.2" give 10 × 0.9 × 0.5 + 0.2 = 4.7,
                    // which is formatted by formatMoney.
                    if ("0.1".equals(UserBean.add)) {
                        total.setText("¥0.1");

                    } else {
                        if ("0.04".equals(UserBean.tjadd)) {
                            total.setText("¥0.04");
                        } else {
                            total.setText("¥" + Util.formatMoney(Double.parseDouble(data.getGoldSum()) * 0.9 * Double.parseDouble(UserBean.divide) + Double.parseDouble(UserBean.add) + ""));
                        }

                    }


                    Glide.with(getApplicationContext()).load(data.getLogo()).apply(new RequestOptions().transform(new RoundedCorners(20)).error(R.mipmap.logo)).into(appIcon);

                    appName.setText(data.getAppName());
                    String raidersText = "";
                    for (String raider : data.getRaiders()) {
                        raidersText += raider + "\n";
                    }
                    intro.setText(raidersText);

                    day.setText("剩余" + data.getDays() + "天");

                    // CredentialID is used as the package name, both for the installed check and
                    // for opening the app.
                    baoming = data.getCredentialID();

                    // Labels are chosen in priority order: installed gives "打开", a recorded APK
                    // name gives "安装", a started id gives "继续", and otherwise "下载". onClick
                    // switches on these exact strings, so they must stay identical in both places.
                    if (Util.isPackageExist(GameDetailActivity.this, baoming)) {
                        openOrDownloadBtn.setText("打开");
                    } else if (downloadedApkNames.contains("andriod" + idtask + ".apk")) {
                        openOrDownloadBtn.setText("安装");
                    } else if (Arrays.asList(startedTaskIds.split(";")).contains(idtask)) {
                        openOrDownloadBtn.setText("继续");
                    } else {
                        openOrDownloadBtn.setText("下载");
                    }

                    // Tabs are added only while their count differs from the number of sub-tasks.
                    // With 3 sub-tasks, the first response adds tabs 0 to 2. On a later response,
                    // such as a refresh or resume, the count is already 3, so the method returns
                    // before the list is rebuilt and before a second listener is added.
                    for (int i = 0; i < data.getSubTaskList().size(); i++) {
                        // 标签已添加过时不再重复设置列表和监听
                        if (tab.getTabCount() == data.getSubTaskList().size()) {
                            return;
                        }
                        tab.addTab(tab.newTab().setText(data.getSubTaskList().get(i).getTitle()));

                    }
                    // Sub-task entries are keyed "1", "2" and so on. The keys "1" to map.size()
                    // are read in order, and any missing key is skipped.
                    List<Gbean> list = new ArrayList<>();
                    HashMap<String, Gbean> map = data.getSubTaskList().get(0).getList();
                    for (int i = 1; i < map.size() + 1; i++) {
                        if (map.get(i + "") != null) {
                            list.add(map.get(i + ""));
                        }
                    }
                    // The first sub-task fills the list at first, with position 0 passed to the
                    // adapter.
                    listView.setAdapter(new GamedetailAdapter(GameDetailActivity.this, list, 0));
                    tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab selectedTab) {
                            List<Gbean> list = new ArrayList<>();
                            HashMap<String, Gbean> map = data.getSubTaskList().get(selectedTab.getPosition()).getList();
                            for (int i = 1; i < map.size() + 1; i++) {
                                if (map.get(i + "") != null) {
                                    list.add(map.get(i + ""));
                                }
                            }
                            // A tab with no entries leaves the previous tab's list on screen.
                            if (list.size() == 0) {
                                return;
                            }

                            listView.setAdapter(new GamedetailAdapter(GameDetailActivity.this, list, selectedTab.getPosition()));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });

                } catch (Exception e) {
                    Toast.makeText(GameDetailActivity.this, "此游戏数据异常", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The action depends on the button's current text, which is set both by requestDetailData
        // and by the observer.
        switch (v.getId()) {
            case R.id.btn_detailpage_open_or_install:
                switch (openOrDownloadBtn.getText().toString()) {
                    case "打开":
                        DownUtil.openApp(this, baoming);
                        break;
                    case "安装":
                        // If the APK was recorded as downloaded but the file is gone, it is
                        // downloaded again.
                        File file = new File(Environment.getExternalStorageDirectory().toString() + "/ZXBFile/" + "andriod" + idtask + ".apk");
                        if (file.exists()) {
                            DownUtil.installAPK(this, file);
                        } else {
                            down();
                        }
                        break;
                    case "继续":
                        File f = new File(Environment.getExternalStorageDirectory().toString() + "/ZXBFile/" + "andriod" + idtask + ".apk");
                        if (f.exists()) {
                            // An existing file means the task already exists in DownloadManager,
                            // so it is resumed by id; without the file a new download is queued
                            // through down().
                            DownloadManager.start(idtask);
                        } else {
                            down();
                        }
                        break;
                    case "下载":
                        // 请求是否有权限下载
                        OkHttpDownloadJsonUtil.downloadJson(this, Path.TJTag(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                            @Override
                            public void onsendJson(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    int status = jsonObject.optInt("status");
                                    if (status == 1) {

                                        down();
                                    } else {
                                        final HBDialog invite = new HBDialog(GameDetailActivity.this);
                                        invite.setListener(new HBDialog.HBDialogListener() {
                                            @Override
                                            public void checktrue() {
                                                invite.dismiss();
                                                startActivity(new Intent(GameDetailActivity.this, InviteActivity.class));
                                            }
                                        });
                                        invite.show();
                                        invite.setInviteImg();


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        break;
                    // While a download runs, the button shows progress text, so a tap lands here
                    // and pauses it; onPause then sets the label to "继续".
                    default:
                        DownloadManager.pause(idtask);
                        break;
                }
                // Runs after every branch, so the observer is registered for idtask whichever
                // action was taken.
                DownloadManager.subjectTask(idtask, observer);
                break;
        }
    }

    private void down() {
        // Builds one Downloader with its own OkHttpClient. It writes "andriod<idtask>.apk" into
        // ZXBFile from the detail's download URL, then queues and starts it by idtask.
        try {
            List<Downloader> list = new ArrayList<>();
            OkHttpClient client = new OkHttpClient.Builder().build();
            Downloader downloader = new Downloader.Builder()
                    .client(client)
                    .fileName("andriod" + idtask + ".apk")
                    .filePath(Environment.getExternalStorageDirectory().getPath() + "/ZXBFile")
                    .taskId(idtask)
                    .url(data.getUrlDownload())
                    .build();
            list.add(downloader);
            DownloadManager.addDownloader(list);
            DownloadManager.start(idtask);
            // The id is appended with ";" unless the list is empty; for example, "5" plus id 12
            // gives "5;12". Only the stored value changes; the startedTaskIds field keeps its old
            // contents until the next onCreate.
            if (startedTaskIds == null | !Arrays.asList(startedTaskIds.split(";")).contains(idtask)) {
                if (startedTaskIds.equals("")) {
                    SharedPreferencesUtils.setParam(this, "taskId", idtask);
                } else {
                    SharedPreferencesUtils.setParam(this, "taskId", startedTaskIds + ";" + idtask);
                }
            }
        } catch (Exception e) {
            Log.i("_______", e.toString());
            Toast.makeText(getApplicationContext(), "下载异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView runs here rather than in onCreate, so the whole page is rebuilt and reloaded
        // each time it becomes visible.
        this.initView();
    }

    /**
     * Connects download callbacks to the progress bar and button; every view change is posted to
     * mHandler.
     */
    private class DownloadObserver implements Observer {
        private ProgressBar progressBar;
        private TextView textView;

        public DownloadObserver(ProgressBar progressBar, TextView textView) {
            this.progressBar = progressBar;
            this.textView = textView;
        }

        @Override
        public void onReady(String key) {

        }

        @Override
        public void onCreate(String key) {

        }

        @Override
        public void onLoading(String key, final String speed, final long totalSize, final long currentSize) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                    // The percentage is current / total × 100, computed in double and truncated.
                    // For example, 2,500,000 of 10,000,000 bytes gives 25; long division would
                    // give 0 until the download completes.
                    progressBar.setProgress((int) (currentSize / (double) totalSize * 100));
                    textView.setText(String.format("正在下载,已完成%d%% ,下载速度: %s", (int) (currentSize / (double) totalSize * 100), speed));
                }
            });
        }

        @Override
        public void onPause(String key, final long totalSize, final long currentSize) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress((int) (currentSize / (double) totalSize * 100));
                    // The "继续" label sends the next tap to the resume branch.
                    textView.setText("继续");
                }
            });
        }

        @Override
        public void onFinish(String key) {
            // The observer detaches itself when the download finishes, so a later download reports
            // only after initView or onClick subscribes it again.
            DownloadManager.removeTaskObserver(key, this);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                    textView.setText("安装");
                    File file = new File(Environment.getExternalStorageDirectory().toString() + "/ZXBFile/" + "andriod" + idtask + ".apk");

                    // `+=` updates both the in-memory list and the saved value, so the next detail
                    // response labels the button "安装" without a restart.
                    SharedPreferencesUtils.setParam(getApplicationContext(), "packName", downloadedApkNames += "andriod" + idtask + ".apk");
                    DownUtil.installAPK(getApplicationContext(), file);
                }
            });
        }

        @Override
        public void onError(String key, final String error, final long totalSize, final long currentSize) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "下载异常", Toast.LENGTH_SHORT).show();
                    // Resetting the label to "下载" makes the next tap repeat the permission check
                    // and start the download again.
                    textView.setText("下载");
                }
            });
        }
    }


}
