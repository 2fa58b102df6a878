// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private int mPointerID = -1;
	private float mLastX, mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) { this.mEnabled = pEnabled; }

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if(pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.mPointerID = pTouchEvent.getPointerID();
		} else if(pTouchEvent.getPointerID() != this.mPointerID) {
			return false;
		}
		final float x = this.getX(pTouchEvent), y = this.getY(pTouchEvent);
		// Unlike AndEngine, which waits until a drag passes a minimum trigger distance, this stub
		// reports every move at once.
		if(pTouchEvent.getAction() == TouchEvent.ACTION_MOVE && this.mEnabled) {
			this.mScrollDetectorListener.onScroll(this, pTouchEvent, x - this.mLastX, y - this.mLastY);
		}
		this.mLastX = x;
		this.mLastY = y;
		return true;
	}

	protected float getX(final TouchEvent pTouchEvent) { return pTouchEvent.getX(); }

	protected float getY(final TouchEvent pTouchEvent) { return pTouchEvent.getY(); }

	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}
}
