/*
 * Starts the delete confirmation for a long-pressed grid item.
 */
package com.dalvivan.ui.mygif;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class GifItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    final MyGifActivity activity;

    GifItemLongClickListener(MyGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        activity.confirmDelete(position);
        // Returning true reports the long press as handled by this listener.
        return true;
    }
}
