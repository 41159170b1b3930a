/*
 * Shows the detail page for one offer-wall task passed as the "ad" extra, with a reward total
 * computed from UserBean's divide and add values. It then loads the task's details asynchronously
 * through DiyOfferWallManager. A successful load stores the detail and rebuilds the task list,
 * then fills the labels, button, list and icon inside a runnable posted to the shared handler. The
 * activity registers itself as the manager's listener in onCreate and removes itself in onDestroy.
 * Download and install callbacks only touch the views when their adId matches the loaded detail,
 * so they do nothing before the first successful load.
 */
package com.fentatra.hongbao.task.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.invite.activity.InviteActivity;
import com.fentatra.hongbao.task.adapter.ListViewAdapter_TaskDesc;
import com.fentatra.hongbao.task.bean.TaskDescObject;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.Util;
import com.fentatra.hongbao.widget.HBDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xcs.ert.jlj.os.PointsChangeNotify;
import xcs.ert.jlj.os.df.AppDetailDataInterface;
import xcs.ert.jlj.os.df.AppDetailObject;
import xcs.ert.jlj.os.df.AppExtraTaskObject;
import xcs.ert.jlj.os.df.AppExtraTaskObjectList;
import xcs.ert.jlj.os.df.AppSummaryObject;
import xcs.ert.jlj.os.df.DiyAppNotify;
import xcs.ert.jlj.os.df.DiyOfferWallManager;

