package com.cydenia.framework.utils;

import android.util.Log;

/**
 * Debug log of the app. Prints nothing while DEBUG is false.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static boolean DEBUG = true;

    public static void e(String msg) {
        if (DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (DEBUG) Log.d(TAG, String.valueOf(msg));
    }
}
