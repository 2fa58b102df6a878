/*
 * Fixed catalog of the animal kinds a level can spawn. Each kind carries its sprite size, texture
 * and sound library IDs, a Box2D fixture definition, an eight-point body outline, animation frame
 * timings and optional achievement data. Each constant is built once by the enum's constructors
 * and is then only read through getters, so every entity of a kind shares the same FixtureDef,
 * vertex array and timing array. fromString maps level text to a constant, and getRandomSoundID
 * picks one of the kind's sound IDs on each call.
 */
package org.anddev.farmtower.adt;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Locale;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.util.MathUtils;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.SoundLibraryConstants;
import org.anddev.farmtower.util.constants.TextureRegionLibraryConstants;

/**
 * Implementing the two constant interfaces lets the entries below name sizes such as PIG_WIDTH and
 * sound IDs such as ANIMAL_PIG_1_ID without qualification; texture IDs are still qualified through
 * TextureRegionLibraryConstants.
 */
public enum AnimalType implements Constants, SoundLibraryConstants {
	
	/**
	 * Each entry lists, in order: width, height, texture region ID, sound IDs, a fixture from
	 * PhysicsFactory.createFixtureDef(density, elasticity, friction), eight body outline vertices,
	 * and four frame durations in milliseconds for the looping animation. Every kind here has
	 * eight vertices, and all but EASTEREGG pass four durations.
	 */
	PIG(PIG_WIDTH, PIG_HEIGHT, 				TextureRegionLibraryConstants.ANIMAL_PIG_ID, 																			new int[] { ANIMAL_PIG_1_ID, ANIMAL_PIG_2_ID, ANIMAL_PIG_3_ID, ANIMAL_PIG_4_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.75f, -0.53125f), new Vector2(-0.59375f, -0.65625f), new Vector2(0.53125f, -0.65625f), new Vector2(0.71875f, -0.53125f), new Vector2(0.71875f, 0.46875f), new Vector2(0.59375f, 0.96875f), new Vector2(-0.65625f, 0.96875f), new Vector2(-0.75f, 0.46875f) }, new long[] { 2000, 100, 100, 100}),
	COW(COW_WIDTH, COW_HEIGHT, 				TextureRegionLibraryConstants.ANIMAL_COW_ID, 																			new int[] { ANIMAL_COW_1_ID, ANIMAL_COW_2_ID, ANIMAL_COW_3_ID, ANIMAL_COW_4_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.75f, -0.40625f), new Vector2(-0.59375f, -0.625f), new Vector2(0.5625f, -0.625f), new Vector2(0.71875f, -0.40625f), new Vector2(0.71875f, 0.5625f), new Vector2(0.5625f, 0.96875f), new Vector2(-0.59375f, 0.96875f), new Vector2(-0.75f, 0.5625f) }, new long[] { 2000, 100, 1000, 100}),
	/**
	 * DOG lists only three sound IDs, so getRandomSoundID draws from indices 0 to 2 for it.
	 */
	DOG(DOG_WIDTH, DOG_HEIGHT, 				TextureRegionLibraryConstants.ANIMAL_DOG_ID, 																			new int[] { ANIMAL_DOG_1_ID, ANIMAL_DOG_2_ID, ANIMAL_DOG_3_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.75f, -0.40625f), new Vector2(-0.5f, -0.65625f), new Vector2(0.40625f, -0.65625f), new Vector2(0.71875f, -0.40625f), new Vector2(0.71875f, 0.5625f), new Vector2(0.59375f, 0.96875f), new Vector2(-0.59375f, 0.96875f), new Vector2(-0.75f, 0.5625f) }, new long[] { 100, 2000, 100, 1000 }),
	SHEEP(SHEEP_WIDTH, SHEEP_HEIGHT, 			TextureRegionLibraryConstants.ANIMAL_SHEEP_ID, 																		new int[] { ANIMAL_SHEEP_1_ID, ANIMAL_SHEEP_2_ID, ANIMAL_SHEEP_3_ID, ANIMAL_SHEEP_4_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.75f, -0.34375f), new Vector2(-0.5625f, -0.65625f), new Vector2(0.53125f, -0.65625f), new Vector2(0.71875f, -0.46875f), new Vector2(0.71875f, 0.59375f), new Vector2(0.59375f, 0.96875f), new Vector2(-0.625f, 0.96875f), new Vector2(-0.75f, 0.59375f) }, new long[] { 600, 600, 100, 600}),
	/**
	 * CHICK and CHICK_FEMALE are the only kinds that use the longer constructor, which adds a
	 * saved-achievement count of 250 and an achievement ID string; both also share one outline and
	 * the same sound set.
	 */
	CHICK(CHICK_WIDTH, CHICK_HEIGHT, 			TextureRegionLibraryConstants.ANIMAL_CHICK_ID, 																		new int[] { ANIMAL_CHICK_1_ID, ANIMAL_CHICK_2_ID, ANIMAL_CHICK_3_ID, ANIMAL_CHICK_4_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.40625f, -0.375f), new Vector2(-0.28125f, -0.46875f), new Vector2(0.25f, -0.46875f), new Vector2(0.375f, -0.375f), new Vector2(0.4375f, 0.125f), new Vector2(0.3125f, 0.46875f), new Vector2(-0.34375f, 0.46875f), new Vector2(-0.46875f, 0.125f) }, 250, "639044", new long[] { 2000, 100, 100, 100}),
	CHICK_FEMALE(CHICK_WIDTH, CHICK_HEIGHT, 	TextureRegionLibraryConstants.ANIMAL_CHICK_FEMALE_ID, 																	new int[] { ANIMAL_CHICK_1_ID, ANIMAL_CHICK_2_ID, ANIMAL_CHICK_3_ID, ANIMAL_CHICK_4_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 				new Vector2[] { new Vector2(-0.40625f, -0.375f), new Vector2(-0.28125f, -0.46875f), new Vector2(0.25f, -0.46875f), new Vector2(0.375f, -0.375f), new Vector2(0.4375f, 0.125f), new Vector2(0.3125f, 0.46875f), new Vector2(-0.34375f, 0.46875f), new Vector2(-0.46875f, 0.125f) }, 250, "639044", new long[] { 2000, 100, 100, 100}),
	CHICKEN(CHICKEN_WIDTH, CHICKEN_HEIGHT, 			TextureRegionLibraryConstants.ANIMAL_CHICKEN_ID, 																		new int[] { ANIMAL_CHICKEN_1_ID, ANIMAL_CHICKEN_2_ID, ANIMAL_CHICKEN_3_ID, ANIMAL_CHICKEN_4_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 			new Vector2[] { new Vector2(-0.375f, -0.40625f), new Vector2(-0.25f, -0.53125f), new Vector2(0.21875f, -0.53125f), new Vector2(0.34375f, -0.40625f), new Vector2(0.46875f, 0.3125f), new Vector2(0.28125f, 0.84375f), new Vector2(-0.3125f, 0.84375f), new Vector2(-0.5f, 0.3125f) }, new long[] { 100, 500, 100, 500}),
	CAT(CAT_WIDTH, CAT_HEIGHT, 				TextureRegionLibraryConstants.ANIMAL_CAT_ID, 																			new int[] { ANIMAL_CAT_1_ID, ANIMAL_CAT_2_ID, ANIMAL_CAT_3_ID, ANIMAL_CAT_4_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f),		new Vector2[] { new Vector2(-0.625f, -0.3125f), new Vector2(-0.46875f, -0.4375f), new Vector2(0.4375f, -0.4375f), new Vector2(0.59375f, -0.3125f), new Vector2(0.59375f, 0.53125f), new Vector2(0.53125f, 0.96875f), new Vector2(-0.5625f, 0.96875f), new Vector2(-0.625f, 0.53125f) }, new long[] {500, 500, 100, 500}),
	/**
	 * BULL and HORSE each carry a single sound ID, so the random pick always returns it. BULL's
	 * fixture density of 2 is double that of the other animals, which makes its body heavier for
	 * the same outline.
	 */
	BULL(BULL_WIDTH, BULL_HEIGHT,				TextureRegionLibraryConstants.ANIMAL_BULL_ID, 																			new int[] { ANIMAL_BULL_ID }, PhysicsFactory.createFixtureDef(2, 0.1f, 0.45f), 			new Vector2[] { new Vector2(-0.71875f, -0.375f), new Vector2(-0.5625f, -0.59375f), new Vector2(0.53125f, -0.59375f), new Vector2(0.6875f, -0.375f), new Vector2(0.6875f, 0.53125f), new Vector2(0.5625f, 0.96875f), new Vector2(-0.59375f, 0.96875f), new Vector2(-0.71875f, 0.53125f) }, new long[] { 400, 400, 400, 150 }),
	HORSE(HORSE_WIDTH, HORSE_HEIGHT,			TextureRegionLibraryConstants.ANIMAL_HORSE_ID, 																		new int[] { ANIMAL_HORSE_ID }, PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f), 		new Vector2[] { new Vector2(-0.6875f, -0.40625f), new Vector2(-0.59375f, -0.53125f), new Vector2(0.5625f, -0.53125f), new Vector2(0.6875f, -0.40625f), new Vector2(0.65625f, 0.53125f), new Vector2(0.5f, 0.96875f), new Vector2(-0.53125f, 0.96875f), new Vector2(-0.6875f, 0.53125f) }, new long[] { 600, 600, 100, 600}),
	/**
	 * EASTEREGG reuses the chick sounds, is lighter (density 0.25) and bouncier (elasticity 0.2),
	 * and passes null frame durations. AnimalEntity never animates an egg and picks a random tile
	 * instead, so the null is never handed to animate.
	 */
	EASTEREGG(EASTEREGG_WIDTH, EASTEREGG_HEIGHT,		TextureRegionLibraryConstants.ANIMAL_EASTEREGG_ID,																		new int[] { ANIMAL_CHICK_1_ID, ANIMAL_CHICK_2_ID, ANIMAL_CHICK_3_ID, ANIMAL_CHICK_4_ID }, PhysicsFactory.createFixtureDef(0.25f, 0.2f, 0.45f),					new Vector2[] { new Vector2(0.0625f, -0.4375f), new Vector2(0.3125f, -0.09375f), new Vector2(0.3125f, 0.21875f), new Vector2(0.09375f, 0.4375f), new Vector2(-0.125f, 0.4375f), new Vector2(-0.34375f, 0.21875f), new Vector2(-0.34375f, -0.09375f), new Vector2(-0.09375f, -0.4375f) }, null); 

	// ===========================================================
	// Fields
	// ===========================================================

	private final int mWidth;
	private final int mHeight;
	private final int mTextureRegionID;
	/**
	 * Sound library IDs; this must hold at least one entry, since getRandomSoundID indexes into
	 * it.
	 */
	private final int[] mSoundIDs;
	private final FixtureDef mFixtureDef;
	/**
	 * Polygon outline for the physics body, shared by every entity of this kind.
	 */
	private final Vector2[] mBodyVertices;
	/**
	 * Set to -1, together with a null ID, when the kind has no achievement attached.
	 */
	private final int mSavedAchievementCount;
	private final String mSavedAchievementID;
	/**
	 * Per-frame durations passed to AnimatedSprite.animate; null only for EASTEREGG.
	 */
	private final long[] mAnimationFrameDuration;

	// ===========================================================
	// Constructors
	// ===========================================================

	private AnimalType(final int pWidth, final int pHeight, final int pTextureRegionID, final int[] pSoundIDs, final FixtureDef pFixtureDef, final Vector2[] pBodyVertices, final long[] pAnimationFrameDurations) {
		// Kinds without an achievement delegate here with count -1 and ID null, so only CHICK and
		// CHICK_FEMALE report real achievement data.
		this(pWidth, pHeight, pTextureRegionID, pSoundIDs, pFixtureDef, pBodyVertices, -1, null, pAnimationFrameDurations);
	}
	
	private AnimalType(final int pWidth, final int pHeight, final int pTextureRegionID, final int[] pSoundIDs, final FixtureDef pFixtureDef, final Vector2[] pBodyVertices, final int pSavedAchievementCount, final String pSavedAchievementID, final long[] pAnimationFrameDurations) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureRegionID = pTextureRegionID;
		this.mSoundIDs = pSoundIDs;
		this.mFixtureDef = pFixtureDef;
		this.mBodyVertices = pBodyVertices;
		this.mSavedAchievementCount = pSavedAchievementCount;
		this.mSavedAchievementID = pSavedAchievementID;
		this.mAnimationFrameDuration = pAnimationFrameDurations;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static AnimalType fromString(final String pString) {
		// Uppercasing with Locale.ENGLISH keeps the mapping stable under locales such as Turkish,
		// where 'i' would become a dotted capital and 'chick' would not match CHICK. An unknown
		// name makes valueOf throw IllegalArgumentException, and a null string throws
		// NullPointerException.
		return AnimalType.valueOf(pString.toUpperCase(Locale.ENGLISH));
	}
	
	public float getWidth() {
		// The value is stored as an int and widened to float for the sprite constructor.
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
	
	public long[] getAnimationFrameDurations(){
		return this.mAnimationFrameDuration;
	}

	public int getTextureRegionID() {
		return this.mTextureRegionID;
	}

	public int getRandomSoundID() {
		// MathUtils.random(min, max) includes both ends, so the upper bound is length - 1; for
		// PIG's four IDs the index runs from 0 to 3.
		return this.mSoundIDs[MathUtils.random(0, this.mSoundIDs.length - 1)];
	}

	public Vector2[] getBodyVertices() {
		// Returns the shared array itself, so any change made by a caller would affect every later
		// body of this kind.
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
