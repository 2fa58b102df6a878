// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewUtils {
	public static View inflate(final Context pContext, final int pLayoutID) {
		return LayoutInflater.from(pContext).inflate(pLayoutID, null);
	}
}
