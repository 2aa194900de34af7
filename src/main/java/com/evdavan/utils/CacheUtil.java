/*
 * Thin static wrappers over the app's private SharedPreferences file. Every call looks the file up
 * afresh from the given context. Writes use commit(), which blocks until the value is stored, so a
 * read straight after a put sees it.
 */
package com.evdavan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdavan.data.AppData;

/**
 * Small values kept in the app's SharedPreferences file AppData.config.
 */
public class CacheUtil {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(AppData.config, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit() runs synchronously on the calling thread; its boolean result is ignored.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}
}
