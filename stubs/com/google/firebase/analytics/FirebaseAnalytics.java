// Stand-in for Firebase Analytics: written from the game's calls alone; writes events to the log, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
	private static FirebaseAnalytics INSTANCE;

	public static synchronized FirebaseAnalytics getInstance(final Context pContext) {
		if(INSTANCE == null) {
			INSTANCE = new FirebaseAnalytics();
		}
		return INSTANCE;
	}

	public void logEvent(final String pName, final Bundle pParams) {
		Log.i("FirebaseAnalytics", "event: " + pName + " " + pParams);
	}
}
