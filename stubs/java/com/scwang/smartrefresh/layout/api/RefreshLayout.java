// Stand-in for the SmartRefresh 1.x RefreshLayout API: what the app's listeners call on the layout
// they are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the pull-down refresh after delayMs. */
    RefreshLayout finishRefresh(int delayMs);

    /** Ends the pull-down refresh now. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the pull-up load-more after delayMs. */
    RefreshLayout finishLoadMore(int delayMs);
}
