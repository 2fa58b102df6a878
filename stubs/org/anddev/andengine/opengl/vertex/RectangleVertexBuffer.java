// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class RectangleVertexBuffer extends BufferObject {
	private float mWidth;
	private float mHeight;

	public RectangleVertexBuffer(final int pDrawType) {
		super(pDrawType);
	}

	public void update(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
