/*
 * Passes the adapter's load-more request to the activity, which advances the page index and
 * requests that page.
 */
package com.dalvivan.ui.mygif;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MyGifActivity activity;

    LoadMoreListener(MyGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadNextPage();
    }
}
