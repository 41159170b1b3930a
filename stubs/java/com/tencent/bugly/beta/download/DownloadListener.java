// Stand-in for Bugly's DownloadListener: the upgrade download's progress, end and failure (main thread).
package com.tencent.bugly.beta.download;

public interface DownloadListener {
    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String message);
}
