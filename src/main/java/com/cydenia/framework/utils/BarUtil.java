package com.cydenia.framework.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cydenia.framework.sysbar.BarConfig;

public class BarUtil {

    /**
     * For a window drawn under a transparent status bar (ImmersionBar.init): the layout is moved
     * below the status bar, and a status-bar-high view in the given colour fills the gap.
     */
    public static void addStatusViewWithColor(Activity activity, int color) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int height = new BarConfig(activity).getStatusBarHeight();
        View layout = content.getChildAt(0);
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + height,
                layout.getPaddingRight(), layout.getPaddingBottom());
        View statusView = new View(activity);
        statusView.setBackgroundColor(color);
        content.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
