/*
 * Reads the status bar height once, when constructed, from the platform's status_bar_height
 * dimension.
 */
package com.cydenia.framework.sysbar;

import android.app.Activity;
import android.content.res.Resources;

/**
 * System bar metrics of an activity's window.
 */
public class BarConfig {

    private final int statusBarHeight;

    public BarConfig(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the resource is missing, so the height falls back to 0 px.
        statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
