/*
 * Main-thread action run when the usage-tip timer completes: it builds and shows a dialog whose
 * positive button only dismisses it and whose negative button turns the tip off through
 * DisableTipsListener.
 */
package com.dalvivan.ui.main;

import android.support.v7.app.AlertDialog;

import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

import io.reactivex.functions.Action;

class UseTipPresenter implements Action {
    final MainActivity activity;

    UseTipPresenter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.e("show use tip....");

        // The dialog is built on the activity, since it needs an activity window to show in.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                                            .setTitle(R.string.fun_dialog_tips)
                                            .setMessage(R.string.fun_use_tip)
                                            .setPositiveButton(R.string.fun_got_it, new DismissDialogListener(this))
                                            .setNegativeButton(R.string.fun_no_more_tips, new DisableTipsListener(this))
                                            .create();
        dialog.show();
    }
}
