/*
 * Action run when the tip timer in CollectActivity completes. It builds and shows a
 * CancelDeleteDialog with the cancel-collect tip text and attaches CancelConfirmListener, whose
 * confirm turns the tip off for good.
 */
package com.dalvivan.ui.collect;

import com.medy.funny.plus.R;

import unnamed.CancelDeleteDialog;
import io.reactivex.functions.Action;

class CancelTipCallback implements Action {

    final CollectActivity activity;

    CancelTipCallback(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CancelDeleteDialog dialog = new CancelDeleteDialog(activity);
        dialog.show();
        dialog.setMessage(R.string.fun_cancel_collect_tip);
        dialog.setListener(new CancelConfirmListener(this));
    }
}
