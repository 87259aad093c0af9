/*
 * Opens the tapped download through DownloadHistoryActivity.openFile, but only after checking that
 * the file still exists at its stored path. A missing file gives a "not exists" toast, and a null
 * record gives an "open failed" toast.
 */
package com.dalvivan.ui.download_history;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.plusme.db.gen.Download;
import com.medy.funny.plus.R;

import java.io.File;

class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final DownloadHistoryActivity activity;

    ItemClickListener(DownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Download curDownload = activity.downloadList.get(position);
        try {
            if (curDownload != null) {
                // Checking existence first gives a clear message, rather than letting openFile
                // fail and fall through to the chooser and its failure toast.
                if (!new File(activity.downloadList.get(position).getPath()).exists()) {
                    activity.showToastById(R.string.fun_file_not_exists);
                    return;
                }
                activity.openFile(curDownload.getPath());
            } else {
                activity.showToastById(R.string.fun_open_file_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
