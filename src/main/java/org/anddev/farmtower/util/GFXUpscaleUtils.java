/*
 * Picks the graphics scale factor from the display width in pixels: 1 for widths up to 480 pixels,
 * and 2 for anything wider.
 */
package org.anddev.farmtower.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class GFXUpscaleUtils {
	public static float getUpscale(final Context pContext) {
		final DisplayMetrics displayMetrics = pContext.getResources().getDisplayMetrics();
		if(displayMetrics.widthPixels <= 854 && displayMetrics.widthPixels <= 480) {
			return 1.0f;
		} else {
			return 2.0f;
		}
	}
}
