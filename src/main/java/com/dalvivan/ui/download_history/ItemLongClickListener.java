/*
 * Turns a long press on a row into the delete dialog for that row's position.
 */
package com.dalvivan.ui.download_history;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    private final DownloadHistoryActivity activity;

    ItemLongClickListener(DownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        activity.showDeleteDialog(position);
        // Returning true marks the long press as handled.
        return true;
    }
}
