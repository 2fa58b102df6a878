package org.anddev.farmtower;

import org.anddev.farmtower.util.constants.Version;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets the running Version from the package name and keeps the analytics instance the main menu
 * logs to.
 */
public class FarmTowerApplication extends Application {
	private static FarmTowerApplication INSTANCE;

	private FirebaseAnalytics mFirebaseAnalytics;

	public static FarmTowerApplication getInstance() {
		return INSTANCE;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		INSTANCE = this;
		Version.init(this);
		this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
	}

	public FirebaseAnalytics getFirebaseAnalytics() {
		return this.mFirebaseAnalytics;
	}
}
