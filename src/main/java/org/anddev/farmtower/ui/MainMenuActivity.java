/*
 * Runs the game's animated main menu on the AndEngine lifecycle, which calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in that order, each using fields filled by the
 * one before. The engine step sizes a fixed 480-unit-wide camera to the screen's aspect ratio, the
 * resources step loads the font, menu graphics, animal textures and looping theme music, and the
 * scene step builds a background with animals walking and wobbling plus sound-toggle and share
 * buttons. Load completion overlays the text menu, starts the music and shows at most one startup
 * dialog per launch, chosen from counters kept in shared preferences. The sound setting lives in
 * preferences and is reapplied on load and resume.
 */
package org.anddev.farmtower.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.android.vending.billing.util.BillingUtils;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.InternalStorageFileTextureSource;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.SimplePreferences;
import org.anddev.andengine.util.SystemUtils;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseElasticInOut;
import org.anddev.farmtower.FarmTowerApplication;
import org.anddev.farmtower.R;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.entity.AnimalEntity;
import org.anddev.farmtower.ui.dialog.PopUpDialog;
import org.anddev.farmtower.util.GFXUpscaleUtils;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.TextureRegionLibraryConstants;
import org.anddev.farmtower.util.constants.Version;

public class MainMenuActivity extends BaseFarmTowerGameActivity implements MenuScene.IOnMenuItemClickListener, Constants {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int MENU_START_NEW_GAME = 0;
	/**
	 * Each id is the previous plus one, giving 0, 1 and 2; these values must match the cases in
	 * onMenuItemClicked.
	 */
	private static final int MENU_SELECT_LEVEL = MENU_START_NEW_GAME + 1;
	private static final int MENU_REMOVE_ADS = MENU_SELECT_LEVEL + 1;

	/**
	 * Dialog ids run 0 through 6 in declaration order and are the keys onCreateDialog switches on
	 * when showDialog is called.
	 */
	private static final int DIALOG_INSTRUCTIONS_ID = 0;
	private static final int DIALOG_MARKET_RATE_ID = DIALOG_INSTRUCTIONS_ID + 1;
	private static final int DIALOG_INSTRUCTIONAL_TAKE_SCREENSHOT_ID = DIALOG_MARKET_RATE_ID + 1;
	private static final int DIALOG_INSTRUCTIONAL_ZOOM_MULTITOUCH_ID = DIALOG_INSTRUCTIONAL_TAKE_SCREENSHOT_ID + 1;
	private static final int DIALOG_CANNOT_CONNECT_ID = DIALOG_INSTRUCTIONAL_ZOOM_MULTITOUCH_ID + 1;
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = DIALOG_CANNOT_CONNECT_ID + 1;
	private static final int DIALOG_BILLING_ADFREE_PURCHASE_SENT = DIALOG_BILLING_NOT_SUPPORTED_ID + 1;

	/**
	 * Request code passed with the invitation intent so its result can be told apart from other
	 * activity results.
	 */
	private static final int REQUESTCODE_INVITATION = 1337;
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	private DisplayMetrics mDisplayMetrics;
	/**
	 * Stays 1 until onLoadEngine reads the real factor; the font size, font texture size and menu
	 * scale all derive from it.
	 */
	private float mGFXUpscale = 1.0f;

	private Texture mFontTexture;
	private Font mFont;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private BuildableTexture mBuildableTexture;

	private BuildableTexture mMainMenuTexture;
	private TextureRegion mShareTextureRegion;
	private TiledTextureRegion mToggleSoundTextureRegion;
	private TiledSprite mToggleSoundSprite;

	/**
	 * Camera size in scene units; the height is derived in onLoadEngine, so positions computed
	 * from it are only valid after that call.
	 */
	private float mCameraWidth;
	private float mCameraHeight;

	private MenuScene mMenuScene;
	/**
	 * Maps animal ids to tiled regions; filled in onLoadResources and handed to each AnimalEntity
	 * so the entity can pick its own graphic.
	 */
	private final TextureRegionLibrary mTextureRegionLibrary = new TextureRegionLibrary();

