package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.cydenia.framework.sysbar.ImmersionBar;
import com.cydenia.framework.utils.BarUtil;
import com.cydenia.framework.utils.FileUtil;
import com.dalvivan.ui.FunApplication;
import com.medy.funny.plus.R;

import java.io.File;

/**
 * Screen set-up and file helpers shared by the activities.
 */
public class ActivityStyler {

    /**
     * Free space below this many bytes in the root folder counts as not enough to save a file.
     */
    private static final long MIN_FREE_BYTES = 10 * 1024 * 1024;

    /**
     * Sets the toolbar as the action bar, with a back arrow that finishes the activity.
     */
    public static void setupToolbar(final AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Colours the status bar that immersionBar has made transparent with the app colour.
     */
    public static void setupImmersionBar(Activity activity, ImmersionBar immersionBar) {
        BarUtil.addStatusViewWithColor(activity, ContextCompat.getColor(activity, R.color.appColor));
    }

    public static boolean hasEnoughStorage() {
        return getRootDir().getUsableSpace() >= MIN_FREE_BYTES;
    }

    /**
     * The app's folder for saved files and made GIFs: its external files folder, or its internal
     * one when there is no external storage.
     */
    public static File getRootDir() {
        Context context = FunApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static void removeFile(String path) {
        FileUtil.deleteFile(path);
    }

    /**
     * Starts the intent from the application context, in a new task.
     */
    public static void launch(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FunApplication.getAppContext().startActivity(intent);
    }
}
