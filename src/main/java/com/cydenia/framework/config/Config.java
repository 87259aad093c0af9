/*
 * Static helpers that read and write single values in named, app-private Android SharedPreferences
 * files. No state is kept between calls: each call reopens the file by name through
 * openPreferences. Writers commit synchronously and return whether the write reached storage.
 * Readers return a caller-given fallback when the key is absent; overloads without one use null,
 * 0, 0f or false.
 */
package com.cydenia.framework.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class Config {
	
	public static boolean putString(Context context, String fileName,
			String key, String val) {
		SharedPreferences preferences = openPreferences(context, fileName);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, val);
		// commit blocks until the change is written and returns false if the write fails, so
		// callers can check the outcome instead of assuming it.
		return editor.commit();
	}
	public static String getString(Context context, String fileName,
			String key, String exceptionMsg) {
		SharedPreferences preferences = openPreferences(context, fileName);
		// The fallback is returned only when the key is missing; a key stored under another type
		// makes SharedPreferences throw ClassCastException.
		return preferences.getString(key, exceptionMsg);
	}
	
	public static boolean putStringSet(Context context, String fileName,
			String key, Set<String> val) {
		SharedPreferences preferences = openPreferences(context, fileName);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putStringSet(key, val);
		return editor.commit();
	}
	
	public static Set<String> getStringSet(Context context, String fileName,
			String key) {
		SharedPreferences preferences = openPreferences(context, fileName);
		// With no fallback given, an absent key yields null, so callers must check for null before
		// iterating.
		return preferences.getStringSet(key, null);
	}
	
	public static String getString(Context context, String fileName, String key) {
		return getString(context, fileName, key, null);
	}

	public static boolean putInt(Context context, String fileName, String key,
			int val) {
		SharedPreferences preferences = openPreferences(context, fileName);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, val);
		return editor.commit();
	}

	public static int getInt(Context context, String fileName, String key,
			int exceptionValue) {
		SharedPreferences preferences = openPreferences(context, fileName);
		return preferences.getInt(key, exceptionValue);
	}
	public static int getInt(Context context, String fileName, String key) {
		// Because the fallback is 0, a stored 0 and a missing key look the same to the caller.
		return getInt(context, fileName, key, 0);
	}

	public static boolean putFloat(Context context, String fileName,
			String key, float val) {
		SharedPreferences preferences = openPreferences(context, fileName);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(key, val);
		return editor.commit();
	}

	public static float getFloat(Context context, String fileName, String key,
			float exceptionValue) {
		SharedPreferences preferences = openPreferences(context, fileName);
		return preferences.getFloat(key, exceptionValue);
	}

	public static float getFloat(Context context, String fileName, String key) {
		return getFloat(context, fileName, key, 0f);
	}

	public static boolean putBoolean(Context context, String fileName,
			String key, boolean val) {
		SharedPreferences preferences = openPreferences(context, fileName);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, val);
		return editor.commit();
	}

	public static boolean getBoolean(Context context, String fileName,
			String key, boolean exceptionBoolean) {
		SharedPreferences preferences = openPreferences(context, fileName);
		return preferences.getBoolean(key, exceptionBoolean);
	}
	
	public static boolean getBoolean(Context context, String fileName,
			String key) {
		// A missing key reads as false, the same as a stored false.
		return getBoolean(context, fileName, key, false);
	}
	public static long getLong(Context context, String fileName,
			String key,long defValue) {
		SharedPreferences preferences = openPreferences(context, fileName);
		return preferences.getLong(key, defValue);
	}
	public static long getLong(Context context, String fileName,String key) {
		SharedPreferences preferences = openPreferences(context, fileName);
		// Uses the same 0 fallback inline rather than delegating to the four-argument overload.
		return preferences.getLong(key, 0);
	}
	public static boolean putLong(Context context, String fileName,
			String key, long val) {
		SharedPreferences preferences = openPreferences(context, fileName);
		SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, val);
		return edit.commit();
	}
	public static void clearConfigFile(Context context, String fileName) {
		// Removes every key in the named file in one commit.
		openPreferences(context, fileName).edit().clear().commit();
	}

	public static boolean removeConfig(Context context, String fileName,
			String key) {
		// Only the given key is dropped; other keys in the file stay as they are.
		SharedPreferences.Editor editor = openPreferences(context, fileName).edit();
		editor.remove(key);
		return editor.commit();
	}

	private static SharedPreferences openPreferences(Context context,
			String fileName) {
		// MODE_PRIVATE keeps the file readable only by this app, and within a process the same
		// name yields the same shared instance.
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

}
