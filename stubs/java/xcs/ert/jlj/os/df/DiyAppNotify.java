// Stand-in for the offer-wall SDK's download/install listener (called on the main thread).
package xcs.ert.jlj.os.df;

public interface DiyAppNotify {
    void onDownloadStart(int adId);

    void onDownloadProgressUpdate(int adId, long downloadedLength, long totalLength, int progress, long speedBytesPerSecond);

    void onDownloadSuccess(int adId);

    void onDownloadFailed(int adId);

    void onInstallSuccess(int adId);
}
