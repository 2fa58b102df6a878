// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

/** Positioned at its first end; its size is the offset to the second end. */
public class Line extends Shape {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	public float getX1() { return this.mX; }

	public float getY1() { return this.mY; }

	public float getX2() { return this.mX + this.mWidth; }

	public float getY2() { return this.mY + this.mHeight; }
}
