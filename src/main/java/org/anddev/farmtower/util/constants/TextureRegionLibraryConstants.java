/*
 * Numbers the texture regions consecutively from 0, each as the previous plus one: the ground, the
 * animals, the easter costume variants and a heart, 17 IDs in all. This numbering is separate from
 * the sound IDs; ANIMAL_BULL_ID is 5 here but 35 in SoundLibraryConstants.
 */
package org.anddev.farmtower.util.constants;

public interface TextureRegionLibraryConstants {
	// ===========================================================
	// Final Fields
	// ===========================================================

	public static final int GROUND_ID = 0;
	/**
	 * The animals take 1 to 10: pig 1, dog 2, cow 3, sheep 4, bull 5, chick 6, female chick 7,
	 * chicken 8, cat 9, horse 10.
	 */
	public static final int ANIMAL_PIG_ID = GROUND_ID + 1;
	public static final int ANIMAL_DOG_ID = ANIMAL_PIG_ID + 1;
	public static final int ANIMAL_COW_ID = ANIMAL_DOG_ID + 1;

	public static final int ANIMAL_SHEEP_ID = ANIMAL_COW_ID + 1;
	public static final int ANIMAL_BULL_ID = ANIMAL_SHEEP_ID + 1;
	public static final int ANIMAL_CHICK_ID = ANIMAL_BULL_ID + 1;
	public static final int ANIMAL_CHICK_FEMALE_ID = ANIMAL_CHICK_ID + 1;

	public static final int ANIMAL_CHICKEN_ID = ANIMAL_CHICK_FEMALE_ID + 1;
	public static final int ANIMAL_CAT_ID = ANIMAL_CHICKEN_ID + 1;
	public static final int ANIMAL_HORSE_ID = ANIMAL_CAT_ID + 1;

	/**
	 * The easter-themed regions take 11 to 15, and HEART is the last at 16.
	 */
	public static final int ANIMAL_EASTEREGG_ID = ANIMAL_HORSE_ID + 1;
	public static final int ANIMAL_CHICKEN_EASTEREARS_ID = ANIMAL_EASTEREGG_ID + 1;
	public static final int ANIMAL_BULL_EASTEREGG_1_ID = ANIMAL_CHICKEN_EASTEREARS_ID + 1;
	public static final int ANIMAL_BULL_EASTEREGG_2_ID = ANIMAL_BULL_EASTEREGG_1_ID + 1;
	public static final int ANIMAL_CHICK_EASTERBAND_ID = ANIMAL_BULL_EASTEREGG_2_ID + 1;

	public static final int HEART_ID = ANIMAL_CHICK_EASTERBAND_ID + 1;
}
