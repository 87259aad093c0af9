/*
 * Static logging gate: messages go to Android's error log under the OwHttp tag only while
 * debugEnabled is set.
 */
package com.cydenia.okhttp;

import android.util.Log;

public class OwLogger {

	protected static boolean debugEnabled = true;

	public static void log(String msg) {
		if (debugEnabled) {
			Log.e("OwHttp", msg);
		}
	}

	public static void logException(Exception e) {
		if (e == null) {
			return;
		}

		if (debugEnabled) {
			e.printStackTrace();
		}
	}
}
