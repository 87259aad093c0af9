/*
 * Called by the adapter when the list nears its end with load-more enabled. It forwards to
 * loadNextPage, which advances the page counter.
 */
package com.dalvivan.ui.collect;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final CollectActivity activity;

    LoadMoreListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadNextPage();
    }
}
