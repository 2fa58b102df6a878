// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	public PointParticleEmitter(final float pX, final float pY) { }
}
