/*
 * Report option button: it sends reason code "4" for the current item through the activity's
 * reportItem, then closes the dialog it was built with.
 */
package com.dalvivan.ui.main_page;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ReportReasonFourClickListener implements View.OnClickListener {
    final FunnyThingPreviewActivity activity;
    final AlertDialog dialog;

    ReportReasonFourClickListener(FunnyThingPreviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.reportItem("4");
        dialog.dismiss();
    }
}
