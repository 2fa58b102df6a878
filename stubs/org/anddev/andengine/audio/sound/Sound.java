// Stand-in for the 2D engine's class: written from the game's calls alone; plays nothing.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	public Sound(final SoundManager pSoundManager) { }
}
