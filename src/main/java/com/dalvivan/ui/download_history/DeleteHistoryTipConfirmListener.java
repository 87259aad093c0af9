package com.dalvivan.ui.download_history;

import android.support.v7.app.AlertDialog;

import unnamed.CancelDeleteDialog;
import unnamed.PageIndexStore;

class DeleteHistoryTipConfirmListener implements CancelDeleteDialog.Listener {

    private final DeleteHistoryTipCallback parent;

    DeleteHistoryTipConfirmListener(DeleteHistoryTipCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // Once this is false, scheduleDeleteTip returns early, so the hint is not shown again.
        PageIndexStore.setShowDeleteHistoryTip(false);
        dialog.dismiss();
    }
}
