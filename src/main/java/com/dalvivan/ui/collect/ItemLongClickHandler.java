package com.dalvivan.ui.collect;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Long-press handler on grid items. It opens the activity's remove-from-collection confirmation
 * for the pressed position and returns true, consuming the event so no click follows.
 */
class ItemLongClickHandler implements BaseQuickAdapter.OnItemLongClickListener {

    final CollectActivity activity;

    ItemLongClickHandler(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        activity.confirmCancel(position);
        return true;
    }
}
