// Stand-in for the 2D engine's class: written from the game's calls alone; plays nothing.
package org.anddev.andengine.audio;

public abstract class BaseAudioEntity {
	private float mVolume = 1;
	private boolean mLooping;
	private boolean mPlaying;

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}
}
