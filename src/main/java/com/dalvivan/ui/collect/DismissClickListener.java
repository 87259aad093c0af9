/*
 * Negative-button handler for the remove confirmation dialog. It only dismisses the dialog, so the
 * collection is unchanged and no request is sent.
 */
package com.dalvivan.ui.collect;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final CollectActivity activity;

    DismissClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
