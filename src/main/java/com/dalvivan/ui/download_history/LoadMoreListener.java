/*
 * Forwards the adapter's request for more rows, made when the list nears its end, to loadNextPage,
 * which advances the page index.
 */
package com.dalvivan.ui.download_history;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final DownloadHistoryActivity activity;

    LoadMoreListener(DownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadNextPage();
    }
}
