/*
 * Opens the episode selector from a bare Activity and taps gallery items as a user would. A tap
 * launches only after its animation has run, so tap idles the looper for 500 ms before reading the
 * started intent. The tests check the four episodes shown, where a tap leads in normal and in
 * new-game mode, and how the selector handles the result it gets back.
 */
package org.anddev.farmtower.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.anddev.farmtower.R;
import org.anddev.farmtower.StartTest;
import org.anddev.farmtower.util.constants.Episode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class EpisodeSelectorActivityTest {
	private static Activity open(final boolean pNewGame) throws Exception {
		final Activity menu = Robolectric.setupActivity(Activity.class);
		// pNewGame selects new-game mode; follow then starts the selector from the intent that
		// launch queued.
		EpisodeSelectorActivity.launch(menu, pNewGame);
		return StartTest.follow(menu);
	}

	/** Taps the episode; returns the intent started once the tap animation has ended. */
	private static ShadowActivity.IntentForResult tap(final Activity pSelector, final int pPosition) {
		final Gallery gallery = (Gallery) pSelector.findViewById(R.id.gallery_episodeselector);
		gallery.setSelection(pPosition);
		// Idling lets the gallery lay out, so getSelectedView returns the view at pPosition.
		shadowOf(Looper.getMainLooper()).idle();
		final View view = gallery.getSelectedView();
		gallery.performItemClick(view, pPosition, pPosition);
		assertNotNull(view.getAnimation());
		// Right after the click only the animation runs, and nothing has been started yet.
		assertNull(shadowOf(pSelector).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		final ShadowActivity.IntentForResult started = shadowOf(pSelector).getNextStartedActivityForResult();
		// A non-negative request code shows a start for result. getNextStartedActivity also drains
		// the plain queue, so the next tap's peek starts from an empty queue.
		assertTrue(started.requestCode >= 0 && shadowOf(pSelector).getNextStartedActivity() != null);
		return started;
	}

	@Test
	public void showsTheFourEpisodesAndATapOpensTheLevelSelectorWhoseResultRefreshesOrCloses() throws Exception {
		final Activity selector = EpisodeSelectorActivityTest.open(false);
		final Gallery gallery = (Gallery) selector.findViewById(R.id.gallery_episodeselector);
		final String[] names = {"Episode 1", "Episode 2", "Easter", "Valentine's Day"};
		// Level counts per episode, in Episode order. They add up to 107, the total that
		// LevelLoaderTest walks through.
		final int[] counts = {80, 16, 5, 6};
		assertEquals(4, gallery.getAdapter().getCount());
		for(int i = 0; i < 4; i++) {
			final View view = gallery.getAdapter().getView(i, null, gallery);
			assertEquals(names[i], ((TextView) view.findViewById(R.id.tv_episodeselector_episode_name)).getText().toString());
			assertEquals(counts[i] + " levels", ((TextView) view.findViewById(R.id.tv_episodeselector_episode_info)).getText().toString());
			assertEquals(Episode.values()[i].getEpisodeSelectorDrawableResourceID(), shadowOf(((ImageView) view.findViewById(R.id.iv_episodeselector_episode)).getDrawable()).getCreatedFromResId());
			// None of the four episodes shows the lock icon here.
			assertEquals(View.GONE, view.findViewById(R.id.iv_episodeselector_episode_locked).getVisibility());
		}

		final ShadowActivity.IntentForResult started = EpisodeSelectorActivityTest.tap(selector, 1);
		assertEquals(LevelSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(Episode.EPISODE_2, started.intent.getSerializableExtra("extra.episode"));

		final boolean[] refreshed = {false};
		gallery.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				refreshed[0] = true;
			}
		});
		// A cancelled level selector only refreshes the gallery, while an OK result closes the
		// episode selector as well.
		shadowOf(selector).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertTrue(refreshed[0]);
		assertFalse(selector.isFinishing());
		shadowOf(selector).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertTrue(selector.isFinishing());
	}

	@Test
	public void aNewGameStartsTheEpisodesFirstLevelAndOnceBackTapsOpenTheLevelSelector() throws Exception {
		final Activity selector = EpisodeSelectorActivityTest.open(true);
		final ShadowActivity.IntentForResult game = EpisodeSelectorActivityTest.tap(selector, 2);
		assertEquals(FarmTowerActivity.class.getName(), game.intent.getComponent().getClassName());
		assertEquals(Episode.EASTER, game.intent.getSerializableExtra("extra.episode"));
		// In new-game mode the tap starts the game at level 1 of the episode instead of opening
		// the level selector.
		assertEquals(1, game.intent.getIntExtra("extra.level", 0));

		shadowOf(selector).receiveResult(game.intent, Activity.RESULT_CANCELED, null);
		assertFalse(selector.isFinishing());
		// After the game returns, the same tap opens the level selector, so new-game mode covers
		// only the first tap.
		final Intent next = EpisodeSelectorActivityTest.tap(selector, 2).intent;
		assertEquals(LevelSelectorActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Episode.EASTER, next.getSerializableExtra("extra.episode"));
	}
}
