/*
 * A swipe-down gesture calls reloadData, which resets paging and requests page 0 again.
 */
package com.dalvivan.ui.download_history;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final DownloadHistoryActivity activity;

    RefreshListener(DownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadData();
    }
}
