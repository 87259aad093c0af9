package com.dalvivan.ui.main_page;

import unnamed.PreviewTipDialog;
import io.reactivex.functions.Action;

/**
 * Shows the preview's first-use tip when the timer started in onCreate completes.
 */
class PreviewTipCallback implements Action {
    final FunnyThingPreviewActivity activity;

    PreviewTipCallback(FunnyThingPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new PreviewTipDialog(activity).show();
    }
}
