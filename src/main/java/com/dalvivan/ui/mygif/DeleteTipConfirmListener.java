/*
 * Confirm handler for the tip dialog. It clears the flag that scheduleDeleteTip checks, so later
 * refreshes schedule no tip, and then dismisses the dialog.
 */
package com.dalvivan.ui.mygif;

import android.support.v7.app.AlertDialog;

import unnamed.CancelDeleteDialog;
import unnamed.PageIndexStore;

class DeleteTipConfirmListener implements CancelDeleteDialog.Listener {
    final DeleteTipCallback owner;

    DeleteTipConfirmListener(DeleteTipCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        PageIndexStore.setShowDeleteTip(false);
        dialog.dismiss();
    }
}
