// Stand-in for the 2D engine's class: written from the game's calls alone; plays nothing.
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	public Music(final MusicManager pMusicManager) { }
}
