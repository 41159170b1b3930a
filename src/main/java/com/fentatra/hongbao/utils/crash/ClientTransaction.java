/*
 * Exposes an activity token accessor that always returns null and holds no state.
 */
package com.fentatra.hongbao.utils.crash;

import android.os.IBinder;

public class ClientTransaction {
    public IBinder getActivityToken() {
        return null;
    }
}
