/*
 * Shared compile-time settings for the game: feature flags, store URIs, a stats submission
 * endpoint, preference-key templates, asset and screenshot directories, gravity, sprite sizes and
 * short durations. Many keys are templates holding placeholders such as {episode}, {level},
 * {animal} or {version}, which callers replace to get one key per item. The legacy keys keep an
 * older flat level numbering tied to the first episode. Reading LEGACY_PREFERENCE_EPISODE calls
 * into Episode, so initializing this interface also initializes that enum.
 */
package org.anddev.farmtower.util.constants;

import android.hardware.SensorManager;
import android.net.Uri;

/**
 * The {@link Constants} interface provides a central location for important values used throughout {@link org.anddev.farmtower}.
 * 
 */
public interface Constants {
	// ===========================================================
	// Final Fields
	// ===========================================================

	public static final boolean EPISODES_UNLOCKED_ALL = false;
	/**
	 * Primitive static final fields set from constant expressions are inlined by the Java
	 * compiler, so any class reading these flags must be recompiled after a change.
	 */
	public static final boolean LEVELS_UNLOCKED_ALL = false;
	public static final boolean AMAZON = false;
	/**
	 * The second URI's id ends in ".eco", the same suffix Version.init tests on the running
	 * package name.
	 */
	public static final Uri MARKET_PRO_URI = Uri.parse("market://details?id=org.anddev.farmtower");
	public static final Uri MARKET_ECO_URI = Uri.parse("market://details?id=org.anddev.farmtower.eco");

	public static final String LEVELSTATSDBCONNECTOR_URL = "http://levelstats.example/apps/farmtower/sys/levelstats/submit.php";
	public static final String LEVELSTATSDBCONNECTOR_SECRET = "YOUR_LEVELSTATS_SECRET";

	public static final String INAPP_BILLING_SKU_ADFREE = "org.anddev.farmtower.adfree";

	public static final String PREFERENCE_PRE_EPISODES_LEGACY_CLEANUP = "preference.pre.episode.legacy.cleanup";

	/**
	 * Substituting it in PREFERENCE_SVG_RENDERED gives one key per version, e.g. "3" gives
	 * "preference.svg.rendered.3".
	 */
	public static final String PREFERENCE_VERSION_PLACEHOLDER = "{version}";
	public static final String PREFERECE_INAPP_BILLING_DATABASE_INITIALIZED = "inapp.billing.database.initialized";
	public static final String PREFERENCE_SVG_RENDERED = "preference.svg.rendered." + PREFERENCE_VERSION_PLACEHOLDER;
	public static final String PREFERENCE_SOUND_ENABLED = "preference.sound.enabled";

	public static final int WALKTHROUGH_LEVEL_FAILED_COUNT = 8;
	public static final int MARKET_RATE_STARTUP_COUNT = 8;

	public static final String PREFERENCE_MARKET_RATE = "preference.market.rate";
	public static final String PREFERENCE_GAME_FIRST_START = "preference.game.first.start";
	public static final String PREFERENCE_EPISODE_PLACEHOLDER = "{episode}";
	public static final String PREFERENCE_LEVEL_PLACEHOLDER = "{level}";
	/**
	 * Both placeholders must be replaced; for example {episode} as "02" and {level} as "3" give
	 * "preference.episode.02.level.3.unlocked".
	 */
	public static final String PREFERENCE_EPISODE_UNLOCKED = "preference.episode." + PREFERENCE_EPISODE_PLACEHOLDER + ".unlocked";
	public static final String PREFERENCE_LEVEL_UNLOCKED = "preference.episode." + PREFERENCE_EPISODE_PLACEHOLDER + ".level." + PREFERENCE_LEVEL_PLACEHOLDER + ".unlocked";
	public static final String PREFERENCE_LEVEL_INSTRUCTIONAL = "preference.episode." + PREFERENCE_EPISODE_PLACEHOLDER + ".level." + PREFERENCE_LEVEL_PLACEHOLDER + ".instructional";
	public static final String PREFERENCE_LEVEL_FAILED = "preference.episode." + PREFERENCE_EPISODE_PLACEHOLDER + ".level." + PREFERENCE_LEVEL_PLACEHOLDER + ".failed";
	public static final String PREFERENCE_ANIMAL_PLACEHOLDER = "{animal}";
	/**
	 * Only {animal} is replaced here, giving one saved flag per animal; PREFERENCE_ANIMALS_SAVED
	 * below is a single key with no placeholder.
	 */
	public static final String PREFERENCE_ANIMAL_SAVED = "preference.animal." + PREFERENCE_ANIMAL_PLACEHOLDER + ".saved";
	public static final String PREFERENCE_ANIMALS_SAVED = "preference.animals.saved";
	public static final String PREFERENCE_ANIMAL_TOUCHED_GROUND_FIRST = "preference.animal.touchedground.first";
	public static final String PREFERENCE_SCREENSHOTS_TAKEN = "preference.screenshots.taken";
	public static final String PREFERENCE_INSTRUCTIONAL_TAKE_SCREENSHOT = "preference.instructional.take.screenshot";
	public static final String PREFERENCE_INSTRUCTIONAL_ZOOM_MULTITOUCH = "preference.instructional.zoom.multitouch";

