package org.anddev.farmtower.util;

import org.anddev.farmtower.util.constants.Episode;

/**
 * Lets a level report its episode and number and receive reset, finish and failure events.
 */
public interface ILevelListener {
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public abstract Episode getEpisode();
	public abstract int getLevel();

	// ===========================================================
	// Methods
	// ===========================================================

	public abstract void onLevelReset();

	public abstract void onLevelFinished();
	/**
	 * The argument is the string resource of the reason the level failed.
	 */
	public abstract void onLevelFailed(final int levelFailedReasonStringResourceID);
}
