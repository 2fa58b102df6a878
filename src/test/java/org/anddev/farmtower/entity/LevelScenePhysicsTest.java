/*
 * Each test wraps its own blocks and animals in a 480 x 320 level that needs 9 removals, and loads
 * it on the activity opened at episode 1, level 1. Frames are advanced by calling onUpdate
 * directly, so no looper time passes. Taps go straight to onSceneTouchEvent in scene coordinates,
 * without the camera. Layer 1 holds the blocks, in the order the file gives them.
 */
package org.anddev.farmtower.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.farmtower.R;
import org.anddev.farmtower.ui.FarmTowerActivityTest;
import org.anddev.farmtower.util.constants.Episode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Levels of the test's own, built by the game's LevelLoader (the one FarmTowerActivity fills) and stepped at 60 Hz. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class LevelScenePhysicsTest {
	/**
	 * Scene of the current test; load sets it and the other helpers use it.
	 */
	private LevelScene mScene;

	private LevelScene load(final String pBody) throws Exception {
		this.mScene = FarmTowerActivityTest.load(FarmTowerActivityTest.play(Episode.EPISODE_1, 1), "<level uid=\"t\" leaderboardid=\"t\" width=\"480\" height=\"320\" blockremovecount=\"9\">" + pBody + "</level>");
		return this.mScene;
	}

	private void step(final int pFrames) {
		for(int i = 0; i < pFrames; i++) {
			// Each call is one 60 Hz frame, so 60 calls make one simulated second.
			this.mScene.onUpdate(1 / 60f);
		}
	}

	private IEntity block(final int pIndex) {
		return this.mScene.getLayer(1).getChild(pIndex);
	}

	private void tap(final float pX, final float pY) {
		for(final int action : new int[] { TouchEvent.ACTION_DOWN, TouchEvent.ACTION_UP }) {
			// Down and then up at the same point, each with a MotionEvent that carries the same
			// coordinates.
			this.mScene.onSceneTouchEvent(new TouchEvent(pX, pY, action, 0, MotionEvent.obtain(0, 0, action, pX, pY, 0)));
		}
	}

	@Test
	public void dynamicBlockFallsOntoTheGroundLineAndRests() throws Exception {
		this.load("<block x=\"100\" y=\"100\" width=\"40\" height=\"40\"/>");
		this.step(30);
		// After half a second the 40 px block has left y 100 but has not landed yet.
		assertTrue(this.block(0).getY() > 120 && this.block(0).getY() < 279);
		this.step(150);
		final float y = this.block(0).getY();
		// The level is 320 high, so a 40 px block resting on the bottom has its top at 320 - 40 =
		// 280.
		assertEquals(280, y, 1);
		this.step(60);
		assertEquals(y, this.block(0).getY(), 0.01f);
	}

	@Test
	public void animalWhoseBlockIsTappedAwayFallsAndFailsTheLevelOnTheGround() throws Exception {
		this.load("<block x=\"200\" y=\"240\" width=\"80\" height=\"80\"/><animal type=\"chick\" x=\"224\" y=\"209\"/>");
		this.step(60);
		assertNull(ShadowToast.getTextOfLatestToast());
		// The tap point (240, 280) is the centre of the 80 x 80 block at (200, 240).
		this.tap(240, 280);
		this.step(6);
		// The block is removed within 6 frames and the level has not failed yet; it fails only
		// once the chick lands on the ground.
		assertEquals(0, this.mScene.getLayer(1).getChildCount());
		assertNull(ShadowToast.getTextOfLatestToast());
		this.step(60);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ingame_level_failed_animal_on_ground), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void antigravityBlockRisesAndIsRemovedAbove100PxOverTheTop() throws Exception {
		this.load("<block x=\"100\" y=\"200\" width=\"40\" height=\"40\" type=\"antigravity\"/>");
		final IEntity block = this.block(0);
		float y = 200;
		// The loop also stops at y -200, so a block that is never removed cannot loop forever.
		while(this.mScene.getLayer(1).getChildCount() > 0 && y > -200) {
			this.step(1);
			assertTrue(block.getY() <= y);
			y = block.getY();
		}
		assertEquals(0, this.mScene.getLayer(1).getChildCount());
		// The block moved up on every frame and was removed between 100 and 115 px above the top
		// edge.
		assertTrue(y < -100 && y > -115);
	}

	@Test
	public void explodingBlockPushesBlocksAndAnimalsAway() throws Exception {
		this.load("<block x=\"0\" y=\"300\" width=\"480\" height=\"20\" fixed=\"true\"/><block x=\"160\" y=\"260\" width=\"40\" height=\"40\"/><block x=\"220\" y=\"260\" width=\"40\" height=\"40\" type=\"explode\"/><animal type=\"chick\" x=\"284\" y=\"269\"/>");
		// Block 0 is the fixed floor at y 300, block 1 the left box and block 2 the exploding box;
		// the chick stands just right of the exploding box.
		this.step(30);
		final IEntity left = this.block(1);
		final IEntity chick = this.mScene.getLayer(LevelScene.LAYER_ANIMALS).getChild(0);
		final float leftX = left.getX(), chickX = chick.getX();
		this.step(12);
		// The left box has stopped moving after settling, so any later movement comes from the
		// explosion.
		assertEquals(leftX, left.getX(), 0.1f);
		this.tap(240, 280);
		this.step(6);
		// Tapping the middle of the exploding box removes it and leaves the floor and the left
		// box. It also pushes the left box left and the chick right by more than 5 px.
		assertEquals(2, this.mScene.getLayer(1).getChildCount());
		assertTrue(left.getX() < leftX - 5);
		assertTrue(chick.getX() > chickX + 5);
	}

	@Test
	public void revoluteBlockWithSpeedTurnsAboutItsAnchorAndOneWithoutSettles() throws Exception {
		this.load("<block x=\"100\" y=\"100\" width=\"80\" height=\"10\" revolute=\"true\" revolutespeed=\"90\" revolutetorque=\"1000\"/><block x=\"300\" y=\"100\" width=\"80\" height=\"10\" revolute=\"true\" revolutecenterx=\"10\" revolutecentery=\"5\"/>");
		final IEntity motor = this.block(0), free = this.block(1);
		this.step(120);
		// 90 degrees a second for 120 frames is 2 s, so 180 degrees, while the block's position
		// stays where it is.
		assertEquals(180, motor.getRotation(), 10);
		assertEquals(100, motor.getX(), 1);
		assertEquals(100, motor.getY(), 1);
		this.step(480);
		final float rotation = free.getRotation();
		// The free plank is pinned at its local point (10, 5). Its centre lies 40 - 10 = 30 px
		// along it, so the plank swings down until it hangs straight at 90 degrees.
		assertEquals(90, rotation, 2);
		this.step(60);
		assertEquals(rotation, free.getRotation(), 1);
		// Centre hangs 30 px under the anchor at (310, 105).
		assertEquals(310 - 40, free.getX(), 1);
		// The top-left is the centre (310, 135) less half of the 80 x 10 size.
		assertEquals(135 - 5, free.getY(), 1);
	}
}
