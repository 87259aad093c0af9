/*
 * Confirm button of CancelDeleteDialog: passes the dialog to its listener if one is set, and
 * otherwise does nothing.
 */
package unnamed;

import android.view.View;

class GotItClickListener implements View.OnClickListener {
    final CancelDeleteDialog dialog;

    GotItClickListener(CancelDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }
}
