/*
 * Queues the runnable on the main looper, so it runs later even when called from the main thread.
 */
package com.cydenia.framework.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    public static void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
