/*
 * Writes messages to Logcat at debug level under the tag "evdavan".
 */
package com.evdavan.utils;

/**
 * Debug log of the app, written to android.util.Log under one tag.
 */
public class Tools {

	public static void Log(String msg) {
		android.util.Log.d("evdavan", msg);
	}
}
