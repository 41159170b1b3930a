/*
 * LoadSir status callback that shows the status_error layout when a page enters the error state.
 */
package com.fentatra.hongbao.widget;

import com.kingja.loadsir.callback.Callback;
import com.fentatra.hongbao.R;

/**
 * Description:错误状态页面
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.status_error;
    }
}
