/*
 * Shows the levels of one episode in a horizontal gallery, and either starts the game for a tapped
 * level or signals that the level is locked. The episode arrives as an intent extra: launch stores
 * it, and onCreate reads it back before anything else uses it. The inner adapter turns each
 * gallery position into a level number by adding the episode's first level. It checks shared
 * preferences to see whether that level is unlocked and caches the result per position. The nested
 * LevelInfo holds a fixed table, per episode, from level number to the animal picture drawn on
 * that level's tile. When a started game returns, this screen reports RESULT_OK to its own caller
 * and closes.
 */
package org.anddev.farmtower.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import org.anddev.andengine.util.SimplePreferences;
import org.anddev.andengine.util.ViewUtils;
import org.anddev.farmtower.R;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.Episode;

/**
 * Screen listing one episode's levels; the adapter and the click listener both depend on mEpisode
 * being set in onCreate before the gallery asks for any item.
 */
public class LevelSelectorActivity extends Activity implements Constants {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String EXTRA_EPISODE = "extra.episode";

	/**
	 * Request code for the game started from a tapped level; onActivityResult matches it to close
	 * this screen once that game returns.
	 */
	private static final int REQUESTCODE_LAUNCH_GAME = 1337;

	// ===========================================================
	// Fields
	// ===========================================================

	private Episode mEpisode;
	/**
	 * Created in onCreate after the click listener is attached; the listener reads it only when a
	 * click happens, by which time it is set.
	 */
	private LevelAdapter mLevelAdapter;

