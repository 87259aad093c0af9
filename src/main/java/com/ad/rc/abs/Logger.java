/*
 * Sends messages to the Android log under the tag "dg", with i at debug level.
 */
package com.ad.rc.abs;

import android.util.Log;

/**
 * 打印日志
 */
public class Logger {

    public static void i(String msg) {
        Log.d("dg", msg);
    }

    public static void e(String msg) {
        Log.e("dg", msg);
    }

}