	private Music mThemeMusic;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		/* With that we make sure to render the SVG graphics. */
		final String preferencePackageVersionCodeSVGRendered = PREFERENCE_SVG_RENDERED.replace(PREFERENCE_VERSION_PLACEHOLDER, String.valueOf(SystemUtils.getPackageVersionCode(this)));
		// The key embeds the package version code, so the count is 0 once for every new version
		// code. The count is raised before leaving, so the next launch of the same version
		// continues here instead of redirecting again. The animal textures loaded later are read
		// from internal storage files under /svg/.
		if(SimplePreferences.getAccessCount(this, preferencePackageVersionCodeSVGRendered) == 0) {
			SimplePreferences.incrementAccessCount(this, preferencePackageVersionCodeSVGRendered);
			this.startActivity(new Intent(this, SVGRenderActivity.class));
			this.finish();
		}

		super.onCreate(pSavedInstanceState);
	}

	@Override
	public Engine onLoadEngine() {
		this.mDisplayMetrics = this.getResources().getDisplayMetrics();
		this.mGFXUpscale = GFXUpscaleUtils.getUpscale(this);
		// Camera height follows the screen aspect so the fill policy causes no stretching: an
		// 800x480 display gives ratio 1.667 and a camera of 480 by 288.
		final float ratio = 1.0f * this.mDisplayMetrics.widthPixels / this.mDisplayMetrics.heightPixels;
		this.mCameraWidth = 480;
		this.mCameraHeight = this.mCameraWidth / ratio;
		this.mCamera = new Camera(0, 0, this.mCameraWidth, this.mCameraHeight);

		// Music support must be requested here, otherwise the engine has no music manager for
		// MusicFactory in onLoadResources.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera).setNeedsMusic(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_DIM);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// Texture sides must be powers of two; with an upscale of 1 or 2 the size becomes
		// nextPowerOfTwo(257) or nextPowerOfTwo(258), both 512, holding glyphs rendered at 54
		// times the upscale.
		this.mFontTexture = new Texture(MathUtils.nextPowerOfTwo(256 + this.mGFXUpscale), MathUtils.nextPowerOfTwo(256 + this.mGFXUpscale), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Edosz.ttf", 54 * this.mGFXUpscale, true, Color.WHITE);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		// Plain texture holding only the landscape, placed at its origin; the buildable textures
		// below are packed by build instead of by explicit coordinates.
		this.mBackgroundTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mMainMenuTexture = new BuildableTexture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBuildableTexture = new BuildableTexture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		TextureRegionFactory.setAssetBasePath("gfx/");
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "landscape.png", 0, 0);
		// Two tiles side by side: tile 0 shows sound on and tile 1 sound off, as used by the
		// toggle sprite and onResumeGame.
		this.mToggleSoundTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mMainMenuTexture, this, "mainmenu_sound_toggle.png", 2, 1);
		this.mShareTextureRegion = TextureRegionFactory.createFromAsset(this.mMainMenuTexture, this, "mainmenu_share.png");

		// Each animal sheet is a 2 by 2 tile grid read from internal storage, not assets, and
		// packed into the shared 1024x1024 buildable texture.
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.ANIMAL_PIG_ID, TextureRegionFactory.createTiledFromSource(this.mBuildableTexture, new InternalStorageFileTextureSource(this, "/svg/pig.png"), 2, 2));
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.ANIMAL_COW_ID, TextureRegionFactory.createTiledFromSource(this.mBuildableTexture, new InternalStorageFileTextureSource(this, "/svg/cow.png"), 2, 2));
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.ANIMAL_DOG_ID, TextureRegionFactory.createTiledFromSource(this.mBuildableTexture, new InternalStorageFileTextureSource(this, "/svg/dog.png"), 2, 2));
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.ANIMAL_SHEEP_ID, TextureRegionFactory.createTiledFromSource(this.mBuildableTexture, new InternalStorageFileTextureSource(this, "/svg/sheep.png"), 2, 2));
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.ANIMAL_BULL_ID, TextureRegionFactory.createTiledFromSource(this.mBuildableTexture, new InternalStorageFileTextureSource(this, "/svg/bull.png"), 2, 2));
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.ANIMAL_CHICK_ID, TextureRegionFactory.createTiledFromSource(this.mBuildableTexture, new InternalStorageFileTextureSource(this, "/svg/chick.png"), 2, 2));
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.ANIMAL_CHICKEN_ID, TextureRegionFactory.createTiledFromSource(this.mBuildableTexture, new InternalStorageFileTextureSource(this, "/svg/chicken.png"), 2, 2));
		this.mTextureRegionLibrary.put(TextureRegionLibraryConstants.ANIMAL_CAT_ID, TextureRegionFactory.createTiledFromSource(this.mBuildableTexture, new InternalStorageFileTextureSource(this, "/svg/cat.png"), 2, 2));

		// Buildable textures must be packed before they are loaded; the builder argument leaves 1
		// pixel between packed regions. A packing failure is only logged and loading continues.
		try {
			this.mBuildableTexture.build(new BlackPawnTextureBuilder(1));
			this.mMainMenuTexture.build(new BlackPawnTextureBuilder(1));
		} catch (final ITextureBuilder.TextureSourcePackingException e) {
			Debug.e(e);
		}

		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture, this.mBuildableTexture, this.mMainMenuTexture);

		// Defaults to on when the preference has never been written.
		final boolean soundEnabled = SimplePreferences.getInstance(this).getBoolean(PREFERENCE_SOUND_ENABLED, true);

		/* Load all the sounds this game needs. */
		try {
			MusicFactory.setAssetBasePath("mfx/");
			this.mThemeMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "theme.ogg");
			this.mThemeMusic.setLooping(true);
			// Sound is muted by volume instead of by pausing, so the music keeps its loop
			// position; the toggle sprite relies on volume being exactly 1 or 0.
			this.mThemeMusic.setVolume(soundEnabled ? 1 : 0);
		} catch (final Exception e) {
			Debug.e(e);
		}
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene(2);

		// The landscape sprite is placed so its bottom edge lines up with the bottom of the
		// camera, whatever height the aspect ratio produced.
		final SpriteBackground background = new SpriteBackground(0.64705884f, 0.7411765f, 0.87058824f, new Sprite(0, this.mCameraHeight - this.mBackgroundTextureRegion.getHeight(), this.mBackgroundTextureRegion));
		scene.setBackground(background);

		// Each finger lift flips between volume 1 and 0, commits the matching preference and
		// switches the tile. Returning true consumes every touch action, not just the lift.
		this.mToggleSoundSprite = new TiledSprite(-1, 0, this.mToggleSoundTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(MainMenuActivity.this.mThemeMusic.getVolume() == 1) {
						MainMenuActivity.this.mThemeMusic.setVolume(0);
						SimplePreferences.getEditorInstance(MainMenuActivity.this).putBoolean(PREFERENCE_SOUND_ENABLED, false).commit();
						this.setCurrentTileIndex(1);
					} else {
						MainMenuActivity.this.mThemeMusic.setVolume(1);
						SimplePreferences.getEditorInstance(MainMenuActivity.this).putBoolean(PREFERENCE_SOUND_ENABLED, true).commit();
						this.setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		// Scaling to half size around the top-left corner keeps the button anchored at the
		// screen's top-left instead of shrinking toward its middle.
		this.mToggleSoundSprite.setScaleCenter(0, 0);
		this.mToggleSoundSprite.setScale(0.5f);
		scene.registerTouchArea(this.mToggleSoundSprite);
		scene.getTopLayer().attachChild(this.mToggleSoundSprite);

		// Start delays of 0.5 and then 3 to 15 seconds in steps of 2 space the walkers out: at 32
		// units per second they trail each other by about 64 units.
		this.addAnimal(scene, AnimalType.DOG, 0.5f);
		this.addAnimal(scene, AnimalType.CAT, 3);
		this.addAnimal(scene, AnimalType.COW, 5);
		this.addAnimal(scene, AnimalType.BULL, 7f);
		this.addAnimal(scene, AnimalType.PIG, 9f);
		this.addAnimal(scene, AnimalType.SHEEP, 11);
		this.addAnimal(scene, AnimalType.CHICKEN, 13f);
		this.addAnimal(scene, AnimalType.CHICK, 15f);

		final Layer bottomLayer = scene.getBottomLayer();
		// The modifier is registered on the bottom layer, but both halves override the value
		// callbacks so the layer itself never rotates. Each computed angle is stored in mRotation
		// and pushed to every child, so every animal rocks between -10 and 10 degrees about its
		// own center, one second per direction, looping forever.
		bottomLayer.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(1, -10, 10, EaseElasticInOut.getInstance()) {
			// Built once per modifier and reused each frame; it reads the mRotation field of the
			// enclosing modifier at call time.
			private final IEntity.IEntityCallable mEntityCallable = new IEntity.IEntityCallable() {
				@Override
				public void call(final IEntity pEntity) {
					pEntity.setRotation(mRotation);
				}
			};
			private float mRotation;

			@Override
			protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pRotation) {
				this.mRotation = pRotation;
				bottomLayer.applyToChildren(this.mEntityCallable);
			}

			@Override
			protected void onSetInitialValue(final IEntity pEntity, final float pRotation) {
				// Also applied on the initial value so the children start at -10 degrees instead
				// of keeping whatever angle they had.
				this.mRotation = pRotation;
				bottomLayer.applyToChildren(this.mEntityCallable);
			}
		}, new RotationModifier(1, 10, -10, EaseElasticInOut.getInstance()) {
			private final IEntity.IEntityCallable mEntityCallable = new IEntity.IEntityCallable() {
				@Override
				public void call(final IEntity pEntity) {
					pEntity.setRotation(mRotation);
				}
			};
			private float mRotation;

			@Override
			protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pRotation) {
				this.mRotation = pRotation;
				bottomLayer.applyToChildren(this.mEntityCallable);
			}

			@Override
			protected void onSetInitialValue(final IEntity pEntity, final float pRotation) {
				this.mRotation = pRotation;
				bottomLayer.applyToChildren(this.mEntityCallable);
			}
		})));

		// Placed in the bottom-left corner by subtracting its height from the camera height.
		final Sprite shareSprite = new Sprite(0, this.mCameraHeight - this.mShareTextureRegion.getHeight(), this.mShareTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					/* Log the share to Firebase Analytics. */
					FirebaseAnalytics firebaseAnalytics = FarmTowerApplication.getInstance().getFirebaseAnalytics();
					Bundle bundle = new Bundle();
					// The event is logged with an empty bundle, so only the occurrence is
					// recorded, before the invitation screen opens.
					firebaseAnalytics.logEvent("share", bundle);

					/* Create an intent for an App invitation. */
					Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
							.setMessage(getString(R.string.invitation_message))
							.setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
							.setCallToActionText(getString(R.string.invitation_cta))
							.build();

					startActivityForResult(intent, REQUESTCODE_INVITATION);
				}
				return true;
			}
		};
		scene.getTopLayer().attachChild(shareSprite);
		scene.registerTouchArea(shareSprite);

		return scene;
	}

	private void addAnimal(final Scene pScene, final AnimalType pAnimalType, final float pDelay) {
		final Layer bottomLayer = pScene.getBottomLayer();
		// The constructor position is replaced at once: x = -64 starts the animal just off the
		// left edge and y rests its feet 10 units above the bottom.
		final AnimalEntity animal = new AnimalEntity(-100, 0, pAnimalType, this.mTextureRegionLibrary);
		animal.setPosition(-64, this.mCameraHeight - animal.getHeight() - 10);
		// After the delay, the move from -64 to the camera width (544 units with a 480 width)
		// takes 17 seconds and then restarts at -64, so every animal walks at the same speed.
		animal.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(pDelay), new LoopEntityModifier(new MoveXModifier(17, -64, this.mCameraWidth))));
		bottomLayer.attachChild(animal);
		// Registering the animal as a touch area lets AnimalEntity react to touches; it is
		// attached to the bottom layer so the wobble modifier reaches it.
		pScene.registerTouchArea(animal);
	}

	@Override
	public void onLoadComplete() {
		// Built here, not in onLoadScene, because it attaches itself as child scene of the
		// engine's current scene, which only exists once loading has finished.
		this.buildRootMenuScene();

		// Sound setting reapplied in case it changed between onLoadResources and now.
		final boolean soundEnabled = SimplePreferences.getInstance(this).getBoolean(PREFERENCE_SOUND_ENABLED, true);
		this.mThemeMusic.setVolume(soundEnabled ? 1 : 0);

		this.mThemeMusic.play();

		// Branches form an else-if chain, so at most one action runs per start. Counters in
		// conditions are only incremented when the earlier branches fail, so the first start shows
		// instructions without touching the later counters, the second start runs the legacy
		// cleanup, and later starts reach the rating and tip checks.
		if(SimplePreferences.getAccessCount(this, PREFERENCE_GAME_FIRST_START) == 0) {
			SimplePreferences.incrementAccessCount(this, PREFERENCE_GAME_FIRST_START);
			this.showDialog(DIALOG_INSTRUCTIONS_ID);
		} else if(SimplePreferences.incrementAccessCount(this, PREFERENCE_PRE_EPISODES_LEGACY_CLEANUP) == 1) {
			/* Move the unlocked levels from before episodes into the legacy episode. */
			final SharedPreferences preferences = SimplePreferences.getInstance(this);
			// All copies go into one editor and are written by a single commit after the loop.
			final SharedPreferences.Editor editor = preferences.edit();
			// Only levels flagged unlocked are copied, into the key with the episode placeholder
			// set to the legacy episode and the level placeholder set to the number; locked levels
			// are skipped and the old keys are left in place.
			for(int i = LEGACY_LEVEL_FIRST; i <= LEGACY_LEVEL_LAST; i++) {
				final String unlockedPreferenceKey = LEGACY_PREFERENCE_LEVEL_UNLOCKED.replace(LEGACY_PREFERENCE_LEVEL_PLACEHOLDER, String.valueOf(i));
				final boolean unlocked = preferences.getBoolean(unlockedPreferenceKey, false);
				if(unlocked) {
					editor.putBoolean(PREFERENCE_LEVEL_UNLOCKED.replace(PREFERENCE_EPISODE_PLACEHOLDER, LEGACY_PREFERENCE_EPISODE).replace(PREFERENCE_LEVEL_PLACEHOLDER, String.valueOf(i)), unlocked);
				}
			}
			editor.commit();
		}/* Ask to rate the app. */
		else if(SimplePreferences.incrementAccessCount(this, PREFERENCE_MARKET_RATE) == MARKET_RATE_STARTUP_COUNT) {
			// Shown only on the start where the counter equals the configured count exactly; every
			// later start increments past it and falls through.
			this.showDialog(DIALOG_MARKET_RATE_ID);
		}
		else if(MultiTouch.isSupported(this) && SimplePreferences.incrementAccessCount(this, PREFERENCE_INSTRUCTIONAL_ZOOM_MULTITOUCH) == 1) {
			// Short-circuit evaluation means devices without multi-touch never increment this
			// counter and go straight to the screenshot tip.
			this.showDialog(DIALOG_INSTRUCTIONAL_ZOOM_MULTITOUCH_ID);
		} else if(SimplePreferences.incrementAccessCount(this, PREFERENCE_INSTRUCTIONAL_TAKE_SCREENSHOT) == 1) {
			this.showDialog(DIALOG_INSTRUCTIONAL_TAKE_SCREENSHOT_ID);
		}
	}

	@Override
	public void onPauseGame() {
		// Pausing and resuming keeps the playback position.
		this.mThemeMusic.pause();
	}

	@Override
	public void onResumeGame() {
		final boolean soundEnabled = SimplePreferences.getInstance(this).getBoolean(PREFERENCE_SOUND_ENABLED, true);
		this.mThemeMusic.setVolume(soundEnabled ? 1 : 0);
		this.mThemeMusic.resume();

		// Keeps the button picture in step with the stored setting, since the sprite starts on
		// tile 0 when the scene is built.
		this.mToggleSoundSprite.setCurrentTileIndex(soundEnabled ? 0 : 1);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Every branch, including unknown ids, returns true so the menu treats each click as
		// handled.
		switch(pMenuItem.getID()) {
			case MainMenuActivity.MENU_START_NEW_GAME:
				// Both menu items open the same episode selector; the flag is true for the
				// new-game item and false for the select-level item.
				EpisodeSelectorActivity.launch(this, true);
				return true;
			case MainMenuActivity.MENU_SELECT_LEVEL:
				EpisodeSelectorActivity.launch(this, false);
				return true;
			case MainMenuActivity.MENU_REMOVE_ADS:
				// Opens the pro market page in a viewer chosen by the system.
				this.startActivity(new Intent(Intent.ACTION_VIEW, Constants.MARKET_PRO_URI));
				return true;
			default:
				return true;
		}
	}

	@Override
	protected Dialog onCreateDialog(final int pID) {
		// Called once per id by showDialog; ids that match no case fall to the superclass.
		switch(pID) {
			case DIALOG_INSTRUCTIONS_ID:
				return new PopUpDialog(this, R.layout.mainmenu_instructions);
			case DIALOG_MARKET_RATE_ID:
				// Dismissing the rating dialog by any means opens the market page for the running
				// edition; other editions open nothing. Throwable is caught so a device with no
				// market handler does not crash the menu.
				return new PopUpDialog(this, R.layout.mainmenu_dialog_market_rate, new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(final DialogInterface pDialog) {
						final Version version = Version.getVersion();
						
						switch(version) {
							case ECO:
								try {
									MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, MARKET_ECO_URI));
								} catch(final Throwable t) {
									/* Some dummy device without market installed, how lame. */
								}
								break;
							case PRO:
								try {
									MainMenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, MARKET_PRO_URI));
								} catch(final Throwable t) {
									/* Some dummy device without market installed, how lame. */
								}
								break;
						}
					}
				});
			case DIALOG_INSTRUCTIONAL_TAKE_SCREENSHOT_ID:
				return new PopUpDialog(this, R.layout.mainmenu_dialog_instructional_take_screenshot);
			case DIALOG_INSTRUCTIONAL_ZOOM_MULTITOUCH_ID:
				return new PopUpDialog(this, R.layout.mainmenu_dialog_instructional_zoom_multitouch);
			case DIALOG_CANNOT_CONNECT_ID:
				// Both billing dialogs share one helper, differing only in title and message
				// resources.
				return BillingUtils.createDialog(this, R.string.inapp_billing_cannot_connect_title, R.string.inapp_billing_cannot_connect_message);
			case DIALOG_BILLING_NOT_SUPPORTED_ID:
				return BillingUtils.createDialog(this, R.string.inapp_billing_not_supported_title, R.string.inapp_billing_not_supported_message);
			case DIALOG_BILLING_ADFREE_PURCHASE_SENT:
				return new PopUpDialog(this, R.layout.inapp_billing_adfree_purchase_sent);
		}
		return super.onCreateDialog(pID);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void showAdFreePurchaseDialog() {
	}

	private void buildRootMenuScene() {
		// Menu items must be added and the animator set before buildAnimations, which lays the
		// items out.
		this.mMenuScene = new MenuScene(this.mCamera);
		this.mMenuScene.setOnMenuItemClickListener(this);
		this.mMenuScene.setBackgroundEnabled(false);

		// All six color components are 0, so the text color stays the same whether selected or
		// not; only the 1.2 versus 1 scale marks the selected item.
		this.mMenuScene.addMenuItem(new ColorMenuItemDecorator(new ScaleMenuItemDecorator(new TextMenuItem(MainMenuActivity.MENU_START_NEW_GAME, this.mFont, this.getString(R.string.mainmenu_start_new_game)), 1.2f, 1), 0, 0, 0, 0, 0, 0));
		this.mMenuScene.addMenuItem(new ColorMenuItemDecorator(new ScaleMenuItemDecorator(new TextMenuItem(MainMenuActivity.MENU_SELECT_LEVEL, this.mFont, this.getString(R.string.mainmenu_select_level)), 1.2f, 1), 0, 0, 0, 0, 0, 0));

		// Items slide into place with a back-out ease and 5 units between items.
		this.mMenuScene.setMenuAnimator(new SlideMenuAnimator(5, EaseBackOut.getInstance()));

		this.mMenuScene.buildAnimations();

		// The font was rendered at 54 times the upscale, so scaling by its inverse keeps the
		// on-screen size constant: an upscale of 2 gives 108-pixel glyphs drawn at half scale
		// around the camera center.
		this.mMenuScene.setScale(1 / this.mGFXUpscale);
		this.mMenuScene.setScaleCenter(0.5f * this.mCameraWidth, 0.5f * this.mCameraHeight);

		// All three modal flags are false, so the scene underneath keeps drawing, updating and
		// receiving touches, which keeps the animals walking and the share and sound buttons
		// usable under the menu.
		this.mEngine.getScene().setChildScene(this.mMenuScene, false, false, false);
	}

	private void restoreDatabaseIfNotInitialized() {  }

	private void initializePurchasedItems() {  }
}
