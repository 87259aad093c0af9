/*
 * Confirmation callback that asks the preview activity's presenter to cancel the download
 * identified by the image URL of the item being previewed.
 */
package com.dalvivan.ui.main_page;

import android.support.v7.app.AlertDialog;

import unnamed.ConfirmDialog;

/**
 * Cancels the download of the item currently shown.
 */
class CancelDownloadListener implements ConfirmDialog.ConfirmListener {
    final FunnyThingPreviewActivity activity;

    CancelDownloadListener(FunnyThingPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        // The URL is read when the user confirms, so it follows the page selected at that moment.
        activity.presenter.cancelDownload(activity.currentItem().getImgurl());
    }
}
