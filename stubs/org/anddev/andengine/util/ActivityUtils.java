// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

import org.anddev.andengine.util.progress.ProgressCallable;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

public class ActivityUtils {
	public static <T> void doProgressAsync(final Activity pActivity, final int pTitleResID, final ProgressCallable<T> pCallable, final Callback<T> pCallback) {
		final ProgressDialog progressDialog = new ProgressDialog(pActivity);
		progressDialog.setTitle(pTitleResID);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.show();

		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				final T result = pCallable.call(pProgress -> handler.post(() -> progressDialog.setProgress(pProgress)));
				handler.post(() -> {
					progressDialog.dismiss();
					pCallback.onCallback(result);
				});
			} catch (final Exception e) {
				Debug.e(e);
				handler.post(progressDialog::dismiss);
			}
		}).start();
	}
}
