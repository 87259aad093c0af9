package com.dalvivan.ui.download_history;

import android.view.View;

/**
 * Tapping the empty / error icon or text reloads the first page.
 */
class ExceptionClickListener implements View.OnClickListener {
    final DownloadHistoryActivity activity;

    ExceptionClickListener(DownloadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reloadData() does not show the spinner itself, so it is turned on first.
        activity.refreshLayout.setRefreshing(true);
        activity.reloadData();
    }
}
