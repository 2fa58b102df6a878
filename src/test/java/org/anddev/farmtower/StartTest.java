/*
 * Robolectric helpers the other tests build on, plus one test of the first launch. start and
 * follow drive activities through the lifecycle as the system would, with follow taking the intent
 * the previous activity queued. waitForNextActivity polls the main looper until such an intent
 * appears. renderArt chains these to run the main menu and the SVG render when files/svg is
 * missing, and field and engine read private fields by reflection.
 */
package org.anddev.farmtower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.farmtower.ui.MainMenuActivity;
import org.anddev.farmtower.ui.SVGRenderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the game as Android does, from the launcher intent, and follows it to the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class StartTest {
	/** Starts an activity as Android does: one finished in onCreate is not resumed. */
	public static <T extends Activity> T start(final Class<T> pClass, final Intent pIntent) {
		// Only onCreate runs at first. An activity that called finish there stays created but is
		// never started, resumed or made visible.
		final ActivityController<T> controller = Robolectric.buildActivity(pClass, pIntent).create();
		if(!controller.get().isFinishing()) {
			controller.start().postCreate(null).resume().visible();
		}
		return controller.get();
	}

	/** Follows the intent the activity started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static Activity follow(final Activity pActivity) throws Exception {
		// getNextStartedActivity removes the intent from the queue, so each call follows the next
		// activity started. If nothing was started, reading its component throws a
		// NullPointerException.
		final Intent intent = shadowOf(pActivity).getNextStartedActivity();
		return StartTest.start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Runs the main looper until the activity has started another one or finished. */
	public static void waitForNextActivity(final Activity pActivity) throws InterruptedException {
		// At most 500 rounds of a 20 ms real sleep plus idling the main looper, about 10 s in all.
		// The loop stops as soon as a started intent is queued and does not fail on timeout; peek
		// leaves the intent in place for follow.
		for(int i = 0; i < 500 && shadowOf(pActivity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Renders the art as a first start does: the main menu hands over to the SVG render. */
	public static void renderArt() throws Exception {
		// The main menu, started with no intent, finishes and starts the render. Waiting until the
		// render starts its next activity lets the PNGs be written before the caller goes on.
		if(!new File(RuntimeEnvironment.getApplication().getFilesDir(), "svg").exists()) {
			StartTest.waitForNextActivity(StartTest.follow(StartTest.start(MainMenuActivity.class, null)));
		}
	}

	public static Object field(final Object pObject, final Class<?> pClass, final String pName) throws Exception {
		final Field field = pClass.getDeclaredField(pName);
		field.setAccessible(true);
		return field.get(pObject);
	}

	public static Engine engine(final Activity pActivity) throws Exception {
		// mEngine is declared in BaseGameActivity, so the lookup uses that class rather than the
		// activity's own class.
		return (Engine) StartTest.field(pActivity, BaseGameActivity.class, "mEngine");
	}

	public static void idle(final long pMillis) {
		// Advances the main looper's clock by the given time and runs the tasks that fall due
		// within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	@Test
	public void firstStartRendersTheArtThenShowsTheMainMenu() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		final Activity launcher = StartTest.start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
		System.out.println("In front: " + launcher.getClass().getSimpleName() + (launcher.isFinishing() ? " (finished in onCreate)" : ""));
		// On a first start the launcher's activity is the main menu, which finishes inside
		// onCreate.
		assertTrue(launcher instanceof MainMenuActivity && launcher.isFinishing());

		final Activity render = StartTest.follow(launcher);
		System.out.println("In front: " + render.getClass().getSimpleName());
		assertTrue(render instanceof SVGRenderActivity);
		StartTest.waitForNextActivity(render);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Only the bounds are decoded. dog.png must be 160 x 128, and the folder must hold 12
		// files.
		BitmapFactory.decodeFile(new File(context.getFilesDir(), "svg/dog.png").getPath(), options);
		assertEquals(160, options.outWidth);
		assertEquals(128, options.outHeight);
		assertEquals(12, new File(context.getFilesDir(), "svg").list().length);

		final Activity menu = StartTest.follow(render);
		System.out.println("In front: " + menu.getClass().getSimpleName());
		assertTrue(menu instanceof MainMenuActivity && !menu.isFinishing());
		// The menu lives in the child scene of the engine's scene; its items are the Text entities
		// on the bottom layer, read in order.
		final Scene menuScene = StartTest.engine(menu).getScene().getChildScene();
		final Layer items = menuScene.getBottomLayer();
		final StringBuilder names = new StringBuilder();
		for(int i = 0; i < items.getChildCount(); i++) {
			names.append(i == 0 ? "" : ", ").append(((Text) items.getChild(i)).getText());
		}
		System.out.println("Main menu: " + names);
		assertEquals("Start new game, Select level", names.toString());

		// A later start goes straight to the menu.
		final Activity again = StartTest.start(MainMenuActivity.class, launch);
		// files/svg now exists, so the menu stays open and starts no render.
		assertTrue(!again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
