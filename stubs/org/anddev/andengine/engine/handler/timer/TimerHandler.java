// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private boolean mAutoReset, mTimerCallbackTriggered;
	private float mSecondsPassed;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
	}

	public void setAutoReset(final boolean pAutoReset) { this.mAutoReset = pAutoReset; }

	/**
	 * A fired one-shot timer stays stopped until reset, even after setAutoReset(true); the
	 * engine's auto-reset path ignores that flag.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mTimerCallbackTriggered) {
			return;
		}
		this.mSecondsPassed += pSecondsElapsed;
		while(!this.mTimerCallbackTriggered && this.mSecondsPassed >= this.mTimerSeconds) {
			this.mSecondsPassed -= this.mTimerSeconds;
			this.mTimerCallback.onTimePassed(this);
			this.mTimerCallbackTriggered = !this.mAutoReset;
		}
	}

	public void reset() {
		this.mTimerCallbackTriggered = false;
		this.mSecondsPassed = 0;
	}
}
