// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static final BufferObjectManager INSTANCE = new BufferObjectManager();

	public static BufferObjectManager getActiveInstance() {
		return INSTANCE;
	}

	public void loadBufferObject(final BufferObject pBufferObject) {
		pBufferObject.mLoaded = true;
	}
}
