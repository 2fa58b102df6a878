// Stand-in for the 2D engine's class: written from the game's calls alone; plays nothing.
package org.anddev.andengine.audio.sound;

public class SoundManager {
	public SoundManager() { }
}
