/*
 * Logs the user in through WeChat authorization and the app's own server. A click shows a progress
 * dialog, takes a numeric invitation code from the clipboard if one is there, and drops any held
 * WeChat authorization. If WeChat is installed, it then starts a fresh authorization with
 * showUser. On success the exported WeChat profile goes to the server URL built by Path.wxlogin. A
 * status of 1 fills the static UserBean fields, persists them with SharedPreferencesUtils and
 * opens MainActivity, while the error, cancel and server-failure branches dismiss the dialog and
 * show a toast.
 */
package com.fentatra.hongbao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WXLoginActivity extends Activity {


    ProgressDialog dialog;
    private Platform wechat;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareSDK.isDebug();
        setContentView(R.layout.activity_wx_login);

        ImmersionBar.with(this)
                .transparentBar()
                .init();
        ButterKnife.bind(this);
        dialog = new ProgressDialog(WXLoginActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can cancel the dialog, but touches outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("正在登录...Loading");

    }
    /**
     * Invitation code sent with the login request; because it is a field, a code read on an
     * earlier click stays set when a later clipboard read does not qualify.
     */
    String content="";
    @OnClick(R.id.wx_login)
    public void onViewClicked() {
        dialog.show();
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData!=null){
            // Only the first clipboard item is examined.
            ClipData.Item item = clipData.getItemAt(0);
            try{
                // 剪贴板中的数字作为邀请码
                if (item.getText().toString().length()>4 && item.getText().toString().length()<10){
                    content=Integer.parseInt(item.getText().toString())+"";
                }
            }catch (Exception e){

            }

        }
        wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Drops any authorization still held, so the login starts from an unauthorized platform.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        // Checked after the clipboard read and account removal, so those happen even when WeChat
        // is missing; the dialog shown at the start is dismissed before returning.
        if (!isInstallApp(WXLoginActivity.this,"com.tencent.mm")){
            dialog.dismiss();
            Toast.makeText(this,"微信未安装,请先安装微信",Toast.LENGTH_SHORT).show();
            return;
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> hashMap) {
                // The platform's stored profile is exported as JSON and mapped onto WxLoginBean;
                // the server request is then built and sent from the main thread via
                // runOnUiThread.
                String json = platform.getDb().exportData();
                Gson gson = new Gson();
                final WxLoginBean loginBean = gson.fromJson(json, WxLoginBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final String path = Path.wxlogin(loginBean.getUnionid(), loginBean.getOpenid(), loginBean.getNickname(),
                                loginBean.getIcon(),content, loginBean.getToken());
                        OkHttpDownloadJsonUtil.downloadJson(WXLoginActivity.this, path, new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
                            @Override
                            public void onsendJson(String result) {
                                // This code treats the strings "1" and "2" as failures rather than
                                // server JSON, so they skip parsing and show the network-error
                                // toast.
                                if (!"1".equals(result) && !"2".equals(result)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int code = jsonObject.optInt("status");
                                        // On status 1 the dialog is left showing because the
                                        // activity finishes right after starting MainActivity, and
                                        // onDestroy then dismisses it.
                                        if (code == 1) {
                                            Gson gson = new Gson();
                                            Login loginInfo = gson.fromJson(result, Login.class);
                                            UserBean.uid = loginInfo.getData().getUid();
                                            UserBean.headimg = loginInfo.getData().getAvatar();
                                            UserBean.nickname = loginInfo.getData().getUname();
                                            UserBean.zfb = loginInfo.getData().getAliacount();
                                            // Each value is stored under the same key that
                                            // UserBean.getUser reads, so getUser can restore them
                                            // later.
                                            SharedPreferencesUtils.setParam(WXLoginActivity.this, "uid", UserBean.uid);
                                            SharedPreferencesUtils.setParam(WXLoginActivity.this, "headimg", UserBean.headimg);
                                            SharedPreferencesUtils.setParam(WXLoginActivity.this, "nickname", UserBean.nickname);
                                            SharedPreferencesUtils.setParam(WXLoginActivity.this, "zfb", UserBean.zfb);
                                            startActivity(new Intent(WXLoginActivity.this, MainActivity.class));
                                            finish();
                                        } else {
                                            dialog.dismiss();
                                            // The server's "info" text is shown as the failure
                                            // message; optString yields an empty string when it is
                                            // absent.
                                            Toast.makeText(WXLoginActivity.this,jsonObject.optString("info"),Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A JSONException means the response was not a JSON
                                        // object; the raw text is logged before the generic
                                        // network toast.
                                        Log.d("___", result);
                                        dialog.dismiss();
                                        Toast.makeText(WXLoginActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    dialog.dismiss();
                                    Toast.makeText(WXLoginActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, final Throwable throwable) {
                // runOnUiThread puts the dialog and toast work on the main thread, whatever thread
                // delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(WXLoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(WXLoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Starts the authorization; results arrive through the listener set just above, which has
        // to be registered before this call.
        wechat.showUser(null);
    }
    /**
     * Compares each installed package name, lowercased with the English locale, against
     * packageName exactly, so the argument must already be lowercase; returns false when the list
     * is null or nothing matches.
     */
    public static boolean isInstallApp(Context context,String packageName){
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if(packageInfoList != null){
            for(int i = 0; i < packageInfoList.size(); i++){
                String pn = packageInfoList.get(i).packageName;
                if(pn.toLowerCase(Locale.ENGLISH).equals(packageName)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup that ImmersionBar applied in onCreate.
        ImmersionBar.with(this).destroy();
        if (dialog!=null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }
}
