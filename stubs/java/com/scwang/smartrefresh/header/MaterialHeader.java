// Stand-in for the SmartRefresh 1.x MaterialHeader: chooses the plain material spinner, which the
// SwipeRefreshLayout inside SmartRefreshLayout draws itself, so this view shows nothing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaterialHeader extends View {
    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
