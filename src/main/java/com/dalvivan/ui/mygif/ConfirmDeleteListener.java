/*
 * Handler for the positive button. It passes the GIF at the captured position to the presenter for
 * deletion. The list itself changes only in onDeleteResult.
 */
package com.dalvivan.ui.mygif;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final MyGifActivity activity;
    final int position;

    ConfirmDeleteListener(MyGifActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.deleteEntity(activity.gifs.get(position));
    }
}
