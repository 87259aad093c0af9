package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dalvivan.ui.FunApplication;

public class ShareHelper {

    /**
     * A chooser for sharing the app as text: its name and its store link.
     */
    public static Intent createShareIntent(Context context) {
        String appName = FunApplication.getAppName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        return Intent.createChooser(intent, appName);
    }
}
