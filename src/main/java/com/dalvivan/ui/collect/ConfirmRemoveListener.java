package com.dalvivan.ui.collect;

import android.content.DialogInterface;

class ConfirmRemoveListener implements DialogInterface.OnClickListener {

    final CollectActivity activity;
    final int position;

    ConfirmRemoveListener(CollectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row is removed from the list by onCancelResult once the presenter reports success.
        activity.presenter.removeCollect(activity.items.get(position));
    }
}
