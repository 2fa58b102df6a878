// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends BaseSpanModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, pFromScale, pToScale, IEaseFunction.LINEAR);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pScale) { pEntity.setScale(pScale); }

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pScale) { pEntity.setScale(pScale); }
}
