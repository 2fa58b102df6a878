// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.buffer;

public abstract class BufferObject {
	boolean mLoaded;

	public BufferObject(final int pDrawType) { }

	public boolean isLoaded() {
		return this.mLoaded;
	}
}
