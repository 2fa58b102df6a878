// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	private static final String TAG = "Engine";

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
