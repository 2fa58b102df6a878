// Stand-in for the 2D engine's class: written from the game's calls alone; plays nothing.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	public MusicManager() { }

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}
}
