/*
 * Dialog button handler that requests write access to external storage, using
 * RationaleDialogHandler as the rationale handler. The result goes to
 * StoragePermissionRequestListener, which starts the activity's download once permission is
 * granted.
 */
package com.dalvivan.ui.main_page;

import android.Manifest;
import android.content.DialogInterface;

import com.dalvivan.ui.RationaleDialogHandler;
import com.cydenia.framework.permission.AppPermission;

class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    final FunnyThingPreviewActivity activity;

    StoragePermissionClickListener(FunnyThingPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPermission.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale(new RationaleDialogHandler(activity)).listen(new StoragePermissionRequestListener(this)).request();
    }
}
