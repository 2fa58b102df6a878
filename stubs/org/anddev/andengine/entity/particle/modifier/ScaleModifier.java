// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) { }
}
