/*
 * Shows an upgrade prompt driven by the Bugly Beta library. onCreate fills the title and text from
 * the pending upgrade info. One button starts or resumes the download, and the other cancels it
 * and closes the screen. A registered DownloadListener reports progress, completion and failure,
 * and each of its callbacks passes the task through updateBtn so the button label follows the
 * task's status. The containers ll and rl are swapped: rl is shown while a download runs and ll
 * comes back when it completes, and the listener is unregistered in onDestroy.
 */
package com.fentatra.hongbao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {

    private TextView title;
    private TextView content;
    private Button cancel;
    private Button start;
    private TextView tv_progress;
    private ProgressBar details_progress;
    private LinearLayout ll;
    private RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upgrade);
        title = getView(R.id.title);
        content = getView(R.id.content);
        cancel = getView(R.id.cancel);
        start = getView(R.id.start);
        details_progress = getView(R.id.details_progress);
        ll = getView(R.id.ll);
        rl = getView(R.id.rl);
        tv_progress = getView(R.id.tv_progress);

        // Labels the button from the current strategy task before any click happens.
        updateBtn(Beta.getStrategyTask());
        // Appends the upgrade title to the text the layout already holds, so the layout's own text
        // acts as a prefix; the same holds for content below.
        title.setText(title.getText().toString()+ Beta.getUpgradeInfo().title);
        content.setText(content.getText().toString()+ Beta.getUpgradeInfo().newFeature);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadTask downloadTask = Beta.startDownload();
                updateBtn(downloadTask);
                // Status 2 is the state updateBtn labels "pause"; only then is rl shown in place
                // of ll.
                if (downloadTask.getStatus() == 2) {
                    ll.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.cancelDownload();
                finish();
            }
        });

        Beta.registerDownloadListener(new DownloadListener() {

            /**
             * 下载进度回调，更新进度文字和进度条
             * @param downloadTask  当前下载任务
             */
            @Override
            public void onReceive(DownloadTask downloadTask) {
                updateBtn(downloadTask);

                // The percentage is saved bytes over the upgrade's fileSize, times 100, truncated
                // by the int cast: 512000 of 1024000 gives 0.5, then 50, shown as "50%"; 1023999
                // of 1024000 gives 99.99…, shown as "99%".
                tv_progress.setText((int) ((Double.parseDouble(downloadTask.getSavedLength()+"")
                        / Double.parseDouble(Beta.getUpgradeInfo().fileSize+""))*100)+"%");

                // Same ratio as the text, applied to the bar, which agrees with the text only if
                // the bar's max is 100.
                details_progress.setProgress((int) ((Double.parseDouble(downloadTask.getSavedLength()+"")
                        / Double.parseDouble(Beta.getUpgradeInfo().fileSize+""))*100));
            }

            /**
             * 下载完成回调
             * @param downloadTask  当前下载任务
             */
            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateBtn(downloadTask);
                // Restores ll and hides rl, undoing the swap made when the download started.
                ll.setVisibility(View.VISIBLE);
                rl.setVisibility(View.GONE);
            }

            /**
             * 下载失败回调
             * @param downloadTask 当前下载任务
             * @param code  错误码
             * @param message  错误信息
             */
            @Override
            public void onFailed(DownloadTask downloadTask, int code, String message) {
                updateBtn(downloadTask);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so download callbacks stop once this activity
        // is destroyed.
        Beta.unregisterDownloadListener();
    }

    // 根据下载状态更新按钮文字
    public void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case 1:
                start.setText("安装");
                break;
            case 2:
                start.setText("暂停");
                break;
            case 3:
                start.setText("继续下载");
                break;
            case 0:
            case 4:
            case 5:
                start.setText("立即更新");
                break;
            default:
                break;
        }
    }

    /**
     * Unchecked generic cast: T is inferred from the assignment target, so a view of the wrong
     * type throws ClassCastException at the caller's assignment rather than here.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }
}
