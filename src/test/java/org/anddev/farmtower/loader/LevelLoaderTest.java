/*
 * Loads every level of every episode through the activity's LevelLoader and requires each to have
 * at least one animal and more than one block. Hand-written files are then fed to the stream
 * variant of load to check how bad input is handled.
 */
package org.anddev.farmtower.loader;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.anddev.farmtower.entity.LevelScene;
import org.anddev.farmtower.StartTest;
import org.anddev.farmtower.ui.FarmTowerActivity;
import org.anddev.farmtower.ui.FarmTowerActivityTest;
import org.anddev.farmtower.util.constants.Episode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class LevelLoaderTest {
	@Test
	public void everyOfferedLevelLoadsAndBadFilesAreRejected() throws Exception {
		final FarmTowerActivity activity = FarmTowerActivityTest.play(Episode.EPISODE_1, 1);
		final LevelLoader loader = (LevelLoader) StartTest.field(activity, FarmTowerActivity.class, "mLevelLoader");
		int count = 0;
		for(final Episode episode : Episode.values()) {
			for(int level = episode.getFirstLevel(); level <= episode.getLastLevel(); level++, count++) {
				final LevelScene scene = loader.load(episode, level);
				assertTrue(episode + " " + level, scene.getLayer(LevelScene.LAYER_ANIMALS).getChildCount() > 0 && scene.getLayer(1).getChildCount() > 1);
				scene.dispose();
			}
		}
		// 80 + 16 + 5 + 6 levels over the four episodes.
		assertEquals(107, count);

		final String head = "<level uid='t' leaderboardid='t' width='640' height='384' blockremovecount='1'>";
		// A document cut off before its tags close gives null.
		assertNull(loader.load(new ByteArrayInputStream((head + "<animal type='pig' x='0' y='0'>").getBytes())));
		for(final String body : new String[] { "<tree/>", "<animal type='fox' x='0' y='0'/>", "<block x='0' y='0' width='32' height='32' type='wood'/>", "<block x='0' y='0' width='32' height='32' fixed='yes'/>" }) {
			// An unknown element, an unknown animal or block type, or a fixed value such as 'yes'
			// throws IllegalArgumentException.
			assertThrows(body, IllegalArgumentException.class, () -> loader.load(new ByteArrayInputStream((head + body + "</level>").getBytes())));
		}
		// fixed='false' is accepted.
		assertNotNull(loader.load(new ByteArrayInputStream((head + "<block x='0' y='0' width='32' height='32' fixed='false'/></level>").getBytes())));
	}
}
