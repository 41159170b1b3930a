// Stand-in for the offer-wall SDK's offer detail: the summary plus version, size, steps, reward
// count and (internally) the download URL.
package xcs.ert.jlj.os.df;

public class AppDetailObject extends AppSummaryObject {
    private static final long serialVersionUID = 1L;

    public int getAdId() {
        return adId;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getTaskSteps() {
        return taskSteps;
    }

    public int getRewardsCount() {
        return rewardsCount;
    }
}
