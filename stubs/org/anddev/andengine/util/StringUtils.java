// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

public class StringUtils {
	public static String padFront(final String pString, final char pPadChar, final int pLength) {
		final StringBuilder sb = new StringBuilder();
		for(int i = pString.length(); i < pLength; i++) {
			sb.append(pPadChar);
		}
		return sb.append(pString).toString();
	}
}
