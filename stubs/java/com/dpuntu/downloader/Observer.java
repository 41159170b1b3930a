// Stand-in for the dpuntu downloader's Observer: the progress events of one download task, keyed
// by its task id, delivered on the main thread.
package com.dpuntu.downloader;

public interface Observer {
    void onReady(String key);

    void onCreate(String key);

    void onLoading(String key, String speed, long totalSize, long currentSize);

    void onPause(String key, long totalSize, long currentSize);

    void onFinish(String key);

    void onError(String key, String error, long totalSize, long currentSize);
}
