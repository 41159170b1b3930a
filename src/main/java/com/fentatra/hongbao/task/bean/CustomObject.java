package com.fentatra.hongbao.task.bean;

import xcs.ert.jlj.os.df.AppSummaryObject;

/**
 * One offer-wall row: the offer, its icon URL and, for an app with an open extra task, that task.
 */
public class CustomObject {
    private AppSummaryObject appSummaryObject;
    private String appicon;
    private boolean showMultSameAd;
    private int showExtraTaskIndex;

    public AppSummaryObject getAppSummaryObject() {
        return appSummaryObject;
    }

    public void setAppSummaryObject(AppSummaryObject appSummaryObject) {
        this.appSummaryObject = appSummaryObject;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public void setShowMultSameAd(boolean showMultSameAd) {
        this.showMultSameAd = showMultSameAd;
    }

    public void setShowExtraTaskIndex(int showExtraTaskIndex) {
        this.showExtraTaskIndex = showExtraTaskIndex;
    }
}
