// Stand-in for the 2D engine's class: written from the game's calls alone.
package org.anddev.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
	/** By local name without namespace, as a namespace-aware parser reports it. */
	public static String getAttribute(final Attributes pAttributes, final String pAttributeName, final String pDefaultValue) {
		final String value = pAttributes.getValue("", pAttributeName);
		return (value != null) ? value : pDefaultValue;
	}

	public static String getAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		final String value = SAXUtils.getAttribute(pAttributes, pAttributeName, null);
		if(value == null) {
			throw new IllegalArgumentException("No value found for attribute: '" + pAttributeName + "'");
		}
		return value;
	}

	public static int getIntAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		return Integer.parseInt(SAXUtils.getAttributeOrThrow(pAttributes, pAttributeName));
	}

	public static float getFloatAttributeOrThrow(final Attributes pAttributes, final String pAttributeName) {
		return Float.parseFloat(SAXUtils.getAttributeOrThrow(pAttributes, pAttributeName));
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pAttributeName, final float pDefaultValue) {
		final String value = SAXUtils.getAttribute(pAttributes, pAttributeName, null);
		return (value != null) ? Float.parseFloat(value) : pDefaultValue;
	}

	public static boolean getBooleanAttribute(final Attributes pAttributes, final String pAttributeName, final boolean pDefaultValue) {
		final String value = SAXUtils.getAttribute(pAttributes, pAttributeName, null);
		return (value != null) ? Boolean.parseBoolean(value) : pDefaultValue;
	}
}
