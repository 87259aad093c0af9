package com.dalvivan.ui.main_page;

import unnamed.BaseDialog;
import unnamed.CompleteAction;

/**
 * Shows a BaseDialog when the download flow asks for one.
 */
class DownloadDialogCallback implements CompleteAction {
    final FunnyThingPreviewActivity activity;

    DownloadDialogCallback(FunnyThingPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showDialog() {
        new BaseDialog(activity).show();
    }
}
