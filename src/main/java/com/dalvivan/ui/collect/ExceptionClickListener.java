package com.dalvivan.ui.collect;

import android.view.View;

/**
 * Tapping the empty / error icon or text reloads the first page.
 */
class ExceptionClickListener implements View.OnClickListener {
    final CollectActivity activity;

    ExceptionClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // refresh() does not show the spinner itself, so it is turned on first.
        activity.refreshLayout.setRefreshing(true);
        activity.refresh();
    }
}
