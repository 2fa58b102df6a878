/*
 * Drives MainMenuActivity under Robolectric on a 480x320 landscape screen, reading its private
 * fields by reflection and tapping scene shapes through the view that holds the engine's surface.
 * Each menu() call renders the art and then creates, starts and resumes a new activity.
 * Preferences written during one call stay for the next within a test, which lets the start-up
 * test walk through successive launches. The tests cover loading of art and music, the animals'
 * timed motion, the sound toggle, sharing, the episode selector's two modes and the start-up
 * dialogs.
 */
package org.anddev.farmtower.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;
import java.util.function.Predicate;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.SimplePreferences;
import org.anddev.farmtower.R;
import org.anddev.farmtower.StartTest;
import org.anddev.farmtower.entity.AnimalEntity;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.Version;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main menu's jobs, driven through the engine's surface as touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MainMenuActivityTest {
	private final Context mContext = RuntimeEnvironment.getApplication();
	private final SharedPreferences mPreferences = SimplePreferences.getInstance(this.mContext);

	/** Renders the art on the first start (as StartTest does), then starts the menu. */
	private ActivityController<MainMenuActivity> menu() throws Exception {
		StartTest.renderArt();
		return Robolectric.buildActivity(MainMenuActivity.class).setup();
	}

	private static Object field(final Object pObject, final String pName) throws Exception {
		return StartTest.field(pObject, pObject.getClass(), pName);
	}

	private static Scene scene(final MainMenuActivity pMenu) throws Exception {
		return StartTest.engine(pMenu).getScene();
	}

	/** A tap at a scene point; the 480x320 surface maps 1:1 onto the 480x320 camera. */
	private static void tap(final Predicate<MotionEvent> pTarget, final float[] pXY) {
		// A down at time 0 and an up 10 ms later at the same point make one tap. Taking a
		// Predicate lets the same code feed both the surface view and a dialog, since the
		// dispatchTouchEvent of each returns a boolean.
		pTarget.test(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pXY[0], pXY[1], 0));
		pTarget.test(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, pXY[0], pXY[1], 0));
	}

	private static void tap(final MainMenuActivity pMenu, final Object pShape) {
		// The content view's first child is taken as the engine's surface, and the shape's scene
		// centre is sent to it as surface pixels.
		tap(((ViewGroup) pMenu.findViewById(android.R.id.content)).getChildAt(0)::dispatchTouchEvent, ((Shape) pShape).getSceneCenterCoordinates());
	}

	@Test
	public void menuLoadsBackgroundAnimalsAndMusicWithStoredSound() throws Exception {
		// Sound is stored as off before the start, so the menu must start with volume 0 and toggle
		// tile 1.
		this.mPreferences.edit().putBoolean("preference.sound.enabled", false).commit();
		final MainMenuActivity menu = this.menu().get();
		final BitmapFactory.Options png = new BitmapFactory.Options();
		// Only the bounds are decoded, and outWidth and outHeight give the PNG's size to compare
		// with the texture region.
		png.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(menu.getAssets().open("gfx/landscape.png"), null, png);
		final TextureRegion background = (TextureRegion) field(menu, "mBackgroundTextureRegion");
		assertEquals(png.outWidth + "x" + png.outHeight, background.getWidth() + "x" + background.getHeight());
		assertTrue(StartTest.engine(menu).getTextureManager().isTextureLoaded((Texture) field(menu, "mBackgroundTexture")));

		final Layer animals = scene(menu).getBottomLayer();
		final StringBuilder types = new StringBuilder();
		for(int i = 0; i < animals.getChildCount(); i++) {
			final AnimalEntity animal = (AnimalEntity) animals.getChild(i);
			final String name = animal.getType().name().toLowerCase(Locale.US);
			types.append(name).append(' ');
			// Each animal's size must match the PNG under files/svg named by its lower-case type.
			// The options still decode bounds only.
			BitmapFactory.decodeFile(new File(menu.getFilesDir(), "svg/" + name + ".png").getPath(), png);
			assertEquals(name, png.outWidth + "x" + png.outHeight, animal.getTextureRegion().getWidth() + "x" + animal.getTextureRegion().getHeight());
		}
		assertEquals("dog cat cow bull pig sheep chicken chick ", types.toString());

		// The dog sets off after 0.5 s at 544 units in 17 s; the cat waits 3 s.
		StartTest.idle(2000);
		final float rotation = animals.getChild(0).getRotation();
		// After 2 s the dog has moved for 1.5 s at 544 / 17 = 32 units per second, which is 48
		// units. Starting from -64, where the cat still waits, that puts it near -16.
		assertEquals(-16, animals.getChild(0).getX(), 2);
		assertEquals(-64, animals.getChild(1).getX(), 0);
		// At 2 s all eight animals share one rotation. By 2.5 s child 7, the chick, differs from
		// it by more than 1.
		for(int i = 0; i < 8; i++) {
			assertEquals(rotation, animals.getChild(i).getRotation(), 0);
		}
		StartTest.idle(500);
		assertNotEquals(rotation, animals.getChild(7).getRotation(), 1);

		final Music music = (Music) field(menu, "mThemeMusic");
		assertTrue(music.isPlaying() && music.isLooping());
		// The theme plays and loops even with sound off; only its volume is 0. Tile 1 of the
		// toggle is the off state.
		assertEquals(0, music.getVolume(), 0);
		assertEquals(1, ((TiledSprite) scene(menu).getTopLayer().getChild(0)).getCurrentTileIndex());
	}

	@Test
	public void soundToggleTurnsMusicOffAndOnAndResumeRestoresIt() throws Exception {
		final ActivityController<MainMenuActivity> controller = this.menu();
		final MainMenuActivity menu = controller.get();
		final TiledSprite toggle = (TiledSprite) scene(menu).getTopLayer().getChild(0);
		final Music music = (Music) field(menu, "mThemeMusic");
		// The menu starts with sound on. On pass 0 a tap turns it off, giving volume 0, tile 1 and
		// a stored false. On pass 1 a tap turns it back on, giving 1, 0 and true. The getBoolean
		// default is the opposite of the expected value, so a missing key fails.
		for(int on = 0; on < 2; on++) {
			tap(menu, toggle);
			assertEquals(on, music.getVolume(), 0);
			assertEquals(1 - on, toggle.getCurrentTileIndex());
			assertEquals(on == 1, this.mPreferences.getBoolean("preference.sound.enabled", on == 0));
		}
		// Changed elsewhere while paused: the resumed menu follows the preference.
		controller.pause();
		assertFalse(music.isPlaying());
		this.mPreferences.edit().putBoolean("preference.sound.enabled", false).commit();
		controller.resume();
		assertEquals(1, toggle.getCurrentTileIndex());
		assertEquals(0, music.getVolume(), 0);
		assertTrue(music.isPlaying());
	}

	@Test
	public void shareLogsTheEventAndStartsTheInvitationForItsResult() throws Exception {
		final MainMenuActivity menu = this.menu().get();
		tap(menu, scene(menu).getTopLayer().getChild(1));
		// Events reach the log under the FirebaseAnalytics tag as "event: " followed by the name,
		// so the share shows as a message starting "event: share ".
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(pLog -> pLog.msg.startsWith("event: share ")));
		final ShadowActivity.IntentForResult invitation = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(1337, invitation.requestCode);
		assertEquals(menu.getString(R.string.invitation_title), invitation.intent.getStringExtra("title"));
	}

	@Test
	public void menuItemsOpenTheEpisodeSelectorInTheirMode() throws Exception {
		final MainMenuActivity menu = this.menu().get();
		// The menu items sit in the child scene's bottom layer: child 0 opens the selector in
		// new-game mode and child 1 opens it without that mode.
		final Layer items = scene(menu).getChildScene().getBottomLayer();
		for(int i = 0; i < 2; i++) {
			tap(menu, items.getChild(i));
			assertEquals("new game mode", i == 0, field(StartTest.follow(menu), "mLaunchNewGame"));
		}
	}

	/** Which dialog shows, by its text; a tap closes it. */
	private static Dialog tapAway(final int pTextID) {
		// Expects the latest dialog to be showing, with its content's first child a TextView
		// holding the given text, and a tap at (5, 5) followed by StartTest.idle(0) to close it.
		// The dialog is returned so a later assertSame can prove that no newer dialog was shown.
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(dialog.getContext().getString(pTextID), ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		tap(dialog::dispatchTouchEvent, new float[] { 5, 5 });
		StartTest.idle(0);
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void startUpDialogsFollowTheLaunchCount() throws Exception {
		this.menu();
		Dialog last = tapAway(R.string.mainmenu_instructions);

		// Second launch: the legacy unlocks that are set move into episode 01, nothing shows.
		this.mPreferences.edit().putBoolean("preference.level.1.unlocked", true).putBoolean("preference.level.80.unlocked", true)
				.putBoolean("preference.level.2.unlocked", false).putBoolean("preference.level.81.unlocked", true).commit();
		this.menu();
		// No dialog has shown since the instructions. Keys 1 and 80, both set true, are copied
		// under episode 01. Key 2, set false, is not copied even as false. Key 81 is left out
		// although it is true.
		assertSame(last, ShadowDialog.getLatestDialog());
		assertTrue(this.mPreferences.getBoolean("preference.episode.01.level.1.unlocked", false));
		assertTrue(this.mPreferences.getBoolean("preference.episode.01.level.80.unlocked", false));
		assertFalse(this.mPreferences.contains("preference.episode.01.level.2.unlocked"));
		assertFalse(this.mPreferences.contains("preference.episode.01.level.81.unlocked"));

		// Rate count 7, no multitouch: the screenshot hint. Count 8: the rate dialog, then the store page.
		this.mPreferences.edit().putInt("preference.market.rate", 6).commit();
		this.menu();
		tapAway(R.string.mainmenu_dialog_instructional_take_screenshot);
		for(final Version version : new Version[] { Version.PRO, Version.ECO }) { // PRO: as the application set it
			// Reset to 7 before each launch so that both passes reach count 8 and the rate dialog.
			this.mPreferences.edit().putInt("preference.market.rate", 7).commit();
			if(version == Version.ECO) {
				Version.setVersion(version);
			}
			final MainMenuActivity menu = this.menu().get();
			last = tapAway(R.string.mainmenu_dialog_market_rate);
			// Closing the rate dialog with that tap has started a view of the store page for the
			// current version.
			assertEquals(version == Version.ECO ? Constants.MARKET_ECO_URI : Constants.MARKET_PRO_URI, shadowOf(menu).getNextStartedActivity().getData());
		}

		// Where multitouch works: the zoom hint once; then nothing.
		shadowOf(this.mContext.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		this.menu();
		last = tapAway(R.string.mainmenu_dialog_instructional_zoom_multitouch);
		this.menu();
		assertSame(last, ShadowDialog.getLatestDialog());
	}
}
