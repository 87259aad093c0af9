/*
 * Pop-up with an animated loading view, half the screen wide; the animation runs only while the
 * dialog is shown.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.cydenia.framework.utils.ScreenUtil;
import com.cydenia.library.PacmanLoadingView;
import com.medy.funny.plus.R;

/**
 * 加载中对话框
 */

public class LoadingDialog extends AlertDialog {

    private PacmanLoadingView loadingView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_loading);

        loadingView = findViewById(R.id.plv_loading);
    }

    @Override
    public void show() {
        super.show();
        // loadingView exists only after onCreate, which first runs inside super.show(), so start
        // must come after it.
        loadingView.start();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives a 540-pixel dialog; the height is left as
        // the style sets it.
        params.width = (int) (ScreenUtil.getScreenWidthPixels() * 0.5F);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        loadingView.stop();
    }

}
