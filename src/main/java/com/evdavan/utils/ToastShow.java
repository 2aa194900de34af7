/*
 * Shows a short Toast and cancels it after ms milliseconds. A ms longer than LENGTH_SHORT can't
 * lengthen it, only shorten it.
 */
package com.evdavan.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Shows a short message as a Toast and takes it away after about the given time.
 */
public class ToastShow {

	public static void showToast(Context context, String text, int ms) {
		final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, ms);
	}
}
