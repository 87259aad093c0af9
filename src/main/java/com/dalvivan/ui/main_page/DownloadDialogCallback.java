package com.dalvivan.ui.main_page;

import unnamed.BaseDialog;
import io.reactivex.functions.Action;

/**
 * Shows a BaseDialog when the download flow asks for one.
 */
class DownloadDialogCallback implements Action {
    final FunnyThingPreviewActivity activity;

    DownloadDialogCallback(FunnyThingPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new BaseDialog(activity).show();
    }
}
