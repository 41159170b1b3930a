// Stand-in for the SmartRefresh 1.x ClassicsFooter: a text strip that SmartRefreshLayout shows at
// the bottom while a load-more runs.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setBackgroundColor(0xEEFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }
}
