/*
 * Dialog click handler that only dismisses the dialog it belongs to; SettingsActivity uses it for
 * the cancel button of its clear-cache prompt.
 */
package com.dalvivan.ui.setting;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

  final SettingsActivity activity;

  DismissClickListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
