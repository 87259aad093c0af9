/*
 * Close button of the preview tip: records that the tip should not be shown again, then dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PreviewTipDialog dialog;

    DismissClickListener(PreviewTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PageIndexStore.setShowPreviewTip(false);
        dialog.dismiss();
    }
}
