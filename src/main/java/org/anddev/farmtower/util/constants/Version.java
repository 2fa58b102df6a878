/*
 * Picks the app edition, ECO or PRO, and records whether that edition is ad-free. PRO starts
 * ad-free and ECO does not. init must run before getVersion, which otherwise returns null unless
 * setVersion was called. Each enum constant exists only once per process, so setAdFree changes the
 * flag for every reader of that constant, and the change is not saved anywhere.
 */
package org.anddev.farmtower.util.constants;

import android.content.Context;

public enum Version {
	// ===========================================================
	// Elements
	// ===========================================================

	ECO(false),
	PRO(true);

	// ===========================================================
	// Constants
	// ===========================================================

	private static Version VERSION;

	// ===========================================================
	// Fields
	// ===========================================================

	private boolean mAdFree;
	// ===========================================================
	// Constructors
	// ===========================================================

	private Version(final boolean pAdFree) {
		this.mAdFree = pAdFree;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static void init(final Context pContext) {
		// For example, a package name ending in ".eco" selects ECO; any other package name, such
		// as one without that suffix, selects PRO.
		if(pContext.getPackageName().endsWith("eco")) {
			Version.VERSION = Version.ECO;
		} else {
			Version.VERSION = Version.PRO;
		}
	}
	
	public static Version getVersion() {
		return Version.VERSION;
	}

	/**
	 * Overrides whatever init chose; passing null makes getVersion return null again.
	 */
	public static void setVersion(final Version pVersion) {
		Version.VERSION = pVersion;
	}

	public boolean isAdFree() {
		return this.mAdFree;
	}
	
	/**
	 * The change lasts only while the process runs; after a restart, ECO and PRO return to their
	 * constructor values.
	 */
	public void setAdFree(final boolean pAdFree) {
		this.mAdFree = pAdFree;
	}
}
