package org.anddev.farmtower.adt;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Locale;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.util.MathUtils;
import org.anddev.farmtower.util.constants.Constants;

/**
 * Per-animal constants: sprite size in pixels, texture region ID, sound IDs, physics fixture,
 * collision outline and animation frame durations. Constants without a saved-achievement count and
 * ID use the short constructor.
 */
public enum AnimalType implements Constants {
	
	/**
	 * Fixture arguments are density, elasticity and friction. Every row uses the same values
	 * except BULL (double density) and EASTEREGG (lighter and bouncier). Eight vertices is the
	 * Box2D polygon limit, so an outline cannot gain points. Keep each outline convex and in the
	 * same winding order.
	 */
	PIG(64,64, 				1, 																			new int[] { 6, 7, 8, 9 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.75f, -0.53125f), new Vector2(-0.59375f, -0.65625f), new Vector2(0.53125f, -0.65625f), new Vector2(0.71875f, -0.53125f), new Vector2(0.71875f, 0.46875f), new Vector2(0.59375f, 0.96875f), new Vector2(-0.65625f, 0.96875f), new Vector2(-0.75f, 0.46875f) }, new long[] { 2000, 100, 100, 100}),
	COW(64,64, 				3, 																			new int[] { 14, 15, 16, 17 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.75f, -0.40625f), new Vector2(-0.59375f, -0.625f), new Vector2(0.5625f, -0.625f), new Vector2(0.71875f, -0.40625f), new Vector2(0.71875f, 0.5625f), new Vector2(0.5625f, 0.96875f), new Vector2(-0.59375f, 0.96875f), new Vector2(-0.75f, 0.5625f) }, new long[] { 2000, 100, 1000, 100}),
	DOG(80,64, 				2, 																			new int[] { 10, 11, 12 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.75f, -0.40625f), new Vector2(-0.5f, -0.65625f), new Vector2(0.40625f, -0.65625f), new Vector2(0.71875f, -0.40625f), new Vector2(0.71875f, 0.5625f), new Vector2(0.59375f, 0.96875f), new Vector2(-0.59375f, 0.96875f), new Vector2(-0.75f, 0.5625f) }, new long[] { 100, 2000, 100, 1000 }),
	SHEEP(64,64, 			4, 																		new int[] { 18, 19, 20, 21 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.75f, -0.34375f), new Vector2(-0.5625f, -0.65625f), new Vector2(0.53125f, -0.65625f), new Vector2(0.71875f, -0.46875f), new Vector2(0.71875f, 0.59375f), new Vector2(0.59375f, 0.96875f), new Vector2(-0.625f, 0.96875f), new Vector2(-0.75f, 0.59375f) }, new long[] { 600, 600, 100, 600}),
	/**
	 * CHICK and CHICK_FEMALE are the only types with a saved-achievement count (250) and ID. They
	 * also share sprite size, sounds and outline.
	 */
	CHICK(32,32, 			6, 																		new int[] { 22, 23, 24, 25 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.40625f, -0.375f), new Vector2(-0.28125f, -0.46875f), new Vector2(0.25f, -0.46875f), new Vector2(0.375f, -0.375f), new Vector2(0.4375f, 0.125f), new Vector2(0.3125f, 0.46875f), new Vector2(-0.34375f, 0.46875f), new Vector2(-0.46875f, 0.125f) }, 250, "639044", new long[] { 2000, 100, 100, 100}),
	CHICK_FEMALE(32,32, 	7, 																	new int[] { 22, 23, 24, 25 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.40625f, -0.375f), new Vector2(-0.28125f, -0.46875f), new Vector2(0.25f, -0.46875f), new Vector2(0.375f, -0.375f), new Vector2(0.4375f, 0.125f), new Vector2(0.3125f, 0.46875f), new Vector2(-0.34375f, 0.46875f), new Vector2(-0.46875f, 0.125f) }, 250, "639044", new long[] { 2000, 100, 100, 100}),
	CHICKEN(32,56, 			8, 																		new int[] { 26, 27, 28, 29 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 			new Vector2[] { new Vector2(-0.375f, -0.40625f), new Vector2(-0.25f, -0.53125f), new Vector2(0.21875f, -0.53125f), new Vector2(0.34375f, -0.40625f), new Vector2(0.46875f, 0.3125f), new Vector2(0.28125f, 0.84375f), new Vector2(-0.3125f, 0.84375f), new Vector2(-0.5f, 0.3125f) }, new long[] { 100, 500, 100, 500}),
	CAT(46,64, 				9, 																			new int[] { 30, 31, 32, 33 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),		new Vector2[] { new Vector2(-0.625f, -0.3125f), new Vector2(-0.46875f, -0.4375f), new Vector2(0.4375f, -0.4375f), new Vector2(0.59375f, -0.3125f), new Vector2(0.59375f, 0.53125f), new Vector2(0.53125f, 0.96875f), new Vector2(-0.5625f, 0.96875f), new Vector2(-0.625f, 0.53125f) }, new long[] {500, 500, 100, 500}),
	BULL(72,64,				5, 																			new int[] { 35 }, PhysicsFactory.createFixtureDef(2, 0.1f, 0.45f), 			new Vector2[] { new Vector2(-0.71875f, -0.375f), new Vector2(-0.5625f, -0.59375f), new Vector2(0.53125f, -0.59375f), new Vector2(0.6875f, -0.375f), new Vector2(0.6875f, 0.53125f), new Vector2(0.5625f, 0.96875f), new Vector2(-0.59375f, 0.96875f), new Vector2(-0.71875f, 0.53125f) }, new long[] { 400, 400, 400, 150 }),
	HORSE(64,64,			10, 																		new int[] { 34 }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 		new Vector2[] { new Vector2(-0.6875f, -0.40625f), new Vector2(-0.59375f, -0.53125f), new Vector2(0.5625f, -0.53125f), new Vector2(0.6875f, -0.40625f), new Vector2(0.65625f, 0.53125f), new Vector2(0.5f, 0.96875f), new Vector2(-0.53125f, 0.96875f), new Vector2(-0.6875f, 0.53125f) }, new long[] { 600, 600, 100, 600}),
	/**
	 * EASTEREGG has no frame durations (null). AnimalEntity shows a random still tile for it
	 * instead of animating. It reuses the chick sound IDs.
	 */
	EASTEREGG(24,32,		11,																		new int[] { 22, 23, 24, 25 }, PhysicsFactory.createFixtureDef(0.25f, 0.2f, 0.45f),					new Vector2[] { new Vector2(0.0625f, -0.4375f), new Vector2(0.3125f, -0.09375f), new Vector2(0.3125f, 0.21875f), new Vector2(0.09375f, 0.4375f), new Vector2(-0.125f, 0.4375f), new Vector2(-0.34375f, 0.21875f), new Vector2(-0.34375f, -0.09375f), new Vector2(-0.09375f, -0.4375f) }, null); 

	// ===========================================================
	// Fields
	// ===========================================================

	private final int mWidth;
	private final int mHeight;
	private final int mTextureRegionID;
	private final int[] mSoundIDs;
	private final FixtureDef mFixtureDef;
	private final Vector2[] mBodyVertices;
	private final int mSavedAchievementCount;
	private final String mSavedAchievementID;
	private final long[] mAnimationFrameDuration;

	// ===========================================================
	// Constructors
	// ===========================================================

	private AnimalType(final int pWidth, final int pHeight, final int pTextureRegionID, final int[] pSoundIDs, final FixtureDef pFixtureDef, final Vector2[] pBodyVertices, final long[] pAnimationFrameDurations) {
		// Types without an achievement get count -1 and a null ID.
		this(pWidth, pHeight, pTextureRegionID, pSoundIDs, pFixtureDef, pBodyVertices, -1, null, pAnimationFrameDurations);
	}
	
	private AnimalType(final int pWidth, final int pHeight, final int pTextureRegionID, final int[] pSoundIDs, final FixtureDef pFixtureDef, final Vector2[] pBodyVertices, final int pAchievementSavedCount, final String pSavedAchievementID, final long[] pAnimationFrameDurations) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureRegionID = pTextureRegionID;
		this.mSoundIDs = pSoundIDs;
		this.mFixtureDef = pFixtureDef;
		this.mBodyVertices = pBodyVertices;
		this.mSavedAchievementCount = pAchievementSavedCount;
		this.mSavedAchievementID = pSavedAchievementID;
		this.mAnimationFrameDuration = pAnimationFrameDurations;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static AnimalType fromString(final String pString) {
		// Locale.ENGLISH makes upper-casing independent of the device locale, so "chicken" maps to
		// CHICKEN even on a Turkish device. Unknown names throw IllegalArgumentException from
		// valueOf, and a null string throws NullPointerException.
		return AnimalType.valueOf(pString.toUpperCase(Locale.ENGLISH));
	}
	
	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
	
	/**
	 * Returns the shared array, not a copy. It is null for EASTEREGG.
	 */
	public long[] getAnimationFrameDurations(){
		return this.mAnimationFrameDuration;
	}

	public int getTextureRegionID() {
		return this.mTextureRegionID;
	}

	/**
	 * MathUtils.random bounds are inclusive, so every sound ID can be picked. The array must not
	 * be empty.
	 */
	public int getRandomSoundID() {
		return this.mSoundIDs[MathUtils.random(0, this.mSoundIDs.length - 1)];
	}

	/**
	 * The same array and vectors serve every entity of this type, so callers must not modify them.
	 */
	public Vector2[] getBodyVertices() {
		return this.mBodyVertices;
	}
	
	public FixtureDef getFixtureDef() {
		return this.mFixtureDef;
	}
	
	public String getSavedAchievementID() {
		return mSavedAchievementID;
	}

	public int getSavedAchievementCount() {
		return mSavedAchievementCount;
	}
}
