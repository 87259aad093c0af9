/*
 * Forwards the adapter's load-more request to the fragment, which either fetches the previous page
 * or ends paging.
 */
package com.dalvivan.ui.main_page;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FunnyLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FunnyListFragment fragment;

    FunnyLoadMoreListener(FunnyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadMore();
    }
}
