/*
 * Plays real levels in FarmTowerActivity and checks what the player sees. play renders the art and
 * launches the level as a selector would. The helpers then read the engine's scene and the HUD
 * texts, and send touches through the game's own view, mapping scene points to surface pixels
 * through the camera. Time moves on with StartTest.idle, so countdowns and delays are checked at
 * fixed points on the looper clock.
 */
package org.anddev.farmtower.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.text.Text;
import org.anddev.farmtower.R;
import org.anddev.farmtower.StartTest;
import org.anddev.farmtower.adt.BlockType;
import org.anddev.farmtower.entity.BlockEntity;
import org.anddev.farmtower.entity.AnimalEntity;
import org.anddev.farmtower.entity.LevelScene;
import org.anddev.farmtower.loader.LevelLoader;
import org.anddev.farmtower.util.constants.Episode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class FarmTowerActivityTest {
	/** Renders the svg PNGs, then launches the level as the level selector does. */
	public static FarmTowerActivity play(final Episode pEpisode, final int pLevel) throws Exception {
		StartTest.renderArt();
		final Activity selector = StartTest.start(Activity.class, new Intent());
		// The launch is sent from a bare activity and followed, so the game goes through the same
		// lifecycle as in the app.
		FarmTowerActivity.launch(selector, pEpisode, pLevel, 1);
		return (FarmTowerActivity) StartTest.follow(selector);
	}

	static LevelScene scene(final Activity pActivity) throws Exception {
		return (LevelScene) StartTest.engine(pActivity).getScene();
	}

	/** Loads a level of the test's own through the activity's loader and plays it. */
	public static LevelScene load(final FarmTowerActivity pActivity, final String pXML) throws Exception {
		// The scene is built by the activity's own loader and set on the engine directly. The
		// activity's episode and level stay as they were, so a reset returns to them.
		final LevelScene scene = ((LevelLoader) StartTest.field(pActivity, FarmTowerActivity.class, "mLevelLoader")).load(new ByteArrayInputStream(pXML.getBytes()));
		StartTest.engine(pActivity).setScene(scene);
		return scene;
	}

	static List<String> hud(final Activity pActivity) throws Exception {
		// The HUD sits in Camera's private mHUD field. Its bottom layer holds the texts, and an
		// invisible text is reported as an empty string.
		final Layer layer = ((HUD) StartTest.field(StartTest.engine(pActivity).getCamera(), Camera.class, "mHUD")).getBottomLayer();
		final List<String> texts = new ArrayList<String>();
		for(int i = 0; i < layer.getChildCount(); i++) {
			final Text text = (Text) layer.getChild(i);
			texts.add(text.isVisible() ? text.getText() : "");
		}
		return texts;
	}

	/** Touches the surface where the scene point is. */
	static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) throws Exception {
		final Camera camera = StartTest.engine(pActivity).getCamera();
		final View view = ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		// Scene to surface is (x - minX) * viewWidth / cameraWidth, and the same for y. At zoom 2
		// the 480 px view shows 240 scene units, so a move of 20, 10 scene units is 40, 20 pixels.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, (pX - camera.getMinX()) * view.getWidth() / camera.getWidth(), (pY - camera.getMinY()) * view.getHeight() / camera.getHeight(), 0));
	}

	static void tap(final Activity pActivity, final float pX, final float pY, final float pUpX, final float pUpY) throws Exception {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pUpX, pUpY);
		// 50 ms lets the tap's effects run on the looper before the caller checks them.
		StartTest.idle(50);
	}

	@Test
	public void levelOpensWithHUDAndCameraOverAnimals() throws Exception {
		final FarmTowerActivity activity = play(Episode.EPISODE_1, 8);
		// HUD order: level title, blocks still to remove, countdown (blank until it starts),
		// label.
		assertEquals("[Level 8, 1, , Blocks to remove:]", hud(activity).toString());
		// chick centre x 256, chicken centre x 304
		assertEquals(280, StartTest.engine(activity).getCamera().getCenterX(), 0.01f);
	}

	@Test
	public void tapRemovesBlockWithinTenPixels() throws Exception {
		final FarmTowerActivity activity = play(Episode.EPISODE_1, 46);
		final Layer blocks = scene(activity).getLayer(1);
		// The indestructible pillar is not removed, so three blocks remain.
		tap(activity, 320, 330, 320, 330); // the indestructible pillar
		assertEquals(3, blocks.getChildCount());
		// A release 9 px above the pressed block still removes it, but one 12 px above does not.
		// The count shown falls to 1 and then to 0.
		tap(activity, 40, 368, 40, 343); // up 9 px above block 24,352
		assertEquals(2, blocks.getChildCount());
		assertEquals("1", hud(activity).get(1));
		tap(activity, 80, 368, 80, 340); // up 12 px above block 64,352
		assertEquals(2, blocks.getChildCount());
		tap(activity, 80, 368, 80, 368);
		assertEquals(1, blocks.getChildCount());
		assertEquals("0", hud(activity).get(1));
		assertEquals(BlockType.INDESTRUCTIBLE, ((BlockEntity) blocks.getChild(0)).getType());
	}

	@Test
	public void lastBlockCountsDownThenNextLevelIsUnlockedAndPlayed() throws Exception {
		final FarmTowerActivity activity = play(Episode.EPISODE_1, 1);
		final LevelScene level1 = scene(activity);
		tap(activity, 40, 368, 40, 368);
		StartTest.idle(100);
		// Once the last block is gone, the countdown runs 3, 2, 1, 0 one second apart while the
		// level stays 1.
		for(final String count : new String[] { "3", "2", "1", "0" }) {
			assertEquals(count, hud(activity).get(2));
			assertEquals(1, activity.getLevel());
			StartTest.idle(1000);
		}
		// The level's overlay is empty at the end. 100 ms later level 2 has been loaded, recorded
		// under the unlock key for episode 01 level 2, and shown in the HUD.
		assertEquals(0, level1.getLayer(LevelScene.LAYER_OVERLAY).getChildCount());
		StartTest.idle(100);
		assertEquals(2, activity.getLevel());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference.episode.01.level.2.unlocked", false));
		assertNotSame(level1, scene(activity));
		assertEquals("Level 2", hud(activity).get(0));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void valentinesDayShowsHeartsOverChicksAndLastLevelFinishes() throws Exception {
		final FarmTowerActivity activity = play(Episode.VALENTINESDAY, 6);
		final Layer overlay = scene(activity).getLayer(LevelScene.LAYER_OVERLAY);
		// Level 6 is the last of this episode; removing the two blocks starts the countdown.
		tap(activity, 576, 368, 576, 368);
		tap(activity, 40, 368, 40, 368);
		StartTest.idle(2900);
		assertEquals(0, overlay.getChildCount());
		StartTest.idle(200);
		assertEquals("0", hud(activity).get(2));
		// Shortly after 3 s the count reaches 0 and one heart particle system appears per chick,
		// 16 px left of and 21 px above its centre.
		assertEquals(2, overlay.getChildCount());
		for(int i = 0; i < 2; i++) {
			final float[] chick = ((AnimalEntity) scene(activity).getLayer(LevelScene.LAYER_ANIMALS).getChild(i)).getSceneCenterCoordinates();
			assertEquals(chick[0] - 16, ((ParticleSystem) overlay.getChild(i)).getX(), 1);
			assertEquals(chick[1] - 21, overlay.getChild(i).getY(), 1);
		}
		StartTest.idle(4800);
		assertFalse(activity.isFinishing());
		StartTest.idle(300);
		// Between 4.8 and 5.1 s after the hearts appear, the activity finishes instead of loading
		// another level.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void animalOnGroundOrOffScreenFailsAndRestartsLevel() throws Exception {
		final FarmTowerActivity activity = play(Episode.EPISODE_1, 1);
		final int[][] cases = { { 100, R.string.ingame_level_failed_animal_on_ground }, { 700, R.string.ingame_level_failed_animal_fallen_off_screen } };
		for(final int[] c : cases) {
			// Only a pig and no blocks. At x 100 it lands on the ground; at x 700 it is beyond the
			// 640 wide level and falls off screen.
			final LevelScene own = load(activity, "<level uid='t' leaderboardid='t' width='640' height='384' blockremovecount='1'><animal type='pig' x='" + c[0] + "' y='0'/></level>");
			StartTest.idle(2500);
			assertEquals(activity.getString(c[1]), ShadowToast.getTextOfLatestToast());
			assertNotSame(own, scene(activity));
			// After the toast the activity reloads its own level 1, not the test's file, so the
			// HUD and the two blocks match level 1.
			assertEquals("[Level 1, 1, , Blocks to remove:]", hud(activity).toString());
			assertEquals(2, scene(activity).getLayer(1).getChildCount());
		}
	}

	@Test
	public void dragScrollsOverZoomAndZoomKeysZoomWithinBounds() throws Exception {
		final FarmTowerActivity activity = play(Episode.EPISODE_1, 1);
		final ZoomCamera camera = (ZoomCamera) StartTest.engine(activity).getCamera();
		final KeyEvent in = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ZOOM_IN), out = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ZOOM_OUT);
		activity.dispatchKeyEvent(in);
		assertEquals(2, camera.getZoomFactor(), 0);
		// Zooming in doubles the factor and centres on x 320, half of the 640 wide level.
		assertEquals(320, camera.getCenterX(), 0.01f);
		assertEquals(224, camera.getCenterY(), 0.01f);
		touch(activity, MotionEvent.ACTION_DOWN, 320, 224);
		touch(activity, MotionEvent.ACTION_MOVE, 300, 214); // 40, 20 surface px at zoom 2
		touch(activity, MotionEvent.ACTION_UP, 300, 214);
		// Dragging the scene point left and up by 20, 10 moves the centre the other way, to 340,
		// 234.
		assertEquals(340, camera.getCenterX(), 0.01f);
		assertEquals(234, camera.getCenterY(), 0.01f);
		activity.dispatchKeyEvent(in);
		assertEquals(4, camera.getZoomFactor(), 0);
		StartTest.idle(200);
		assertTrue(camera.getZoomFactor() < 4 && camera.getZoomFactor() > 2);
		StartTest.idle(3000);
		// Zoom 4 goes past the limit; the camera eases back over time and settles at 2.
		assertEquals(2, camera.getZoomFactor(), 0);
		activity.dispatchKeyEvent(out);
		assertEquals(1, camera.getZoomFactor(), 0);
		activity.dispatchKeyEvent(out);
		assertEquals(0.5f, camera.getZoomFactor(), 0);
		StartTest.idle(3000);
		// Zooming out can also pass the limit and eases back to 320 / 384. At that zoom the 320
		// high view spans the 384 high level exactly, while the width alone would allow 480 / 640
		// = 0.75.
		assertEquals(320 / 384f, camera.getZoomFactor(), 0);
	}

	@Test
	public void removeAllBlocksRemovesOneEvery800msUntilCountReached() throws Exception {
		final FarmTowerActivity activity = play(Episode.EPISODE_1, 1);
		final StringBuilder xml = new StringBuilder("<level uid='t' leaderboardid='t' width='640' height='384' blockremovecount='2'><block x='240' y='288' width='160' height='96' type='indestructible'/><animal type='pig' x='288' y='224'/>");
		for(final int x : new int[] { 24, 64, 520, 560 }) {
			xml.append("<block x='" + x + "' y='352' width='32' height='32'/>");
		}
		final LevelScene scene = load(activity, xml + "</level>");
		final Layer blocks = scene.getLayer(1);
		scene.removeAllBlocks();
		// Pairs of idle time and blocks left. The first block goes at 800 ms and the second at
		// 1600 ms, and removal stops there because blockremovecount is 2.
		for(final int[] step : new int[][] { { 700, 5 }, { 200, 4 }, { 600, 4 }, { 200, 3 }, { 1600, 3 } }) {
			StartTest.idle(step[0]);
			assertEquals(step[1], blocks.getChildCount());
		}
		// The indestructible block is not among the blocks removed.
		assertEquals(BlockType.INDESTRUCTIBLE, ((BlockEntity) blocks.getChild(0)).getType());
	}
}
