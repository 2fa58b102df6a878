// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifier = pEntityModifier;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float used = 0;
		while(true) {
			final float pass = this.mEntityModifier.onUpdate(pSecondsElapsed - used, pEntity);
			used += pass;
			if(!this.mEntityModifier.isFinished()) {
				return used;
			}
			this.mEntityModifier.reset();
			if(used >= pSecondsElapsed || pass == 0) {
				return used;
			}
		}
	}

	public boolean isFinished() { return false; }

	public void reset() { this.mEntityModifier.reset(); }
}
