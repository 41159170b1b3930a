// Stand-in for Bugly's DownloadTask: the upgrade APK's download. Status: 0 not started,
// 2 downloading, 3 paused, 1 done, 4 or 5 failed.
package com.tencent.bugly.beta.download;

public abstract class DownloadTask {
    public abstract int getStatus();

    /** Bytes on disk so far. */
    public abstract long getSavedLength();
}
