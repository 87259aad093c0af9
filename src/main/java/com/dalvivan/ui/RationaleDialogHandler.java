/*
 * Permission rationale callback that logs the permission and shows a confirm/cancel dialog on the
 * activity it was built with. The confirm button calls request() and the cancel button calls
 * cancel() on the executor passed in.
 */
package com.dalvivan.ui;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.cydenia.framework.permission.RationaleCallBack;
import com.cydenia.framework.permission.RequestExecutor;
import com.cydenia.framework.utils.Logger;
import com.medy.funny.plus.R;

import java.lang.ref.WeakReference;

/**
 * Shows a prompt dialog for the permission rationale.
 */
public class RationaleDialogHandler implements RationaleCallBack {

    /**
     * Held weakly, so this handler does not keep the activity alive. Once the reference is
     * cleared, onRationale only logs.
     */
    private WeakReference<Activity> activityRef;

    public RationaleDialogHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onRationale(String permission, final RequestExecutor executor) {
        Logger.e("rationale permission: " + permission);
        if (null == activityRef || null == activityRef.get()) return;
        // Not cancelable, so back or an outside tap cannot close it. The user must pick a button,
        // and each button resolves the executor.
        new AlertDialog.Builder(activityRef.get())
                .setTitle(R.string.fun_dialog_tips)
                .setMessage(R.string.fun_permission_rationale_tips)
                .setPositiveButton(R.string.fun_confirm, new ConfirmPermissionListener(this,executor))
                .setNegativeButton(R.string.fun_cancel, new CancelPermissionListener(this,executor))
                .setCancelable(false)
                .show();
    }
}
