package com.dalvivan.ui.main_page;

import android.content.DialogInterface;

/**
 * Re-downloads the URL captured when the dialog was built, not the current item.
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
