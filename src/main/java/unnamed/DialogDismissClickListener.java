/*
 * Button handler that closes its dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
