package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.medy.funny.plus.R;

/**
 * The preview's first-use tip. Its button turns the tip off and closes it (DismissClickListener).
 */
public class PreviewTipDialog extends AlertDialog {

    public PreviewTipDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_preview_tip);

        findViewById(R.id.btn_got_it).setOnClickListener(new DismissClickListener(this));
    }
}
