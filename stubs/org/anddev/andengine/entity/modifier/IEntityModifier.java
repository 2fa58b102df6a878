// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Returns the seconds it used, less than given once it finishes. */
	float onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();

	void reset();
}
