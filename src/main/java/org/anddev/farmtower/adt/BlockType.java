/*
 * Catalog of block kinds read from level data, each pairing a top and a bottom gradient color with
 * a Box2D fixture. BlockEntity paints a block's texture with the two colors, and getFixtureDef
 * exposes the fixture. fromString turns the level's type attribute into a constant.
 */
package org.anddev.farmtower.adt;

import android.graphics.Color;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Locale;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

public enum BlockType {
	
	// ===========================================================
	// Elements
	// ===========================================================

	NORMAL(			Color.rgb(140, 110, 30), 	Color.WHITE, PhysicsFactory.createFixtureDef(1, 0.05f, 0.5f)),
	BOUNCE(			Color.rgb(0, 170, 0), 		Color.WHITE, PhysicsFactory.createFixtureDef(1, 0.75f, 0.5f)),
	SLIDE(			Color.rgb(80, 170, 255), 	Color.WHITE, PhysicsFactory.createFixtureDef(1, 0.05f, 0.025f)),
	INDESTRUCTIBLE(	Color.rgb(0, 0, 0), 		Color.WHITE, PhysicsFactory.createFixtureDef(1, 0.05f, 0.5f)),
	ANTIGRAVITY(	Color.rgb(255, 190, 0), 	Color.WHITE, PhysicsFactory.createFixtureDef(1, 0.05f, 0.5f)),
	EXPLODE(		Color.rgb(130, 0, 0), 		Color.WHITE, PhysicsFactory.createFixtureDef(1, 0.05f, 0.5f));

	// ===========================================================
	// Fields
	// ===========================================================

	private final int mFromColor;
	/**
	 * Bottom color of the gradient; it is white for every kind.
	 */
	private final int mToColor;
	private final FixtureDef mFixtureDef;

	// ===========================================================
	// Constructors
	// ===========================================================

	private BlockType(final int pFromColor, final int pToColor, final FixtureDef pFixtureDef) {
		this.mFromColor = pFromColor;
		this.mToColor = pToColor;
		this.mFixtureDef = pFixtureDef;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public static BlockType fromString(final String pString) {
		// Uses the same Locale.ENGLISH uppercasing as AnimalType.fromString; unknown names throw
		// IllegalArgumentException.
		return BlockType.valueOf(pString.toUpperCase(Locale.ENGLISH));
	}

	public int getFromColor() {
		return this.mFromColor;
	}

	public int getToColor() {
		return this.mToColor;
	}

	public FixtureDef getFixtureDef() {
		return this.mFixtureDef;
	}
}
