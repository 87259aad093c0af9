package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.dalvivan.ui.widgets.CircleProgressView;
import com.medy.funny.plus.R;

/**
 * Download progress dialog: a ring showing the percentage and one button that runs the listener.
 */
public class ConfirmDialog extends AlertDialog {

    private CircleProgressView progressView;
    /**
     * Package-visible so ConfirmClickListener can read it; may be null, in which case the button
     * does nothing.
     */
    ConfirmDialog.ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_download_progress);

        progressView = findViewById(R.id.progressView);
        findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Shows percent (0 to 100). The ring exists only after the first show().
     */
    public void updateProgress(int percent) {
        progressView.setProgress(percent);
    }

    public interface ConfirmListener {

        void onConfirm(AlertDialog dialog);

    }
}
