/*
 * Runs one LevelScene of an episode at a time inside an AndEngine game activity. The engine
 * callbacks run in order: onLoadEngine builds a landscape camera, onLoadResources fills the
 * texture, font and sound libraries, and onLoadScene hands those libraries, the camera and this
 * activity as listener to a LevelLoader. Every level, the first or a later one, is built through
 * loadLevel, which also fits the camera bounds to the new scene. When a level is finished the
 * activity records the next one as unlocked and loads it; when a level fails it reloads the same
 * one; after the episode's last level it finishes.
 */
package org.anddev.farmtower.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.source.InternalStorageFileTextureSource;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.SimplePreferences;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.entity.LevelScene;
import org.anddev.farmtower.loader.LevelLoader;
import org.anddev.farmtower.util.GFXUpscaleUtils;
import org.anddev.farmtower.util.ILevelListener;
import org.anddev.farmtower.util.SmoothOverZoomBoundCamera;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.Episode;
import org.anddev.farmtower.util.constants.SoundLibraryConstants;
import org.anddev.farmtower.util.constants.TextureRegionLibraryConstants;

/**
 * Plays one level of an episode after the other, starting with the level it was launched with.
 */
public class FarmTowerActivity extends BaseFarmTowerGameActivity implements ILevelListener, Constants {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String EXTRA_EPISODE = "extra.episode";
	/**
	 * Intent extra holding the level number; launch writes it together with EXTRA_EPISODE and
	 * onCreate reads both back.
	 */
	private static final String EXTRA_LEVEL = "extra.level";

	// ===========================================================
	// Fields
	// ===========================================================

	private Episode mEpisode;
	/**
	 * Level being played. It is set from the intent and raised by onLevelFinished, and loadLevel
	 * builds whatever level it names at the time of the call.
	 */
	private int mLevel;

	/**
	 * Graphics scale factor, read once in onLoadEngine; it sizes the font and is passed on to
	 * LevelLoader.
	 */
	private float mGFXUpscale;
	private SmoothOverZoomBoundCamera mCamera;

	/**
	 * These three libraries are filled by onLoadResources and handed to LevelLoader in
	 * onLoadScene, so resources must be loaded before the first scene is built.
	 */
	private final TextureRegionLibrary mTextureRegionLibrary = new TextureRegionLibrary();
	private final FontLibrary mFontLibrary = new FontLibrary();
	private final SoundLibrary mSoundLibrary = new SoundLibrary();

	/**
	 * Created once in onLoadScene and reused for every later level; mLevelScene is the scene
	 * loadLevel produced last.
	 */
	private LevelLoader mLevelLoader;
	private LevelScene mLevelScene;

