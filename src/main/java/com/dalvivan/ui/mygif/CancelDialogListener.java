/*
 * Handler for the negative button of the delete dialog. It only dismisses the dialog, so the list
 * stays as it is.
 */
package com.dalvivan.ui.mygif;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MyGifActivity activity;

    CancelDialogListener(MyGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
