package unnamed;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    DismissClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clears the tip flag before closing, so the tip is not shown again.
        PageIndexStore.setShowTip(false);
        dialog.dismiss();
    }
}
