package com.dalvivan.ui.main_page;

import android.content.DialogInterface;

/**
 * Deletes the file saved by the download that just finished.
 */
class SaveDialogConfirmListener implements DialogInterface.OnClickListener {
    final FunnyThingPreviewActivity activity;
    final String imageUrl;

    SaveDialogConfirmListener(FunnyThingPreviewActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.downloader.downloadAgain(imageUrl);
    }
}
