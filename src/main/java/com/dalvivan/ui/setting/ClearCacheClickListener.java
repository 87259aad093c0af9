/*
 * Dialog click handler that asks the given SettingsActivity's presenter to clear the cache,
 * whatever button index it receives.
 */
package com.dalvivan.ui.setting;

import android.content.DialogInterface;

class ClearCacheClickListener implements DialogInterface.OnClickListener {

  final SettingsActivity settingsActivity;

  ClearCacheClickListener(SettingsActivity settingsActivity) {
    this.settingsActivity = settingsActivity;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    settingsActivity.presenter.clearCache();
  }
}
