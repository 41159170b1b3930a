// Stand-in for Bugly's UpgradeInfo: the newer version that the upgrade check found.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String title = "";
    public String newFeature = "";
    /** Bytes of the APK (0 until known: then the download's length fills it in). */
    public long fileSize;
    public int versionCode;
    public String apkUrl = "";
}
