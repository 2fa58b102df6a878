/*
 * Checks the level selector for episode 2 under Robolectric on a 480x320 landscape screen. open()
 * stores unlock preferences, launches the selector from a bare activity with
 * LevelSelectorActivity.launch, and keeps as the selector what StartTest.follow returns for that
 * launcher, along with its gallery. One test reads the first three gallery items. The other clicks
 * a locked level and then an open one, and checks the refusal, the game's start and the selector's
 * own result once the game returns.
 */
package org.anddev.farmtower.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.anddev.andengine.util.SimplePreferences;
import org.anddev.farmtower.R;
import org.anddev.farmtower.StartTest;
import org.anddev.farmtower.util.constants.Episode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class LevelSelectorActivityTest {
	private Activity mSelector;
	private Gallery mGallery;

	private void open() throws Exception {
		final Activity episodes = Robolectric.setupActivity(Activity.class);
		// Committed before the launch so the selector sees them. The episode 01 key belongs to
		// another episode, so level 2 of episode 2 must still show as locked.
		SimplePreferences.getEditorInstance(episodes).putBoolean("preference.episode.02.level.3.unlocked", true).putBoolean("preference.episode.01.level.2.unlocked", true).commit();
		LevelSelectorActivity.launch(episodes, Episode.EPISODE_2, 1);
		this.mSelector = StartTest.follow(episodes);
		this.mGallery = (Gallery) this.mSelector.findViewById(R.id.gallery_levelselector);
	}

	private View item(final int pPosition) {
		// Asks the adapter for an item with no view to reuse, so the checks do not depend on which
		// items the gallery has laid out.
		return this.mGallery.getAdapter().getView(pPosition, null, this.mGallery);
	}

	@Test
	public void showsTheEpisodesLevelsOpenWhenFirstOrUnlockedInThePreferences() throws Exception {
		this.open();
		assertEquals(16, this.mGallery.getAdapter().getCount());
		final int[] animals = {R.drawable.levelselector_level_animal_chick_and_bull, R.drawable.levelselector_level_animal_chick, R.drawable.levelselector_level_animal_chick};
		// Level 1 is open as the first level, level 2 is locked because episode 02 has no key for
		// it, and level 3 is open from the stored key.
		final int[] lock = {View.GONE, View.VISIBLE, View.GONE};
		for(int i = 0; i < 3; i++) {
			final View view = this.item(i);
			assertEquals("Level " + (i + 1), ((TextView) view.findViewById(R.id.tv_levelselector_level_name)).getText().toString());
			assertEquals(R.drawable.levelselector_level, shadowOf(((ImageView) view.findViewById(R.id.iv_levelselector_level)).getDrawable()).getCreatedFromResId());
			assertEquals(animals[i], shadowOf(((ImageView) view.findViewById(R.id.iv_levelselector_level_animal)).getDrawable()).getCreatedFromResId());
			assertEquals(lock[i], view.findViewById(R.id.iv_levelselector_level_locked).getVisibility());
		}
	}

	@Test
	public void anOpenLevelStartsTheGameALockedOneIsRefusedAndTheGamesReturnClosesWithOk() throws Exception {
		this.open();
		final View locked = this.item(1);
		// A click on item 1 (level 2, locked) starts nothing, shows the lock toast, vibrates for
		// 100 ms and gives the item an animation.
		this.mGallery.performItemClick(locked, 1, 1);
		assertNull(shadowOf(this.mSelector).peekNextStartedActivity());
		assertEquals(this.mSelector.getString(R.string.levelselector_toast_level_locked), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertEquals(100, shadowOf((Vibrator) this.mSelector.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertNotNull(locked.getAnimation());

		final View open = this.item(2);
		this.mGallery.performItemClick(open, 2, 2);
		// The open level 3 gets no animation and adds no toast, so the count stays at the one from
		// the locked click.
		assertNull(open.getAnimation());
		assertEquals(1, ShadowToast.shownToastCount());
		final ShadowActivity.IntentForResult game = shadowOf(this.mSelector).getNextStartedActivityForResult();
		assertEquals(FarmTowerActivity.class.getName(), game.intent.getComponent().getClassName());
		assertEquals(Episode.EPISODE_2, game.intent.getSerializableExtra("extra.episode"));
		// The level extra counts from 1, so gallery position 2 is level 3.
		assertEquals(3, game.intent.getIntExtra("extra.level", 0));
		assertTrue(game.requestCode >= 0);

		// Even a cancelled game ends the selector with RESULT_OK.
		shadowOf(this.mSelector).receiveResult(game.intent, Activity.RESULT_CANCELED, null);
		assertTrue(this.mSelector.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(this.mSelector).getResultCode());
	}
}
