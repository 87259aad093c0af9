/*
 * Screen width in pixels, from the application context's current display metrics.
 */
package com.cydenia.framework.utils;

public class ScreenUtil {

    public static int getScreenWidthPixels() {
        return AppUtil.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
