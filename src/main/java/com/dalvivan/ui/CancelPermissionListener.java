/*
 * Negative-button handler of the permission rationale dialog. Any click calls cancel() on the
 * RequestExecutor the dialog was built with, whatever button index is reported.
 */
package com.dalvivan.ui;

import android.content.DialogInterface;

import com.cydenia.framework.permission.RequestExecutor;

class CancelPermissionListener implements DialogInterface.OnClickListener {

    final RationaleDialogHandler handler;
    final RequestExecutor executor;

    CancelPermissionListener(RationaleDialogHandler handler, RequestExecutor executor) {
        this.handler = handler;
        this.executor = executor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        executor.cancel();
    }
}
