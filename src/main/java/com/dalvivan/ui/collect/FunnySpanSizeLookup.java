/*
 * Span lookup for the three-column collection grid. Each position asks the activity's adapter for
 * its view type. Type 19 or the adapter's loading view gets 3 spans and fills the row; every other
 * type takes 1 of the 3.
 */
package com.dalvivan.ui.collect;

import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FunnySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final CollectActivity activity;

    FunnySpanSizeLookup(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        Log.e("TAG","view type: " + activity.adapter.getItemViewType(position));
        // These view types take the full row
        if (activity.adapter.getItemViewType(position) == 19
                || activity.adapter.getItemViewType(position) == BaseQuickAdapter.LOADING_VIEW)
            return 3;
        else
            return 1;
    }
}
