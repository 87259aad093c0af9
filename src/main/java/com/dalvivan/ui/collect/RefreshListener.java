/*
 * Swipe-to-refresh callback that reruns CollectActivity.refresh, reloading from page 0 and hiding
 * any error or empty view.
 */
package com.dalvivan.ui.collect;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CollectActivity activity;

    RefreshListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
