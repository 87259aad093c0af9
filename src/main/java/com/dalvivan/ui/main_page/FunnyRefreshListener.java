/*
 * Routes the swipe gesture to the fragment's refresh(), the same entry point that the error
 * panel's retry taps use.
 */
package com.dalvivan.ui.main_page;

import android.support.v4.widget.SwipeRefreshLayout;

class FunnyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FunnyListFragment fragment;

    FunnyRefreshListener(FunnyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
