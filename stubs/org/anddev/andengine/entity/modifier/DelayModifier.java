// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class DelayModifier extends BaseSpanModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0, IEaseFunction.LINEAR);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pValue) { }

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pValue) { }
}
