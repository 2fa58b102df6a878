// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.buffer;

public abstract class BufferObject {
	private final int mDrawType;
	boolean mLoaded;

	public BufferObject(final int pDrawType) {
		this.mDrawType = pDrawType;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}
}
