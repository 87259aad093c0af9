/*
 * Full-screen tip dialog with one message and one confirm button. The button's click goes to
 * GotItClickListener, which hands this dialog to the registered Listener. Views are looked up in
 * onCreate, so setMessage only has an effect once the dialog has been shown and created.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.medy.funny.plus.R;

/**
 * 取消删除提示对话框
 */
public class CancelDeleteDialog extends AlertDialog {

    private Button confirmButton;
    private TextView messageView;
    CancelDeleteDialog.Listener listener;

    public CancelDeleteDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_cancel_delete_tip);

        confirmButton = findViewById(R.id.btn_got_it);
        messageView = findViewById(R.id.tv_msg);

        // The dialog never dismisses itself; closing it is left to Listener.onConfirm, which
        // receives this dialog.
        confirmButton.setOnClickListener(new GotItClickListener(this));
    }

    @Override
    public void show() {
        super.show();

        // Runs on every show and stretches the window to the full screen width and height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMessage(@StringRes int msgId) {
        setMessage(getContext().getString(msgId));
    }

    public void setMessage(String msg) {
        // Before the first show, onCreate has not run and messageView is null, so the text is
        // silently dropped.
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    public interface Listener {

        /**
         * The dialog is passed in so the handler can dismiss it.
         */
        void onConfirm(AlertDialog dialog);

    }

}
