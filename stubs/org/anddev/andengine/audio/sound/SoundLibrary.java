// Stand-in for the 2D engine's class: written from the game's calls alone; plays nothing.
package org.anddev.andengine.audio.sound;

import android.util.SparseArray;

public class SoundLibrary {
	private final SparseArray<Sound> mSounds = new SparseArray<Sound>();

	public void put(final int pID, final Sound pSound) {
		this.mSounds.put(pID, pSound);
	}

	public Sound get(final int pID) {
		return this.mSounds.get(pID);
	}
}
