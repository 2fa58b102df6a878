// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

/** Measures on the surface (pixels of the MotionEvent), so moving the camera does not feed back. */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		return motionEvent.getX(motionEvent.findPointerIndex(pTouchEvent.getPointerID()));
	}

	@Override
	protected float getY(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		return motionEvent.getY(motionEvent.findPointerIndex(pTouchEvent.getPointerID()));
	}
}
