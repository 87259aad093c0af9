/*
 * Handles the Cancel button of the delete dialog built in DownloadHistoryActivity.showDeleteDialog
 * by only dismissing it, so no record is deleted.
 */
package com.dalvivan.ui.download_history;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    private final DownloadHistoryActivity activity;

    CancelClickListener(DownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
