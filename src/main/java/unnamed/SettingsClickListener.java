/*
 * Dialog button handler that passes the application context to JumpUtil.gotoAppDetailSetting,
 * whatever button index it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.dalvivan.ui.FunApplication;
import com.cydenia.framework.utils.JumpUtil;

final class SettingsClickListener implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface  dialog, int which) {
        JumpUtil.gotoAppDetailSetting(FunApplication.getAppContext());
    }
}
