// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Unlike the engine's modifiers, this base keeps no listeners, so no callback is made when a span
 * starts or finishes.
 */
public abstract class BaseSpanModifier implements IEntityModifier {
	private final float mDuration, mFrom, mTo;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	public BaseSpanModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFrom = pFrom;
		this.mTo = pTo;
		this.mEaseFunction = pEaseFunction;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			this.onSetInitialValue(pEntity, this.mFrom);
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mFinished = used == this.mDuration - this.mSecondsElapsed;
		this.mSecondsElapsed = this.mFinished ? this.mDuration : this.mSecondsElapsed + used;
		final float percentage = this.mFinished ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValue(pEntity, percentage, this.mFrom + (this.mTo - this.mFrom) * this.mEaseFunction.getPercentage(percentage));
		return used;
	}

	public boolean isFinished() { return this.mFinished; }

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	protected abstract void onSetInitialValue(IEntity pEntity, float pValue);

	protected abstract void onSetValue(IEntity pEntity, float pPercentageDone, float pValue);
}