	/**
	 * This is not a compile-time constant because it calls getID(), so it is evaluated when the
	 * interface initializes and resolves to "01".
	 */
	public static final String LEGACY_PREFERENCE_EPISODE = Episode.EPISODE_1.getID();
	/**
	 * The range 1 to 80 matches EPISODE_1's level range, since old keys had only a level number
	 * and belonged to that episode.
	 */
	public static final int LEGACY_LEVEL_FIRST = 1;
	public static final int LEGACY_LEVEL_LAST = 80;
	/**
	 * This placeholder has the same text as PREFERENCE_LEVEL_PLACEHOLDER, so one replace call
	 * fills either template.
	 */
	public static final String LEGACY_PREFERENCE_LEVEL_PLACEHOLDER = "{level}";
	public static final String LEGACY_PREFERENCE_LEVEL_UNLOCKED = "preference.level." + LEGACY_PREFERENCE_LEVEL_PLACEHOLDER + ".unlocked";
	public static final String LEGACY_PREFERENCE_LEVEL_INSTRUCTIONAL = "preference.level." + LEGACY_PREFERENCE_LEVEL_PLACEHOLDER + ".instructional";
	public static final String LEGACY_PREFERENCE_LEVEL_FAILED = "preference.level." + LEGACY_PREFERENCE_LEVEL_PLACEHOLDER + ".failed";

	/**
	 * The trailing and leading slashes let these pieces be joined by plain concatenation without
	 * adding separators.
	 */
	public static final String DIRECTORY_SCREENSHOTS = "FarmTower/";
	public static final String SUBDIRECTORY_SVG = "/svg/";
	public static final String ASSETS_EPISODE_DIRECTORY = "episode/";
	public static final String ASSETS_LEVEL_DIRECTORY = "level/";

	/**
	 * SensorManager.GRAVITY_EARTH is standard gravity, about 9.81 in metres per second squared.
	 */
	public static final float GRAVITY_AMOUNT = SensorManager.GRAVITY_EARTH;

	public static final int GROUND_WIDTH = 256;
	public static final int GROUND_HEIGHT = 96;
	/**
	 * Half the ground height: 96 / 2 = 48.
	 */
	public static final int GROUND_EARTH_DEPTH = GROUND_HEIGHT / 2;
	/**
	 * Width and height pairs for each sprite; most are 64 high, while the chicken is 56 and the
	 * chick and easter egg are 32.
	 */
	public static final int PIG_WIDTH = 64;
	public static final int PIG_HEIGHT = 64;
	public static final int BULL_WIDTH = 72;
	public static final int BULL_HEIGHT = 64;
	public static final int DOG_WIDTH = 80;
	public static final int DOG_HEIGHT = 64;
	public static final int COW_WIDTH = 64;
	public static final int COW_HEIGHT = 64;
	public static final int CAT_WIDTH = 46;
	public static final int CAT_HEIGHT = 64;
	public static final int SHEEP_WIDTH = 64;
	public static final int SHEEP_HEIGHT = 64;
	public static final int CHICKEN_WIDTH = 32;
	public static final int CHICKEN_HEIGHT = 56;
	public static final int CHICK_WIDTH = 32;
	public static final int CHICK_HEIGHT = 32;
	public static final int HORSE_WIDTH = 64;
	public static final int HORSE_HEIGHT = 64;
	public static final int EASTEREGG_WIDTH = 24;
	public static final int EASTEREGG_HEIGHT = 32;

	public static final int AD_DURATION = 12;

	public static final int ENDCONDITION_COUNTDOWN_DURATION = 3;
}
