/*
 * Lists the game's episodes. Each one holds a name string, two drawables, a short text ID, an
 * inclusive level range, whether it starts unlocked, and the column count for its level selector.
 * getLevelCount derives the number of levels from that range. getCount caches the number of
 * constants on first use.
 */
package org.anddev.farmtower.util.constants;

import org.anddev.farmtower.R;

public enum Episode {
	// ===========================================================
	// Elements
	// ===========================================================

	EPISODE_1(R.string.episode_1, R.drawable.episode_1, R.drawable.master_of_the_farm_tower, "01", 1, 80, true, 8),
	/**
	 * Constructor arguments in order: name, selector drawable, finished drawable, ID, first level,
	 * last level, default unlocked, selector columns. So EPISODE_1 has 80 levels in 8 columns and
	 * EPISODE_2 has 16 in 4.
	 */
	EPISODE_2(R.string.episode_2, R.drawable.episode_2, R.drawable.master_of_the_farm_tower, "02", 1, 16, true, 4), 
	/**
	 * The easter and valentine's day episodes reuse their selector drawable as their finished
	 * drawable.
	 */
	EASTER(R.string.episode_easter, R.drawable.episode_easter, R.drawable.episode_easter, "easter", 1, 5, true, 2), 
	VALENTINESDAY(R.string.episode_valentinesday, R.drawable.episode_valentinesday, R.drawable.episode_valentinesday, "valentinesday", 1, 6, true, 2);

	// ===========================================================
	// Constants
	// ===========================================================

	private static int sCount = -1;

	// ===========================================================
	// Fields
	// ===========================================================

	private final int mNameResourceID;
	private final int mEpisodeSelectorDrawableResourceID;
	private final int mEpisodeFinishedDrawableResourceID;
	private final String mID;
	private final int mFirstLevel;
	private final int mLastLevel;
	private final boolean mDefaultUnlocked;

	private final int mLevelSelectorColumnCount;

	// ===========================================================
	// Constructors
	// ===========================================================

	private Episode(final int pNameResourceID, final int pEpisodeSelectorDrawableResourceID, final int pEpisodeFinishedDrawableResourceID, final String pID, final int pFirstLevel, final int pLastLevel, final boolean pDefaultUnlocked, final int pLevelSelectorColumnCount) {
		this.mNameResourceID = pNameResourceID;
		this.mEpisodeSelectorDrawableResourceID = pEpisodeSelectorDrawableResourceID;
		this.mEpisodeFinishedDrawableResourceID = pEpisodeFinishedDrawableResourceID;
		this.mID = pID;
		this.mFirstLevel = pFirstLevel;
		this.mLastLevel = pLastLevel;
		this.mDefaultUnlocked = pDefaultUnlocked;
		this.mLevelSelectorColumnCount = pLevelSelectorColumnCount;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getNameResourceID() {
		return this.mNameResourceID;
	}

	public int getFirstLevel() {
		return this.mFirstLevel;
	}

	public int getLastLevel() {
		return this.mLastLevel;
	}

	/**
	 * The range is inclusive at both ends: EPISODE_2 gives 16 - 1 + 1 = 16, and EASTER gives 5.
	 */
	public int getLevelCount() {
		return this.mLastLevel - this.mFirstLevel + 1;
	}

	public String getID() {
		return this.mID;
	}

	public int getEpisodeSelectorDrawableResourceID() {
		return this.mEpisodeSelectorDrawableResourceID;
	}

	public int getEpisodeFinishedDrawableResourceID() {
		return this.mEpisodeFinishedDrawableResourceID;
	}

	public boolean isDefaultUnlocked() {
		return this.mDefaultUnlocked;
	}

	public int getLevelSelectorColumnCount() {
		return this.mLevelSelectorColumnCount;
	}

	/**
	 * values() returns a new array copy on every call, so the length is stored the first time and
	 * reused; with the constants shown it is 4.
	 */
	public static int getCount() {
		if(Episode.sCount == -1) {
			Episode.sCount = Episode.values().length;
		}
		return Episode.sCount;
	}
}
