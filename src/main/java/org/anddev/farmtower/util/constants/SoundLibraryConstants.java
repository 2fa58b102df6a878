/*
 * Gives each sound a fixed integer ID. Every ID is the previous one plus one, so together they
 * form a gap-free range starting at 0. Six effect sounds take 0 to 5. Pig, dog, cow, sheep, chick,
 * chicken and cat then get four variants each, from 6 to 33. Horse and bull get one each, 34 and
 * 35, so there are 36 IDs in all.
 */
package org.anddev.farmtower.util.constants;

public interface SoundLibraryConstants {
	// ===========================================================
	// Final Fields
	// ===========================================================

	public static final int BLOCK_IMPACT_ID = 0;
	/**
	 * Because each ID is chained to the one before, inserting or removing an entry shifts every
	 * later ID by one.
	 */
	public static final int BLOCK_REMOVE_ID = BLOCK_IMPACT_ID + 1;
	public static final int BLOCK_EXPLODE_ID = BLOCK_REMOVE_ID + 1;
	public static final int LEVEL_TADAA_ID = BLOCK_EXPLODE_ID + 1;
	public static final int LEVEL_LAST_TADAA_ID = LEVEL_TADAA_ID + 1;
	public static final int CAMERA_SHUTTER_ID = LEVEL_LAST_TADAA_ID + 1;

	/**
	 * The four pig variants are 6 to 9; each later animal block starts four higher, for example
	 * dog at 10 and cow at 14.
	 */
	public static final int ANIMAL_PIG_1_ID = CAMERA_SHUTTER_ID + 1;
	public static final int ANIMAL_PIG_2_ID = ANIMAL_PIG_1_ID + 1;
	public static final int ANIMAL_PIG_3_ID = ANIMAL_PIG_2_ID + 1;
	public static final int ANIMAL_PIG_4_ID = ANIMAL_PIG_3_ID + 1;

	public static final int ANIMAL_DOG_1_ID = ANIMAL_PIG_4_ID + 1;
	public static final int ANIMAL_DOG_2_ID = ANIMAL_DOG_1_ID + 1;
	public static final int ANIMAL_DOG_3_ID = ANIMAL_DOG_2_ID + 1;
	public static final int ANIMAL_DOG_4_ID = ANIMAL_DOG_3_ID + 1;

	public static final int ANIMAL_COW_1_ID = ANIMAL_DOG_4_ID + 1;
	public static final int ANIMAL_COW_2_ID = ANIMAL_COW_1_ID + 1;
	public static final int ANIMAL_COW_3_ID = ANIMAL_COW_2_ID + 1;
	public static final int ANIMAL_COW_4_ID = ANIMAL_COW_3_ID + 1;

	public static final int ANIMAL_SHEEP_1_ID = ANIMAL_COW_4_ID + 1;
	public static final int ANIMAL_SHEEP_2_ID = ANIMAL_SHEEP_1_ID + 1;
	public static final int ANIMAL_SHEEP_3_ID = ANIMAL_SHEEP_2_ID + 1;
	public static final int ANIMAL_SHEEP_4_ID = ANIMAL_SHEEP_3_ID + 1;

	public static final int ANIMAL_CHICK_1_ID = ANIMAL_SHEEP_4_ID + 1;
	public static final int ANIMAL_CHICK_2_ID = ANIMAL_CHICK_1_ID + 1;
	public static final int ANIMAL_CHICK_3_ID = ANIMAL_CHICK_2_ID + 1;
	public static final int ANIMAL_CHICK_4_ID = ANIMAL_CHICK_3_ID + 1;

	public static final int ANIMAL_CHICKEN_1_ID = ANIMAL_CHICK_4_ID + 1;
	public static final int ANIMAL_CHICKEN_2_ID = ANIMAL_CHICKEN_1_ID + 1;
	public static final int ANIMAL_CHICKEN_3_ID = ANIMAL_CHICKEN_2_ID + 1;
	public static final int ANIMAL_CHICKEN_4_ID = ANIMAL_CHICKEN_3_ID + 1;

	public static final int ANIMAL_CAT_1_ID = ANIMAL_CHICKEN_4_ID + 1;
	public static final int ANIMAL_CAT_2_ID = ANIMAL_CAT_1_ID + 1;
	public static final int ANIMAL_CAT_3_ID = ANIMAL_CAT_2_ID + 1;
	public static final int ANIMAL_CAT_4_ID = ANIMAL_CAT_3_ID + 1;

	/**
	 * Horse and bull get a single sound each rather than four.
	 */
	public static final int ANIMAL_HORSE_ID = ANIMAL_CAT_4_ID + 1;
	public static final int ANIMAL_BULL_ID = ANIMAL_HORSE_ID + 1;
}