	/**
	 * The caller's onActivityResult runs once the episode's last level is done or the player leaves.
	 */
	public static void launch(final Activity pActivity, final Episode pEpisode, final int pLevel, final int pRequestCode) {
		// The episode goes in as a Serializable extra and the level as an int; the request code is
		// passed through unchanged.
		final Intent intent = new Intent(pActivity, FarmTowerActivity.class);
		intent.putExtra(EXTRA_EPISODE, pEpisode);
		intent.putExtra(EXTRA_LEVEL, pLevel);
		pActivity.startActivityForResult(intent, pRequestCode);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public Episode getEpisode() {
		return this.mEpisode;
	}

	@Override
	public int getLevel() {
		return this.mLevel;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// Both extras are read before super.onCreate so getEpisode and getLevel can already answer
		// if the superclass asks during its own creation. Without a level extra the episode's
		// first level is used; without an episode extra the getFirstLevel call throws a
		// NullPointerException.
		this.mEpisode = (Episode) this.getIntent().getSerializableExtra(EXTRA_EPISODE);
		this.mLevel = this.getIntent().getIntExtra(EXTRA_LEVEL, this.mEpisode.getFirstLevel());
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public Engine onLoadEngine() {
		this.mGFXUpscale = GFXUpscaleUtils.getUpscale(this);
		// 480 wide and as high as the screen's ratio gives, as in the main menu.
		final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		// Example: an 800 x 480 screen gives a ratio of 1.667 and a camera of 480 x 288 scene
		// units.
		final float ratio = 1.0f * displayMetrics.widthPixels / displayMetrics.heightPixels;
		this.mCamera = new SmoothOverZoomBoundCamera(0, 0, 480, 480 / ratio);
		// Landscape, filled to the screen, with sound enabled; onLoadResources creates its Sounds
		// on this engine's sound manager.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera).setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		// The texture side is 256 plus the upscale, passed through MathUtils.nextPowerOfTwo. The
		// glyph size of 54 * upscale grows with it, e.g. 108 at an upscale of 2.
		final Texture fontTexture = new Texture(MathUtils.nextPowerOfTwo(256 + this.mGFXUpscale), MathUtils.nextPowerOfTwo(256 + this.mGFXUpscale), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		final Font font = FontFactory.createFromAsset(fontTexture, this, "Edosz.ttf", 54 * this.mGFXUpscale, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(fontTexture);
		this.mEngine.getFontManager().loadFont(font);
		// Stored under id 0 of the font library that LevelLoader receives.
		this.mFontLibrary.put(0, font);

		// The ground has a texture of its own, since LevelScene widens its region to the level's width.
		final BuildableTexture groundTexture = new BuildableTexture(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The ground PNG is read from the app's internal storage under SUBDIRECTORY_SVG, not from
		// the assets.
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.GROUND_ID, TextureRegionFactory.createFromSource(groundTexture, new InternalStorageFileTextureSource(this, SUBDIRECTORY_SVG + "ground.png")));

		final BuildableTexture buildableTexture = new BuildableTexture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		for(final AnimalType animalType : AnimalType.values()) {
			final String file = SUBDIRECTORY_SVG + animalType.name().toLowerCase(Locale.ENGLISH) + ".png";
			// Each animal image is cut into 2 x 2 tiles and stored under the id its AnimalType
			// supplies; all animals share one 1024 x 1024 texture with the heart.
			this.mTextureRegionLibrary.put(animalType.getTextureRegionID(), TextureRegionFactory.createTiledFromSource(buildableTexture, new InternalStorageFileTextureSource(this, file), 2, 2));
		}
		// The asset base path only affects createFromAsset, so only the heart comes from the APK's
		// gfx/ folder.
		TextureRegionFactory.setAssetBasePath("gfx/");
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.HEART_ID, TextureRegionFactory.createFromAsset(buildableTexture, this, "heart.png"));

		// Regions must be packed by build before the textures are loaded; a packing failure is
		// only logged and loading goes on.
		try {
			groundTexture.build(new BlackPawnTextureBuilder(1));
			buildableTexture.build(new BlackPawnTextureBuilder(1));
		} catch (final ITextureBuilder.TextureSourcePackingException e) {
			Debug.e(e);
		}
		this.mEngine.getTextureManager().loadTextures(groundTexture, buildableTexture);

		// One Sound is created for every id from BLOCK_IMPACT_ID to ANIMAL_BULL_ID inclusive, so
		// these constants are treated as one contiguous range.
		for(int id = SoundLibraryConstants.BLOCK_IMPACT_ID; id <= SoundLibraryConstants.ANIMAL_BULL_ID; id++) {
			this.mSoundLibrary.put(id, new Sound(this.mEngine.getSoundManager()));
		}
	}

	@Override
	public Scene onLoadScene() {
		// This activity is passed to the loader as its ILevelListener, next to the engine's
		// managers, the filled libraries, the camera and the upscale.
		this.mLevelLoader = new LevelLoader(this, this.mEngine.getTextureManager(), this.mTextureRegionLibrary, this.mFontLibrary, this.mEngine.getSoundManager(), this.mSoundLibrary, this.mCamera, this.mGFXUpscale, this);
		return this.loadLevel();
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onPauseGame() {
	}

	@Override
	public void onResumeGame() {
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Zoom keys go to the current scene and are consumed; every other key, including back,
		// falls through to the superclass.
		switch(pKeyCode) {
			case KeyEvent.KEYCODE_ZOOM_IN:
				this.mLevelScene.zoomIn();
				return true;
			case KeyEvent.KEYCODE_ZOOM_OUT:
				this.mLevelScene.zoomOut();
				return true;
			default:
				return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	@Override
	public void onLevelReset() {
		// The old scene is kept in a local because loadLevel overwrites mLevelScene. It is
		// disposed only after the engine shows the new one, so the engine never holds a disposed
		// scene.
		final LevelScene oldLevelScene = this.mLevelScene;
		this.mEngine.setScene(this.loadLevel());
		oldLevelScene.dispose();
	}

	@Override
	public void onLevelFinished() {
		// Example: in an episode whose last level is 6, finishing level 5 unlocks and loads level
		// 6, while finishing level 6 finishes the activity and returns to the caller.
		if(this.mLevel < this.mEpisode.getLastLevel()) {
			this.mLevel++;
			// The key is built by replacing the episode and level placeholders in
			// PREFERENCE_LEVEL_UNLOCKED with the already raised level. It is committed before
			// onLevelReset loads that level.
			SimplePreferences.getEditorInstance(this).putBoolean(PREFERENCE_LEVEL_UNLOCKED.replace(PREFERENCE_EPISODE_PLACEHOLDER, this.mEpisode.getID()).replace(PREFERENCE_LEVEL_PLACEHOLDER, String.valueOf(this.mLevel)), true).commit();
			this.onLevelReset();
		} else {
			this.finish();
		}
	}

	@Override
	public void onLevelFailed(final int pReasonStringResourceID) {
		// The reason arrives as a string resource id. The unchanged mLevel is then reloaded, so a
		// failed level starts again from scratch.
		Toast.makeText(this, this.getString(pReasonStringResourceID), Toast.LENGTH_SHORT).show();
		this.onLevelReset();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private LevelScene loadLevel() {
		// The bounds of the previous level must not clamp the centre the new level sets over its animals.
		this.mCamera.setBoundsEnabled(false);
		// A level that cannot be read is rethrown unchecked, since neither onLoadScene nor
		// onLevelReset declares IOException.
		try {
			this.mLevelScene = this.mLevelLoader.load(this.mEpisode, this.mLevel);
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
		// The bounds span the whole level, 0 to width and 0 to height, and are switched on only
		// after the new scene exists.
		this.mCamera.setBounds(0, this.mLevelScene.getWidth(), 0, this.mLevelScene.getHeight());
		this.mCamera.setBoundsEnabled(true);
		// Runs last, once the bounds match the new level.
		this.mLevelScene.initMaxZoomOutFactor();
		return this.mLevelScene;
	}
}
