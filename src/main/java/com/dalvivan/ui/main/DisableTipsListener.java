/*
 * Dialog button handler that stores false through PageIndexStore.setShowUseTip, the flag
 * MainActivity checks through shouldShowUseTip before it schedules the usage tip.
 */
package com.dalvivan.ui.main;

import android.content.DialogInterface;

import unnamed.PageIndexStore;

class DisableTipsListener implements DialogInterface.OnClickListener {
    final UseTipPresenter tipPresenter;

    DisableTipsListener(UseTipPresenter tipPresenter) {
        this.tipPresenter = tipPresenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PageIndexStore.setShowUseTip(false);
    }
}