public class TaskDetailActivity extends Activity implements
		View.OnClickListener, DiyAppNotify, PointsChangeNotify{
	public AppSummaryObject appSumObject;
	private AppDetailObject appDetailObject;
	/**
	 * Static, so every instance shares it; the detail-load and failure callbacks post their view
	 * updates through it.
	 */
	private static final Handler handler = new Handler();
	/**
	 * Chooses between the "open" labels and the "install" labels in
	 * updateOpenOrDownloadButtonStatus.
	 */
	private boolean isPackageExist = false;
	private SmartRefreshLayout refresh;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_taskdetail);
		ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
		UserBean.getUser(this);
		Intent intent = this.getIntent();
		Object adExtra = intent.getSerializableExtra("ad");
		// A missing or wrongly typed extra closes the page, and the return keeps initView from
		// running with a null appSumObject.
		if(null == adExtra || !(adExtra instanceof AppSummaryObject)){
			this.finish();
			return;
		}
		appSumObject = (AppSummaryObject) adExtra;
		// Read here and again on each detail load. The button labels set in
		// updateOpenOrDownloadButtonStatus depend on it, so it must be set before initView.
		isPackageExist = Util.isPackageExist(this, appSumObject.getPackageName());
		initView();
		DiyOfferWallManager.getInstance(this).registerListener(this);
		requestDetailData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with registerListener in onCreate; without it the manager would keep a reference
		// to this destroyed activity and keep calling it.
		DiyOfferWallManager.getInstance(this).removeListener(this);
		ImmersionBar.with(this).destroy();
	}

	private TextView appName;//应用名称
	private TextView appVersion;//应用版本
	private TextView appSize;//应用大小
	private Button openOrDownloadBtn;
	private ImageView appIcon;
	private TextView rewardCount;
	private void initView()
	{
		refresh =  findViewById(R.id.refresh);
		refresh.setRefreshHeader(new MaterialHeader(this));
		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Stops the spinner after two seconds whatever the request does; on success
				// updateView also ends it at once, and on failure only this timer does.
				refreshlayout.finishRefresh(2000);
				requestDetailData();
			}
		});
		findViewById(R.id.backarea).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// 任务总奖励金额
		TextView tv_points = (TextView)findViewById(R.id.tv_detailpage_total);
		try {
			// An add of "0.1" or "0.01" shows that fixed amount. Otherwise the total is total
			// points × divide / 100 + add. For example, 500 points, divide "20" and add "0.5" give
			// 500 × 20 / 100 + 0.5 = 100.5, which goes through Util.formatMoney.
			if ("0.1".equals(UserBean.add)) {
				tv_points.setText("¥0.1");
			}else if ("0.01".equals(UserBean.add)) {
				tv_points.setText("¥0.01");
			}else {
				double doublePoin = (getTotalPoints(appSumObject)*Double.parseDouble(UserBean.divide)/100);
				tv_points.setText("¥"+Util.formatMoney(doublePoin+Double.parseDouble(UserBean.add)+""));
			}
		}catch (Exception e){
			// Double.parseDouble throws on a null or non-numeric divide or add, so bad user values
			// close the page instead of showing a wrong amount.
			finish();
		}
		appIcon = (ImageView)findViewById(R.id.iv_detailpage_appicon);
		appName = (TextView)findViewById(R.id.tv_detailpage_appname);
		appVersion = (TextView)findViewById(R.id.tv_detailpage_apppvn);
		appSize = (TextView)findViewById(R.id.tv_detailpage_appsize);
		rewardCount = findViewById(R.id.tv_detailpage_rewards_count);
		findViewById(R.id.backarea).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		//安装按钮初始化状态
		downlaodProgressBar = (ProgressBar)findViewById(R.id.pb_download);
		downlaodProgressBar.setVisibility(View.GONE);
		openOrDownloadBtn = (Button)findViewById(R.id.btn_detailpage_open_or_install);
		// Stays hidden until updateView makes it visible, so it can't be pressed before details
		// exist.
		openOrDownloadBtn.setVisibility(View.INVISIBLE);
		openOrDownloadBtn.setOnClickListener(this);
		// First label comes from the summary's status; updateView sets it again from the detail's
		// status.
		updateOpenOrDownloadButtonStatus(appSumObject.getAdTaskStatus());
		//初始化ListView
		listView = (ListView)findViewById(R.id.detailpage_listview);
		listView.setEnabled(false);
		// Starts with no data; updateListView supplies the rows after each load.
		lvAdapter = new ListViewAdapter_TaskDesc(this, null);
		listView.setAdapter(lvAdapter);
	}

	private void requestDetailData(){
		AppDetailDataInterface di = new AppDetailDataInterface()
		{
			public void onLoadAppDetailDataSuccess(Context context, AppDetailObject appDetailObject)
			{
				updateView(appDetailObject);
			}
			public void onLoadAppDetailDataFailedWithErrorCode(int errorCode)
			{
				// The %d in the format is filled with errorCode in notifyRequestFailed.
				notifyRequestFailed("请求错误，错误代码 ： %d， 请联系客服", errorCode);
			}
			public void onLoadAppDetailDataFailed()
			{
				notifyRequestFailed("请求失败，请检查网络");
			}
		};
		DiyOfferWallManager.getInstance(this).loadAppDetailData(appSumObject, di);
	}

	private void notifyRequestFailed(final String format, final Object... args){
		handler.post(new Runnable(){
			public void run(){
				// Skips the dialog when the window is going away, because showing a dialog on a
				// finished activity fails.
				if (isFinishing() || isDestroyed()) return;
				AlertDialog.Builder builder = new AlertDialog.Builder(TaskDetailActivity.this);
				builder.setTitle("请求失败").setMessage(String.format(format, args));
				AlertDialog dialog = builder.create();
				dialog.show();
			} 
		});
	}

	private void updateOpenOrDownloadButtonStatus(int adTaskStatus)
	{
		// Any status other than 2, 1 or 4 leaves the current label unchanged.
		switch (adTaskStatus){
			//已完成
			case 2:
				this.openOrDownloadBtn.setEnabled(true);
				openOrDownloadBtn.setText(isPackageExist ? "任务已完成，打开":"重新安装");
				break;
				//未完成
			case 1:
				this.openOrDownloadBtn.setEnabled(true);
				openOrDownloadBtn.setText(isPackageExist ? "任务未完成，打开体验":"下载安装");
				break;
				//子任务未完成
			case 4:
				this.openOrDownloadBtn.setEnabled(true);
				boolean exist = false;
				// exist becomes true if any extra task has status 1. For example, statuses [2, 1]
				// with the app installed give "任务未完成，打开体验", while [2, 2] give "任务等待中".
				for(int i=0; i < appSumObject.getExtraTaskList().size(); i++){
					if(1 ==(appSumObject.getExtraTaskList().get(i).getStatus())){
						exist = true;
						break;
					}
				}
				openOrDownloadBtn.setText(isPackageExist ? (exist ? "任务未完成，打开体验" : "任务等待中"):"下载安装");
				break;
			default:
				break;
		}
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_detailpage_open_or_install:
				// The label decides the action. Only the two install labels contain "下载安装"; "重新安装"
				// and the texts set by the download callbacks don't, so those go straight to
				// openOrDownloadApp.
				if (openOrDownloadBtn.getText().toString().contains("下载安装")){
					OkHttpDownloadJsonUtil.downloadJson(TaskDetailActivity.this,Path.YMTag(UserBean.uid),new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
						@Override
						public void onsendJson(String info) {
							try {
								JSONObject object = new JSONObject(info);
								// A status of 1 allows the download; any other value shows the
								// invite dialog, whose confirm opens InviteActivity.
								if (object.optInt("status")==1){
									if (appDetailObject!=null) {//有可能还没请求到详情
										DiyOfferWallManager.getInstance(TaskDetailActivity.this).openOrDownloadApp(TaskDetailActivity.this,appDetailObject);
									}
								}else {
									final HBDialog invite = new HBDialog(TaskDetailActivity.this);
									invite.setListener(new HBDialog.HBDialogListener() {
										@Override
										public void checktrue() {
											invite.dismiss();
											startActivity(new Intent(TaskDetailActivity.this, InviteActivity.class));
										}
									});
									invite.show();
									invite.setInviteImg();
								}
							} catch (JSONException e) {
								// A malformed reply is only logged, and the click has no visible
								// effect.
								e.printStackTrace();
							}
						}
					});
				}else {
					DiyOfferWallManager.getInstance(this).openOrDownloadApp(this, appDetailObject);
				}
				break;
			default:
				break;
		}
	}

	private ListViewAdapter_TaskDesc lvAdapter;
	private ArrayList<TaskDescObject> mTaskDescList;
	private ListView listView;
	private void generateDestList(){
		// Each successful load replaces the entries with its main task and its extra tasks.
		if(null == mTaskDescList){
			mTaskDescList = new ArrayList<TaskDescObject>();
		}
		mTaskDescList.clear();
		int status = 0;
		// Maps the detail's status onto the main entry: 2 or 4 become 2, 1 stays 1, and anything
		// else becomes 0. Extra tasks keep their own status.
		if(appDetailObject.getAdTaskStatus() == 2 ||
				appDetailObject.getAdTaskStatus() == 4
		){
			status = 2;
		}else if(appDetailObject.getAdTaskStatus() == 1){
			status = 1;
		}
		TaskDescObject mainTask = new TaskDescObject(status, appDetailObject.getTaskSteps(), appDetailObject.getPoints());
		mTaskDescList.add(mainTask);

		AppExtraTaskObjectList extraTaskList = appDetailObject.getExtraTaskList();
		if(null != extraTaskList && extraTaskList.size() > 0)
		{
			for(int i = 0; i < extraTaskList.size(); i++){
				AppExtraTaskObject extraTask = extraTaskList.get(i);
				TaskDescObject extraTaskDescObject = new TaskDescObject(extraTask.getStatus(),
						extraTask.getAdText(), extraTask.getPoints());
				mTaskDescList.add(extraTaskDescObject);
			}
		}
	}

	private void updateView(AppDetailObject appDetailObject){
		// A null detail is ignored; the refresh spinner then ends only through its two-second
		// timer.
		if(null == appDetailObject){
			return;
		}
		// Stored before the post so that onClick, the download callbacks and generateDestList see
		// it at once.
		this.appDetailObject = appDetailObject;
		generateDestList();
		handler.post(new Runnable() {
			@Override
			public void run() {
				openOrDownloadBtn.setVisibility(View.VISIBLE);
				appName.setText(appDetailObject.getAppName());
				appVersion.setText("版本号："+appDetailObject.getVersionName());
				appSize.setText("大小："+appDetailObject.getAppSize());
				// Checked again because the app may have been installed or removed since the page
				// opened.
				isPackageExist = Util.isPackageExist(TaskDetailActivity.this, appSumObject.getPackageName());
				updateOpenOrDownloadButtonStatus(appDetailObject.getAdTaskStatus());
				updateListView(mTaskDescList);
				refresh.finishRefresh(true);
				// Uses the application context and a placeholder logo while the icon loads, with
				// its corners rounded by 20 px.
				final RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext())
						.load(appDetailObject.getIconUrl());
				RequestOptions options = new RequestOptions();
				requestBuilder
						.apply(options.bitmapTransform(new RoundedCorners(20))
								.placeholder(R.mipmap.logo)).into(appIcon);
				rewardCount.setText("今天已有 "+appDetailObject.getRewardsCount()+" 个用户获得奖励");

			}
		});
	}

	private void updateListView(List<TaskDescObject> lists){
		// A null or empty list hides the ListView instead of showing an empty one.
		if(null == lists || lists.isEmpty()){
			listView.setVisibility(View.GONE);
			return;
		}
		List<TaskDescObject> newList = new ArrayList<TaskDescObject>();
		// Only element 0 is shown: the main task of the latest load.
		newList.add(lists.get(0));
		listView.setVisibility(View.VISIBLE);
		lvAdapter.setData(newList);
		lvAdapter.notifyDataSetChanged();
	}

	private ProgressBar downlaodProgressBar;
	public void onDownloadFailed(int adId)
	{
		try
		{
			if (appDetailObject == null) return;
			// Events for other offers are ignored, since the manager reports downloads for every
			// ad to each registered listener.
			if (appDetailObject.getAdId() != adId) return;
			downlaodProgressBar.setProgress(0);
			downlaodProgressBar.setVisibility(View.GONE);
			openOrDownloadBtn.setEnabled(true);
			openOrDownloadBtn.setText("下载失败,请稍候重试!");
		}
		catch (Throwable t)
		{
			Log.d("___", "", t);
		}
	}
	public void onDownloadProgressUpdate(int adId, long downloadedLength, long totalLength, int progress, long speed)
	{
		try
		{
			if (appDetailObject == null) return;
			if (appDetailObject.getAdId() != adId) return;
			downlaodProgressBar.setVisibility(View.VISIBLE);
			downlaodProgressBar.setProgress(progress);
			// Disabled while downloading so a tap can't start the action again; the failure and
			// success callbacks re-enable it.
			openOrDownloadBtn.setEnabled(false);
			// speed is divided by 1024 to give KB/s. For example, progress 45 and speed 204800
			// show "已完成45% ,下载速度: 200KB/s".
			openOrDownloadBtn.setText(String.format("正在下载,已完成%d%% ,下载速度: %dKB/s",progress, speed / 1024));
		} 
		catch (Throwable t)
		{
			Log.d("___", "", t);
		}
	}
	public void onDownloadStart(int adId)
	{

	}
	public void onDownloadSuccess(int adId)
	{
		try
		{
			if (appDetailObject == null) return;
			if (appDetailObject.getAdId() != adId) return;
			downlaodProgressBar.setProgress(0);
			downlaodProgressBar.setVisibility(View.GONE);
			openOrDownloadBtn.setEnabled(true);
			// This text lacks "下载安装", so the next click calls openOrDownloadApp directly.
			openOrDownloadBtn.setText("下载成功,请安装!");
		} catch (Throwable t)
		{
			Log.d("___", "", t);
		}
	}
	public void onInstallSuccess(int adId)
	{
		try
		{
			if (appDetailObject == null) return;
			if (appDetailObject.getAdId() != adId) return;
			downlaodProgressBar.setProgress(0);
			downlaodProgressBar.setVisibility(View.GONE);
			openOrDownloadBtn.setEnabled(true);
			openOrDownloadBtn.setText("已安装成功,打开");
		} catch (Throwable t)
		{
			Log.d("___", "", t);
		}
	}

	@Override
	public void onPointBalanceChange(float balance) {

	}

	/**
	 * Adds the points of extra tasks with status 0 or 1 to the base points. For example, base 300
	 * plus extras of 100 (status 1) and 50 (status 2) gives 400.
	 */
	private  int getTotalPoints(AppSummaryObject appSumObject){
		int totalPoints = appSumObject.getPoints();
		AppExtraTaskObjectList extraTaskList= appSumObject.getExtraTaskList();
		if(null != extraTaskList && extraTaskList.size() > 0){
			for(int i =0; i < extraTaskList.size(); i++){
				AppExtraTaskObject extraTask = extraTaskList.get(i);
				if(0 == extraTask.getStatus() ||
						1 == extraTask.getStatus()){
					totalPoints += extraTask.getPoints();
				}
			}
		}
		return totalPoints;
	}
}
