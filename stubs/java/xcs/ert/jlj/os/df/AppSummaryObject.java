// Stand-in for the offer-wall SDK's offer summary (Serializable: it travels as an intent extra).
package xcs.ert.jlj.os.df;

import java.io.Serializable;

public class AppSummaryObject implements Serializable {
    private static final long serialVersionUID = 1L;
    int adId, points, adTaskStatus, rewardsCount;
    String appName, packageName, iconUrl, adSlogan, versionName, appSize, taskSteps, downloadUrl;
    AppExtraTaskObjectList extraTaskList = new AppExtraTaskObjectList();

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAdSlogan() {
        return adSlogan;
    }

    public int getPoints() {
        return points;
    }

    public int getAdTaskStatus() {
        return adTaskStatus;
    }

    public AppExtraTaskObjectList getExtraTaskList() {
        return extraTaskList;
    }
}
