// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float used = 0;
		while(this.mIndex < this.mEntityModifiers.length) {
			final IEntityModifier current = this.mEntityModifiers[this.mIndex];
			used += current.onUpdate(pSecondsElapsed - used, pEntity);
			if(!current.isFinished()) {
				break;
			}
			this.mIndex++;
		}
		return used;
	}

	public boolean isFinished() { return this.mIndex == this.mEntityModifiers.length; }

	public void reset() {
		this.mIndex = 0;
		for(final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}
