/*
 * Result handler for the storage permission request; it reaches the activity through the click
 * listener that created it, and a grant starts the download.
 */
package com.dalvivan.ui.main_page;

import com.cydenia.framework.permission.RequestListener;

import java.util.List;

import unnamed.PermissionSettingsOpener;

class StoragePermissionRequestListener implements RequestListener {
    final StoragePermissionClickListener parent;

    StoragePermissionRequestListener(StoragePermissionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGranted(List<String> permissions) {
        parent.activity.startDownload();
    }

    @Override
    public void onDenied(List<String> denied, List<String> denyForever) {
        // A plain denial does nothing; only a permanent denial leads to the settings prompt,
        // because the system no longer shows the request dialog for it.
        if (!denyForever.isEmpty()) {
            PermissionSettingsOpener.showPermissionDenied(parent.activity);
        }
    }
}
