/*
 * Runs the ConfirmDialog's listener with the dialog itself when the dialog's button is tapped.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at each click, so one set after onCreate still takes effect.
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }
}
