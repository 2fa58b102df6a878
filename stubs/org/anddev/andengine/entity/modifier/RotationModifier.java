// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends BaseSpanModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromRotation, pToRotation, pEaseFunction);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pRotation) { pEntity.setRotation(pRotation); }

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pRotation) { pEntity.setRotation(pRotation); }
}
