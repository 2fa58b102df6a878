// Stand-in for the physics library's 2D vector: written from the game's calls alone.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	public Vector2 set(final Vector2 pVector) {
		return this.set(pVector.x, pVector.y);
	}

	public Vector2 set(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
		return this;
	}

	/** Scales in place. */
	public Vector2 mul(final float pScalar) {
		this.x *= pScalar;
		this.y *= pScalar;
		return this;
	}

	public float len2() {
		return this.x * this.x + this.y * this.y;
	}
}
