package com.dalvivan.ui.collect;

import android.content.DialogInterface;

import com.dalvivan.plusme.bean.FunBean;

class ConfirmRemoveListener implements DialogInterface.OnClickListener {

    final CollectActivity activity;
    final int position;

    ConfirmRemoveListener(CollectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item is read before the local removal. The list updates at once, without waiting for
        // the presenter's result.
        activity.presenter.removeCollect((FunBean) activity.items.get(position));
        activity.items.remove(position);
        activity.adapter.notifyItemRemoved(position);
        activity.showEmptyState();
    }
}
