/*
 * Dialog button handler that only dismisses the dialog it was clicked in, leaving the usage-tip
 * setting as it was.
 */
package com.dalvivan.ui.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final UseTipPresenter tipPresenter;

    DismissDialogListener(UseTipPresenter tipPresenter) {
        this.tipPresenter = tipPresenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