	/**
	 * Starts this screen for a result under the caller's own request code; the episode travels
	 * under EXTRA_EPISODE, the same key onCreate reads back with getSerializable.
	 */
	public static final void launch(final Activity pActivity, final Episode pEpisode, final int pRequestcode) {
		final Intent intent = new Intent(pActivity, LevelSelectorActivity.class);
		intent.putExtra(EXTRA_EPISODE, pEpisode);
		pActivity.startActivityForResult(intent, pRequestcode);
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Requires the launching intent to carry extras; the Episode read here drives getCount,
		// the level numbers and the preference keys built in the adapter.
		this.mEpisode = (Episode) this.getIntent().getExtras().getSerializable(EXTRA_EPISODE);

		this.setContentView(R.layout.levelselector);

		// Fetched once and captured by the anonymous listener below, so each click reuses it.
		final Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

		final Gallery levelGallery = (Gallery) this.findViewById(R.id.gallery_levelselector);
		levelGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> pAdapterView, final View pView, final int pPosition, final long pID) {
				// Goes through the adapter's cached getItem, so the unlocked flag reflects
				// preferences as read when that position was first built, or rebuilt after
				// notifyDataSetChanged.
				final LevelInfo levelInfo = LevelSelectorActivity.this.mLevelAdapter.getItem(pPosition);
				if (levelInfo.isUnlocked()) {
					// Launching with REQUESTCODE_LAUNCH_GAME is what lets onActivityResult close
					// this screen after the game ends.
					FarmTowerActivity.launch(LevelSelectorActivity.this, LevelSelectorActivity.this.mEpisode, levelInfo.getLevel(), REQUESTCODE_LAUNCH_GAME);
				} else {
					LevelSelectorActivity.this.showLevelLockedToast();
					// Vibrates for 100 milliseconds alongside the toast, then plays the
					// locked-level animation on the tapped tile view only.
					vibrator.vibrate(100);
					final Animation animation = AnimationUtils.loadAnimation(LevelSelectorActivity.this, R.anim.levelselector_level_locked);
					pView.startAnimation(animation);
				}
			}
		});
		// ArrayAdapter receives the row layout and a text view id; its default getView inflates
		// levelselector_level and writes each item's toString into tv_levelselector_level_info,
		// which populateView later overwrites.
		this.mLevelAdapter = new LevelAdapter(this, R.layout.levelselector_level, R.id.tv_levelselector_level_info);
		levelGallery.setAdapter(this.mLevelAdapter);
	}

	@Override
	protected void onActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		switch(pRequestCode) {
			case REQUESTCODE_LAUNCH_GAME:
				// The game's result code is ignored: any return, a cancel included, is reported
				// upward as RESULT_OK, and this screen finishes so the user lands back on the
				// caller.
				this.setResult(RESULT_OK);
				this.finish();
				break;
		}
		// Other request codes skip the switch and reach only the base implementation.
		super.onActivityResult(pRequestCode, pResultCode, pData);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void showLevelLockedToast() {
		// The toast shows an inflated custom layout rather than plain text, so its duration,
		// position and view are all set by hand.
		final View layout = ViewUtils.inflate(this, R.layout.levelselector_toast_level_locked);

		final Toast toast = new Toast(this);
		// Centres the toast vertically with zero x and y offsets.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static class LevelInfo {
		// ===========================================================
		// Fields
		// ===========================================================

		private static final HashMap<Episode, SparseIntArray> sEpisodeLevelAnimalResourcesIDs = new HashMap<Episode, SparseIntArray>();

		static {
			// Episode 1
			{
				// Keys are absolute level numbers as the adapter produces them (position plus the
				// episode's first level), values are drawable ids; this table covers levels 1 to
				// 80.
				SparseIntArray episodeLevelAnimalResourceIDs = new SparseIntArray();
				episodeLevelAnimalResourceIDs.put(1, R.drawable.levelselector_level_animal_pig);
				episodeLevelAnimalResourceIDs.put(2, R.drawable.levelselector_level_animal_cow);
				episodeLevelAnimalResourceIDs.put(3, R.drawable.levelselector_level_animal_dog);
				episodeLevelAnimalResourceIDs.put(4, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(5, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(6, R.drawable.levelselector_level_animal_cat);
				episodeLevelAnimalResourceIDs.put(7, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(8, R.drawable.levelselector_level_animal_chick_and_chicken);
				episodeLevelAnimalResourceIDs.put(9, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(10, R.drawable.levelselector_level_animal_bull);
				episodeLevelAnimalResourceIDs.put(11, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(12, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(13, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(14, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(15, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(16, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(17, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(18, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(19, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(20, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(21, R.drawable.levelselector_level_animal_chick_and_chicken);
				episodeLevelAnimalResourceIDs.put(22, R.drawable.levelselector_level_animal_bull);
				episodeLevelAnimalResourceIDs.put(23, R.drawable.levelselector_level_animal_bull);
				episodeLevelAnimalResourceIDs.put(24, R.drawable.levelselector_level_animal_horse);
				episodeLevelAnimalResourceIDs.put(25, R.drawable.levelselector_level_animal_chick_and_chicken);
				episodeLevelAnimalResourceIDs.put(26, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(27, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(28, R.drawable.levelselector_level_animal_dog);
				episodeLevelAnimalResourceIDs.put(29, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(30, R.drawable.levelselector_level_animal_sheep);
				episodeLevelAnimalResourceIDs.put(31, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(32, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(33, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(34, R.drawable.levelselector_level_animal_sheep);
				episodeLevelAnimalResourceIDs.put(35, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(36, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(37, R.drawable.levelselector_level_animal_sheep);
				episodeLevelAnimalResourceIDs.put(38, R.drawable.levelselector_level_animal_horse);
				episodeLevelAnimalResourceIDs.put(39, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(40, R.drawable.levelselector_level_animal_bull);
				episodeLevelAnimalResourceIDs.put(41, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(42, R.drawable.levelselector_level_animal_bull);
				episodeLevelAnimalResourceIDs.put(43, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(44, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(45, R.drawable.levelselector_level_animal_dog);
				episodeLevelAnimalResourceIDs.put(46, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(47, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(48, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(49, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(50, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(51, R.drawable.levelselector_level_animal_horse);
				episodeLevelAnimalResourceIDs.put(52, R.drawable.levelselector_level_animal_dog);
				episodeLevelAnimalResourceIDs.put(53, R.drawable.levelselector_level_animal_chick_and_chicken);
				episodeLevelAnimalResourceIDs.put(54, R.drawable.levelselector_level_animal_sheep);
				episodeLevelAnimalResourceIDs.put(55, R.drawable.levelselector_level_animal_cat);
				episodeLevelAnimalResourceIDs.put(56, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(57, R.drawable.levelselector_level_animal_horse);
				episodeLevelAnimalResourceIDs.put(58, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(59, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(60, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(61, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(62, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(63, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(64, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(65, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(66, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(67, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(68, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(69, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(70, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(71, R.drawable.levelselector_level_animal_chicken);
				episodeLevelAnimalResourceIDs.put(72, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(73, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(74, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(75, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(76, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(77, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(78, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(79, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(80, R.drawable.levelselector_level_animal_chicks);
				sEpisodeLevelAnimalResourcesIDs.put(Episode.EPISODE_1, episodeLevelAnimalResourceIDs);
			}

			// Episode 2
			{
				// Covers levels 1 to 16 of the second episode.
				SparseIntArray episodeLevelAnimalResourceIDs = new SparseIntArray();
				episodeLevelAnimalResourceIDs.put(1, R.drawable.levelselector_level_animal_chick_and_bull);
				episodeLevelAnimalResourceIDs.put(2, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(3, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(4, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(5, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(6, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(7, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(8, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(9, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(10, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(11, R.drawable.levelselector_level_animal_chick);
				episodeLevelAnimalResourceIDs.put(12, R.drawable.levelselector_level_animal_chicks);
				episodeLevelAnimalResourceIDs.put(13, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(14, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(15, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(16, R.drawable.levelselector_level_animal_chick_and_chick_female);
				sEpisodeLevelAnimalResourcesIDs.put(Episode.EPISODE_2, episodeLevelAnimalResourceIDs);
			}

			// Easter
			{
				// Covers levels 1 to 6, each mapped to the same picture.
				final SparseIntArray episodeLevelAnimalResourceIDs = new SparseIntArray();
				episodeLevelAnimalResourceIDs.put(1, R.drawable.levelselector_level_animal_easteregg);
				episodeLevelAnimalResourceIDs.put(2, R.drawable.levelselector_level_animal_easteregg);
				episodeLevelAnimalResourceIDs.put(3, R.drawable.levelselector_level_animal_easteregg);
				episodeLevelAnimalResourceIDs.put(4, R.drawable.levelselector_level_animal_easteregg);
				episodeLevelAnimalResourceIDs.put(5, R.drawable.levelselector_level_animal_easteregg);
				episodeLevelAnimalResourceIDs.put(6, R.drawable.levelselector_level_animal_easteregg);
				sEpisodeLevelAnimalResourcesIDs.put(Episode.EASTER, episodeLevelAnimalResourceIDs);
			}

			// VALENTINESDAY
			{
				// Covers levels 1 to 6, each mapped to the same picture.
				final SparseIntArray episodeLevelAnimalResourceIDs = new SparseIntArray();
				episodeLevelAnimalResourceIDs.put(1, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(2, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(3, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(4, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(5, R.drawable.levelselector_level_animal_chick_and_chick_female);
				episodeLevelAnimalResourceIDs.put(6, R.drawable.levelselector_level_animal_chick_and_chick_female);
				sEpisodeLevelAnimalResourcesIDs.put(Episode.VALENTINESDAY, episodeLevelAnimalResourceIDs);
			}
		}

		// ===========================================================
		// Constructors
		// ===========================================================

		public LevelInfo(@NonNull final Episode pEpisode, final int pLevel, final boolean pUnlocked) {
			this.mLevel = pLevel;
			// Two lookups: first the episode's table, then the level within it. An episode with no
			// table makes the first get return null, and this line throws a NullPointerException.
			// A level missing from the table yields 0, the SparseIntArray default.
			this.mAnimalResourceID = sEpisodeLevelAnimalResourcesIDs.get(pEpisode).get(pLevel);
			this.mUnlocked = pUnlocked;
		}

		/**
		 * All three fields are final and set only in the constructor, so a LevelInfo is a
		 * snapshot; a changed unlock state needs a new instance, which the adapter builds after
		 * its cache is cleared.
		 */
		private final int mLevel;
		private final boolean mUnlocked;
		@DrawableRes
		private final int mAnimalResourceID;

		// ===========================================================
		// Getter & Setter
		// ===========================================================

		public int getLevel() {
			return this.mLevel;
		}

		@DrawableRes
		public int getAnimalResourceID() {
			return this.mAnimalResourceID;
		}

		public boolean isUnlocked() {
			return this.mUnlocked;
		}
	}

	/**
	 * Inner rather than static so it can read the activity's mEpisode. It has no backing list;
	 * getCount and getItem are overridden to build items on demand instead.
	 */
	private class LevelAdapter extends ArrayAdapter<LevelInfo> {
		// ===========================================================
		// Fields
		// ===========================================================

		private final SparseArray<LevelInfo> mLevelInfos = new SparseArray<LevelInfo>();

		// ===========================================================
		// Constructors
		// ===========================================================

		public LevelAdapter(final Context pContext, final int pResource, final int pTextViewResourceId) {
			super(pContext, pResource, pTextViewResourceId);
		}

		// ===========================================================
		// Getter & Setter
		// ===========================================================

		@Override
		public LevelInfo getItem(final int pPosition) {
			// Cache keyed by gallery position, so each LevelInfo and its preference read are built
			// once until notifyDataSetChanged clears the cache.
			LevelInfo levelInfo = this.mLevelInfos.get(pPosition);
			if (levelInfo == null) {
				// Example: with a first level of 1, position 0 becomes level 1 and position 4
				// becomes level 5.
				final int level = pPosition + LevelSelectorActivity.this.mEpisode.getFirstLevel();
				// Fills the episode ID and the decimal level number into the two placeholders of
				// the shared key template, giving one boolean preference per episode and level.
				final String levelUnlockedPreference = PREFERENCE_LEVEL_UNLOCKED.replace(PREFERENCE_EPISODE_PLACEHOLDER, LevelSelectorActivity.this.mEpisode.getID()).replace(PREFERENCE_LEVEL_PLACEHOLDER, String.valueOf(level));

				// The episode's first level is always playable; any other level stays locked
				// unless its preference is stored as true, with false as the default when no value
				// exists.
				final boolean unlocked = (level == LevelSelectorActivity.this.mEpisode.getFirstLevel()) || SimplePreferences.getInstance(LevelSelectorActivity.this).getBoolean(levelUnlockedPreference, false);
				levelInfo = new LevelInfo(LevelSelectorActivity.this.mEpisode, level, unlocked);
				// Stored under the position, not the level number, matching the lookup key used at
				// the top of this method.
				this.mLevelInfos.put(pPosition, levelInfo);
			}
			return levelInfo;
		}

		@Override
		public int getCount() {
			// The count comes from the episode, not from ArrayAdapter's empty internal list, which
			// is why getItem must be overridden as well.
			return LevelSelectorActivity.this.mEpisode.getLevelCount();
		}

		@Override
		public View getView(final int pPosition, final View pConvertView, final ViewGroup pParent) {
			// super.getView inflates or reuses the row and calls the overridden getItem itself;
			// populateView then fills in the tile for the same position.
			return this.populateView(super.getView(pPosition, pConvertView, pParent), pPosition);
		}

		@Override
		public View getDropDownView(final int pPosition, final View pConvertView, final ViewGroup pParent) {
			// The drop-down path gets the same tile filling as the main view.
			return this.populateView(super.getDropDownView(pPosition, pConvertView, pParent), pPosition);
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		public void notifyDataSetChanged() {
			// Clearing before the base call makes the next getItem re-read unlock preferences, so
			// a refreshed gallery shows newly unlocked levels.
			this.mLevelInfos.clear();
			super.notifyDataSetChanged();
		}

		// ===========================================================
		// Methods
		// ===========================================================

		private View populateView(final View pView, final int pPosition) {
			// The item was usually just built during the super.getView call, so this is normally a
			// single SparseArray cache hit.
			final LevelInfo levelInfo = this.getItem(pPosition);

			final TextView levelNameTextView = (TextView) pView.findViewById(R.id.tv_levelselector_level_name);
			// The format string receives the level number, e.g. 5 for position 4 in an episode
			// starting at level 1.
			levelNameTextView.setText(LevelSelectorActivity.this.getString(R.string.levelselector_level_name, levelInfo.getLevel()));

			final TextView levelInfoTextView = (TextView) pView.findViewById(R.id.tv_levelselector_level_info);
			// Replaces the text ArrayAdapter wrote from LevelInfo.toString, which would otherwise
			// show a default object string on the tile.
			levelInfoTextView.setText(" ");

			final ImageView levelImageView = (ImageView) pView.findViewById(R.id.iv_levelselector_level);
			final ImageView levelAnimalImageView = (ImageView) pView.findViewById(R.id.iv_levelselector_level_animal);

			// Both image settings are applied on every call because rows are recycled through
			// pConvertView and may still carry state from another position.
			levelImageView.setBackgroundColor(Color.TRANSPARENT);
			levelImageView.setImageResource(R.drawable.levelselector_level);

			// Sets the picture looked up from the episode table when this LevelInfo was built.
			levelAnimalImageView.setImageResource(levelInfo.getAnimalResourceID());

			final ImageView levelLockedImageView = (ImageView) pView.findViewById(R.id.iv_levelselector_level_locked);
			// GONE for unlocked tiles so the lock overlay takes no space, VISIBLE otherwise; both
			// branches matter because a recycled view may come from a tile in the other state.
			levelLockedImageView.setVisibility(levelInfo.isUnlocked() ? View.GONE : View.VISIBLE);
			// Returns the same view it was given, now filled, so getView and getDropDownView can
			// hand it straight back.
			return pView;
		}
	}
}
