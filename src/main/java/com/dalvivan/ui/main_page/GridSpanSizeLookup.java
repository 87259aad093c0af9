/*
 * Tells the fragment's three-column grid how many columns each adapter position takes, reading the
 * view type from the fragment's adapter at layout time.
 */
package com.dalvivan.ui.main_page;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FunnyListFragment fragment;

    GridSpanSizeLookup(FunnyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // ad items and the load-more row take the full width
        if (fragment.adapter.getItemViewType(position) == 19 || fragment.adapter.getItemViewType(position) == BaseQuickAdapter.LOADING_VIEW){
            // Must equal the span count given to the GridLayoutManager in FunnyListFragment for
            // these rows to fill the width.
            return 3;
        }
        return 1;
    }
}
