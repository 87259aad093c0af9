package com.dalvivan.ui.download_history;

import android.support.v7.app.AlertDialog;

import unnamed.CancelDeleteDialog;
import unnamed.PageIndexStore;

class ClearHistoryDialogListener implements CancelDeleteDialog.Listener {

    private final ClearHistoryCallback parent;

    ClearHistoryDialogListener(ClearHistoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // Once this is false, scheduleBannerLoad returns early, so the hint is not shown again.
        PageIndexStore.setShowDeleteHistoryTip(false);
        dialog.dismiss();
    }
}
