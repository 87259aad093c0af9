/*
 * Dialog button handler that closes the dialog it belongs to on any click, whatever button index
 * is reported.
 */
package com.dalvivan.ui.main_page;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final FunnyThingPreviewActivity activity;

    CancelDialogListener(FunnyThingPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
