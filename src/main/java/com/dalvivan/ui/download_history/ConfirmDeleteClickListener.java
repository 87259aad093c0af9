/*
 * Handles the Yes button of the delete dialog by passing the record at the long-pressed position
 * to the presenter's delete call. The result comes back through
 * DownloadHistoryActivity.onItemDeleted.
 */
package com.dalvivan.ui.download_history;

import android.content.DialogInterface;
import android.widget.RadioButton;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    private final DownloadHistoryActivity activity;
    private final int position;
    private final RadioButton button;

    ConfirmDeleteClickListener(DownloadHistoryActivity activity, int position, RadioButton button) {
        this.activity = activity;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The radio button's checked state is read when Yes is pressed, not when the dialog was
        // built, so it reflects the user's final choice.
        activity.presenter.delete(activity.downloadList.get(position), button.isChecked());
    }
}
