/*
 * Declares four callbacks, each given an android.os.Message, for finishing an activity at its
 * launch, resume, pause or stop stage.
 */
package com.fentatra.hongbao.utils.crash.compat;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message msg);

    void finishResumeActivity(Message msg);

    void finishPauseActivity(Message msg);

    void finishStopActivity(Message msg);
}
