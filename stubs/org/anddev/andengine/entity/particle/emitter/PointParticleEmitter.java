// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	final float mX, mY;

	public PointParticleEmitter(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float[] getPoint() { return new float[] { this.mX, this.mY }; }
}
