/*
 * Dialog button handler that asks the preview activity's presenter to remove the file at a given
 * path.
 */
package com.dalvivan.ui.main_page;

import android.content.DialogInterface;

/**
 * Deletes the file saved by the download that just finished.
 */
class RemoveFileListener implements DialogInterface.OnClickListener {
    final FunnyThingPreviewActivity activity;
    final String filePath;

    RemoveFileListener(FunnyThingPreviewActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path was fixed when the listener was built, so this acts on that file whichever page
        // is shown when the button is pressed.
        activity.presenter.removeFile(filePath);
    }
}
