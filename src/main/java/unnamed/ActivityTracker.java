package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Per-screen tracking hooks called by FunApplication and BaseActivity. This build has no tracking
 * service, so they do nothing.
 */
public class ActivityTracker {

    public static void init(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
