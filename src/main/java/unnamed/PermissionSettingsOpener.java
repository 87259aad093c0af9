/*
 * Shows a dialog that the user cannot dismiss with back or an outside tap, saying a permission was
 * permanently denied. Confirm passes to SettingsClickListener and cancel to
 * DialogDismissClickListener.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.medy.funny.plus.R;

public class PermissionSettingsOpener
{
    public static void showPermissionDenied(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.fun_dialog_tips)
                .setMessage(R.string.fun_permission_forever_denied_tips)
                .setPositiveButton(R.string.fun_confirm, new SettingsClickListener())
                .setNegativeButton(R.string.fun_cancel, new DialogDismissClickListener())
                .setCancelable(false)
                .create()
                .show();
    }
}
