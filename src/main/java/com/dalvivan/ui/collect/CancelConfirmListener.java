/*
 * Confirm handler for the one-time tip dialog in the collection screen. It clears the stored flag
 * so scheduleCancelTip stops showing the tip, then dismisses the dialog.
 */
package com.dalvivan.ui.collect;

import android.support.v7.app.AlertDialog;

import unnamed.CancelDeleteDialog;
import unnamed.PageIndexStore;

class CancelConfirmListener implements CancelDeleteDialog.Listener {

    final CancelTipCallback callback;

    CancelConfirmListener(CancelTipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        PageIndexStore.setShowCancelCollectTip(false);
        dialog.dismiss();
    }
}
