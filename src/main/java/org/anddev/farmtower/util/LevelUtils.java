/*
 * Converts a level block's fixed attribute from a SAX element into a Box2D body type. An absent
 * attribute or "false" gives a dynamic body, "true" gives a static body, and any other value
 * throws IllegalArgumentException.
 */
package org.anddev.farmtower.util;

import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.util.SAXUtils;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.xml.sax.Attributes;

public class LevelUtils implements LevelConstants {
	// ===========================================================
	// Methods
	// ===========================================================

	public static BodyDef.BodyType getBlockBodyTypeFromAttributes(final Attributes pAttributes) {
		BodyDef.BodyType bodyType;

		final String fixed = SAXUtils.getAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_FIXED, null);
		// The comparison is case sensitive, so "True" or "FALSE" reach the exception branch.
		if(fixed == null || fixed.equals("false")) {
			bodyType = BodyDef.BodyType.DynamicBody;
		} else if(fixed.equals("true")) {
			bodyType = BodyDef.BodyType.StaticBody;
		} else {
			throw new IllegalArgumentException("Invalid Object type: " + fixed);
		}
		return bodyType;
	}
}
