// Stand-in for Firebase Crash Reporting: written from the game's calls alone; writes reports to the log, sends nothing.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
	public static void report(final Throwable pThrowable) {
		Log.e("FirebaseCrash", "report", pThrowable);
	}
}
