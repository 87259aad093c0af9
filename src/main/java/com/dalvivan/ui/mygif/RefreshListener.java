/*
 * Passes a swipe-to-refresh gesture to the activity, which hides the error panel, resets paging to
 * page 0 and reloads.
 */
package com.dalvivan.ui.mygif;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyGifActivity activity;

    RefreshListener(MyGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadFirstPage();
    }
}
