/*
 * Runs when the delayed tip timer completes. It shows a CancelDeleteDialog with the
 * fun_gif_prod_long_press_delete message, wired to a listener that turns the tip off.
 */
package com.dalvivan.ui.mygif;

import com.medy.funny.plus.R;

import unnamed.CancelDeleteDialog;
import io.reactivex.functions.Action;

class DeleteTipCallback implements Action {
    final MyGifActivity activity;

    DeleteTipCallback(MyGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CancelDeleteDialog dialog = new CancelDeleteDialog(activity);
        dialog.show();
        dialog.setMessage(R.string.fun_gif_prod_long_press_delete);
        dialog.setListener(new DeleteTipConfirmListener(this));
    }
}
