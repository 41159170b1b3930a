// Stand-in for Bugly's UpgradeListener: told (on the main thread) when the check finds a newer version.
package com.tencent.bugly.beta.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;

public interface UpgradeListener {
    void onUpgrade(int ret, UpgradeInfo info, boolean isManual, boolean isSilence);
}
