/*
 * Runs when the delay timer in scheduleDeleteTip completes, and shows the long-press-to-delete
 * hint dialog. Confirming that dialog clears the stored flag, which stops later refreshes from
 * scheduling the hint again.
 */
package com.dalvivan.ui.download_history;

import com.medy.funny.plus.R;

import unnamed.CancelDeleteDialog;
import io.reactivex.functions.Action;

class DeleteHistoryTipCallback implements Action {

    private final DownloadHistoryActivity activity;

    DeleteHistoryTipCallback(DownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final CancelDeleteDialog deleteDialog = new CancelDeleteDialog(activity);
        deleteDialog.show();
        deleteDialog.setMessage(R.string.fun_long_press_delete_history);
        deleteDialog.setListener(new DeleteHistoryTipConfirmListener(this));
    }
}
