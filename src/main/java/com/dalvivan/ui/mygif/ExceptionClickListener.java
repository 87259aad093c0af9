package com.dalvivan.ui.mygif;

import android.view.View;

/**
 * Tapping the empty / error icon or text reloads the first page.
 */
class ExceptionClickListener implements View.OnClickListener {
    final MyGifActivity activity;

    ExceptionClickListener(MyGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reloadFirstPage() does not show the spinner itself, so it is turned on first.
        activity.refreshLayout.setRefreshing(true);
        activity.reloadFirstPage();
    }
}
