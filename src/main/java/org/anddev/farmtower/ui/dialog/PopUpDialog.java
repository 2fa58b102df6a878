/*
 * Shows a full-screen dialog without a title that closes on a single tap anywhere. A layout
 * resource or a view becomes the content, and the two-argument constructors pass a null dismiss
 * listener. Taps reach the gesture detector three ways: through dispatchTouchEvent when no child
 * consumed the event, through onTouchEvent, and through a touch listener on the first child of the
 * content frame. requestFullscreen runs before setContentView, because window features must be
 * requested before content is added.
 */
package org.anddev.farmtower.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.anddev.andengine.util.Debug;
import org.anddev.farmtower.R;

public class PopUpDialog extends Dialog {
	// ===========================================================
	// Fields
	// ===========================================================

	private final GestureDetector mGestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
		// Returning true marks the tap as consumed. The detector field is built in an initializer,
		// which runs after the Dialog constructor, so getContext already returns the context.
		@Override
		public boolean onSingleTapUp(final MotionEvent pMotionEvent) {
			PopUpDialog.this.dismiss();
			return true;
		}
	});

	// ===========================================================
	// Constructors
	// ===========================================================

	public PopUpDialog(final Context pContext, final int pLayoutResourceID, final DialogInterface.OnDismissListener pOnDismissListener) {
		super(pContext, R.style.Theme_PopUpDialog);

		// requestFeature throws once content has been set, so this call must stay ahead of
		// setContentView.
		this.requestFullscreen();

		this.setContentView(pLayoutResourceID);
		this.initListeners(pOnDismissListener);
	}

	public PopUpDialog(final Context pContext, final View pView, final DialogInterface.OnDismissListener pOnDismissListener) {
		super(pContext, R.style.Theme_PopUpDialog);

		this.requestFullscreen();

		this.setContentView(pView);
		this.initListeners(pOnDismissListener);
	}

	public PopUpDialog(final Context pContext, final int pLayoutResourceID) {
		this(pContext, pLayoutResourceID, null);
	}

	public PopUpDialog(final Context pContext, final View pView) {
		this(pContext, pView, null);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean dispatchTouchEvent(final MotionEvent pMotionEvent) {
		// The detector only sees events that the views did not consume, so a tap on a button does
		// not also dismiss the dialog.
		return super.dispatchTouchEvent(pMotionEvent) ? true : this.mGestureDetector.onTouchEvent(pMotionEvent);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		// The detector sees the event here, but the result of the default handling is what gets
		// returned.
		this.mGestureDetector.onTouchEvent(pMotionEvent);
		return super.onTouchEvent(pMotionEvent);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void initListeners(final DialogInterface.OnDismissListener pOnDismissListener) {
		this.setOnDismissListener(pOnDismissListener);

		// If the content frame or its first child is missing, the failure is only logged, and the
		// dialog still works without this listener.
		try {
			((FrameLayout) this.findViewById(android.R.id.content)).getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(final View pView, final MotionEvent pEvent) {
					// Taps on the content view are routed to the same detector, so they dismiss
					// the dialog too.
					return PopUpDialog.this.mGestureDetector.onTouchEvent(pEvent);
				}
			});
		} catch (final Throwable t) {
			Debug.e(t);
		}
	}

	private void requestFullscreen() {
		final Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Clearing the force-not-fullscreen flag keeps it from overriding the fullscreen flag set
		// just above it.
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.requestFeature(Window.FEATURE_NO_TITLE);
	}
}
