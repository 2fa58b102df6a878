// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends BaseSpanModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, IEaseFunction.LINEAR);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pX) { pEntity.setPosition(pX, pEntity.getY()); }

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pX) { pEntity.setPosition(pX, pEntity.getY()); }
}
