// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A plain entity at its emitter's point: particles only show when drawn, so none are made. */
public class ParticleSystem extends Entity {
	public ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		super(pParticleEmitter.getPoint()[0], pParticleEmitter.getPoint()[1]);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) { }

	public void addParticleInitializer(final VelocityInitializer pParticleInitializer) { }
}
