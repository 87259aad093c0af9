package com.cydenia.framework.utils;

import android.widget.Toast;

/**
 * Short toasts from the application context. Call on the UI thread.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(AppUtil.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(AppUtil.getApp(), resId, Toast.LENGTH_SHORT).show();
    }
}
