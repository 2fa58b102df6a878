// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {
	public static int getPackageVersionCode(final Context pContext) {
		try {
			return pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
