/*
 * Both dialog hooks only delegate to BaseGameActivity, so dialogs behave exactly as in the
 * engine's base activity for any subclass that does not override them.
 */
package org.anddev.farmtower.ui;

import android.app.Dialog;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class BaseFarmTowerGameActivity extends BaseGameActivity {
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected Dialog onCreateDialog(final int pID) {
		return super.onCreateDialog(pID);
	}

	@Override
	protected void onPrepareDialog(final int pID, final Dialog pDialog) {
		super.onPrepareDialog(pID, pDialog);
	}
}
