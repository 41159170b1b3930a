/*
 * Shows the page named by the "url" extra in a WebView with JavaScript and DOM storage turned on.
 * A progress bar follows the page's load progress. Web links stay inside the view, while other
 * schemes and downloads are handed to other apps through ACTION_VIEW. The back key steps through
 * the page history before leaving.
 */
package com.fentatra.hongbao.task.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentatra.hongbao.R;

public class Webview extends Activity {

    private WebView web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        web = (WebView)findViewById(R.id.web);
        TextView title = (TextView)findViewById(R.id.web_title);
        // The title only changes for type 1; an empty title extra shows "广告".
        if (getIntent().getIntExtra("type",0)==1){
            title.setText("".equals(getIntent().getStringExtra("title"))?"广告":getIntent().getStringExtra("title"));
        }

        findViewById(R.id.backarea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings webSettings = web.getSettings();
        // Without settings the page is never loaded and stays blank.
        if (webSettings == null) {
            return;
        }

        webSettings.setDomStorageEnabled(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //设置从网络加载图片
        webSettings.setBlockNetworkImage(false);
        /*
         * 设置插件是否可用,PLUGIN_STATE_ON表示可用
         */
        webSettings.setPluginState(WebSettings.PluginState.ON);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 hides the bar; any lower value shows it with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of other schemes (app store, phone, apps) go to the app that handles them.
                if (!url.startsWith("http")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app on this device handles the link; the page stays as it is.
                    }
                    return true;
                }
                //在当前WebView中打开链接
                view.loadUrl(url);
                // Returning true after loadUrl keeps every web link inside this WebView.
                return true;
            }
        });
        // Downloads are not saved here; the URL goes to whichever app handles it.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history left, the key falls through to the default handling, which closes
            // the activity.
            if (web.canGoBack()) {
                web.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
