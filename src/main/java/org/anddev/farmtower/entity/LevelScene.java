/*
 * Builds and runs one playable level. The constructor reads level attributes, sets camera zoom
 * bounds, and creates a fixed-step Box2D world, the HUD and the ground. A parser then calls
 * addBlock and addAnimal, and onParsingDone packs the shared block texture and centers the camera.
 * Tapping a block queues its removal through a pooled runnable handler, which decrements the
 * remaining-block counter and starts a once-per-second end countdown when it reaches zero. An
 * animal touching a body without user data, or falling below the level, fails the level; the
 * countdown reaching zero finishes it. Both outcomes set mLevelEnded, which stops physics
 * stepping, and report to the ILevelListener through posted runnables.
 */
package org.anddev.farmtower.entity;

import android.content.Context;
import android.hardware.SensorManager;
import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.firebase.crash.FirebaseCrash;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.MultiKey;
import org.anddev.andengine.util.MultiKeyHashMap;
import org.anddev.andengine.util.SAXUtils;
import org.anddev.andengine.util.pool.EntityDetachRunnablePoolItem;
import org.anddev.andengine.util.pool.RunnablePoolUpdateHandler;
import org.anddev.farmtower.R;
import org.anddev.farmtower.adt.AnimalType;
import org.anddev.farmtower.adt.BlockType;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.anddev.farmtower.util.ILevelListener;
import org.anddev.farmtower.util.LevelUtils;
import org.anddev.farmtower.util.SmoothOverZoomBoundCamera;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.Episode;
import org.anddev.farmtower.util.constants.SoundLibraryConstants;
import org.anddev.farmtower.util.constants.TextureRegionLibraryConstants;
import org.xml.sax.Attributes;

public class LevelScene extends Scene implements LevelConstants, Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener, ScrollDetector.IScrollDetectorListener, PinchZoomDetector.IPinchZoomDetectorListener, Constants, ContactListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int TOUCH_OUTSET = 10;

	/**
	 * Ground fixture with density 1, elasticity 0.1 and friction 0.45, following the argument
	 * order of PhysicsFactory.createFixtureDef.
	 */
	private static final FixtureDef FIXTUREDEF_GROUND = PhysicsFactory.createFixtureDef(1, 0.1f, 0.45f);

	/**
	 * Scene y grows downward, so earth gravity points along +y.
	 */
	private static final Vector2 GRAVITY = new Vector2(0, SensorManager.GRAVITY_EARTH);
	/**
	 * Upward force per unit mass of twice earth gravity. Applied to an antigravity block it
	 * outweighs normal gravity, so the block accelerates upward at one g net.
	 */
	private static final Vector2 ANTIGRAVITY = new Vector2(0, -SensorManager.GRAVITY_EARTH*2);
	/**
	 * Scratch vector that is scaled in place by Vector2.mul, so ANTIGRAVITY itself stays
	 * unchanged. It is static, so every LevelScene shares it.
	 */
	private static final Vector2 ANTIGRAVITY_TMP = new Vector2();

	/**
	 * Margin in scene units past the top or bottom of the level. Beyond it a block is removed, and
	 * a fallen animal fails the level.
	 */
	private static final int OUTSIDE_OF_LEVEL_DISTANCE = 100;

	/**
	 * Scales the inverse-distance impulse applied in explodeBlock.
	 */
	private static final float EXPLOSION_IMPULSE_FACTOR = 10.0f;

	/**
	 * Layer indices run in draw order: ground 0, blocks 1, animals 2, other 3, overlay 4.
	 * LAYER_COUNT must stay one above the highest index, because the scene is created with exactly
	 * that many layers.
	 */
	public static final int LAYER_ANIMALS = 2;

	public static final int LAYER_OTHER = 3;

	public static final int LAYER_OVERLAY = 4;		

	private static final int LAYER_GROUND = 0;
	private static final int LAYER_BLOCKS = 1;
	private static final int LAYER_COUNT = 5;

	// ===========================================================
	// Fields
	// ===========================================================
	
	private final Context mContext;

	/**
	 * HUD text scales are divided by this value, and the ground texture width is multiplied by it.
	 */
	private final float mGFXUpscale;

	/**
	 * Keyed by block width and height, so all blocks of one size share a single loaded vertex
	 * buffer instead of each loading its own.
	 */
	private final MultiKeyHashMap<Integer, RectangleVertexBuffer> mRectangleVertexBufferCache;

	private final TextureManager mTextureManager;
	/**
	 * Single 1024x1024 texture handed to every block during parsing. It is packed and loaded in
	 * onParsingDone and unloaded in dispose.
	 */
	private final BuildableTexture mBuildableTexture;
	private final TextureRegionLibrary mTextureRegionLibrary;

	private final SoundLibrary mSoundLibrary;
	private final FontLibrary mFontLibrary;
	private final PhysicsWorld mPhysicsWorld;

	private final String mUID;
	private final String mLeaderBoardID;
	private final String mName;
	private final int mWidth;
	private final int mHeight;
	/**
	 * Blocks still to be removed before the end countdown starts. Only removals of
	 * non-indestructible blocks decrement it, and removals stop being processed once it reaches
	 * zero.
	 */
	private int mBlockRemoveCount;

	private HUD mHUD;
	private ChangeableText mBlockRemoveCountChangeableText;
	private ScaleModifier mBlockRemoveCountChangeableTextScaleModifier;
	private ChangeableText mEndConditionCountDownChangeableText;
	private ScaleModifier mEndConditionCountDownChangeableTextScaleModifier;

	private final SmoothOverZoomBoundCamera mZoomCamera;
	
	/**
	 * Set when the level fails or finishes; it stops physics stepping, and nothing in this class
	 * clears it again.
	 */
	private boolean mLevelEnded;

	private final ScrollDetector mScrollDetector;
	/**
	 * Left null when multi-touch is unavailable, in which case onSceneTouchEvent feeds only the
	 * scroll detector.
	 */
	private PinchZoomDetector mPinchZoomDetector;
	/**
	 * Camera zoom captured when a pinch begins; pinch factors are applied relative to this value,
	 * not to the running zoom.
	 */
	private float mPinchZoomStartedCameraZoomFactor;
	
	/**
	 * Sound throttles. beginContact clears a flag when it plays that sound, and the timer below
	 * re-arms both flags every second, so each kind of sound plays at most once per second.
	 * Starting false keeps the first second after the handler is registered silent.
	 */
	private boolean mCanPlayImpactSound = false;
	private boolean mCanPlayAnimalSound = false;

	/**
	 * Repeating one-second timer that re-arms both contact-sound flags.
	 */
	private final TimerHandler mCanPlaySoundEnablerTimerHandler = new TimerHandler(1, true, new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			LevelScene.this.mCanPlayImpactSound = true;
			LevelScene.this.mCanPlayAnimalSound = true;
		}
	});
	
	/**
	 * Receives the level outcome, and supplies the level number for the HUD and the episode for
	 * the end sequence.
	 */
	private final ILevelListener mLevelListener;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelScene(final Context pContext, final Attributes pAttributes, final TextureManager pTextureManager, final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, final SoundManager pSoundManager, final SoundLibrary pSoundLibrary,  final SmoothOverZoomBoundCamera pZoomCamera, final float pGFXUpscale, final ILevelListener pLevelListener) {
		// getLayer indices used throughout this class rely on the scene having exactly LAYER_COUNT
		// layers.
		super(LevelScene.LAYER_COUNT);

		this.mContext = pContext;
		
		this.mGFXUpscale = pGFXUpscale;

		this.mRectangleVertexBufferCache = new MultiKeyHashMap<Integer, RectangleVertexBuffer>();

		this.mScrollDetector = new SurfaceScrollDetector(this);
		// Pinch zoom is created only where the Android version supports multi-touch. A
		// MultiTouchException during creation is treated the same as no support.
		if(MultiTouch.isSupportedByAndroidVersion()) {
			try {
				this.mPinchZoomDetector = new PinchZoomDetector(this);
			} catch (final MultiTouchException e) {
				this.mPinchZoomDetector = null;
			}
		} else {
			this.mPinchZoomDetector = null;
		}

		this.mTextureManager = pTextureManager;
		this.mBuildableTexture = new BuildableTexture(1024, 1024, TextureOptions.BILINEAR);
		this.mTextureRegionLibrary = pTextureRegionLibrary;

		this.mSoundLibrary = pSoundLibrary;
		this.mFontLibrary = pFontLibrary;

		// Required attributes throw when absent; the name is optional and may be null.
		this.mUID = SAXUtils.getAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_UID);
		this.mLeaderBoardID = SAXUtils.getAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_LEADERBOARDID);
		this.mName = SAXUtils.getAttribute(pAttributes, TAG_LEVEL_ATTRIBUTE_NAME, null);
		this.mWidth = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_WIDTH);
		this.mHeight = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_HEIGHT);

		this.mBlockRemoveCount = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_BLOCKREMOVECOUNT);

		this.mZoomCamera = pZoomCamera;
		// Must run after mZoomCamera is assigned, because it reads the camera's size and bounds.
		this.initMaxZoomOutFactor();
		this.mLevelListener = pLevelListener;

		// Steps at 60 per second with at most 2 steps per update, sleeping allowed, and 8 velocity
		// and 8 position iterations.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(60, 2, LevelScene.GRAVITY, true, 8, 8);
		this.mPhysicsWorld.setContactListener(this);
		// Forces stay on bodies after each step. This is what keeps the single force applied to
		// antigravity blocks in addBlock acting every step.
		this.mPhysicsWorld.setAutoClearForces(false);

		// initHUD reads mLevelListener and mBlockRemoveCount, so it must come after both are
		// assigned.
		this.initHUD();

		this.initGround();

		this.registerUpdateHandler(this.mCanPlaySoundEnablerTimerHandler);

		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Once the level has ended the world is no longer stepped, so bodies freeze while
				// the listener handles the outcome.
				if(!LevelScene.this.mLevelEnded) {
					LevelScene.this.mPhysicsWorld.onUpdate(pSecondsElapsed);
				}
			}

			@Override
			public void reset() {

			}
		});
		// Runs queued block removals during the scene's update pass, outside the code paths that
		// request them.
		this.registerUpdateHandler(this.mBlockDetachRunnablePoolUpdateHandler);

		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		// Binding keeps routing a pressed block's later events to that block even after the finger
		// leaves it, which is why onAreaTouched can see local coordinates outside the block.
		// Front-to-back traversal offers the topmost block first.
		this.setTouchAreaBindingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void initMaxZoomOutFactor() {
		// Takes the larger of the width and height ratios, so zooming out never shows past the
		// bounds on either axis. For example, a 480x320 camera over 960x480 bounds gives max(0.5,
		// 0.667) = 0.667. Maximum zoom is fixed at 2.
		final float minZoomFactor = Math.max(this.mZoomCamera.getWidth() / this.mZoomCamera.getBoundsWidth(), this.mZoomCamera.getHeight() / this.mZoomCamera.getBoundsHeight());
		this.mZoomCamera.setZoomBoundsEnabled(true);
		this.mZoomCamera.setZoomFactorMin(minZoomFactor);
		this.mZoomCamera.setZoomFactorMax(2);
	}
	
	/**
	 * Must run after every addBlock call, because the blocks are given mBuildableTexture before it
	 * is packed here. A packing failure is only logged, and the texture is loaded regardless.
	 * Camera centering needs the animals to be added already.
	 */
	public void onParsingDone() {
		try {
			this.mBuildableTexture.build(new BlackPawnTextureBuilder(1));
		} catch (final ITextureBuilder.TextureSourcePackingException e) {
			Debug.e(e);
		}
		this.mTextureManager.loadTexture(this.mBuildableTexture);
		this.centerCameraOverAnimals();
	}

	/**
	 * Level size in scene units; the ground sprite and the ground line span this width at this
	 * height.
	 */
	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public String getName() {
		return this.mName;
	}

	public String getUID() {
		return this.mUID;
	}

	public String getLeaderBoardID() {
		return mLeaderBoardID;
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void preSolve(final Contact pContact) {
		
	}
	
	/**
	 * Only contact begin is handled; pre-solve, post-solve and end-contact need no work.
	 */
	@Override
	public void postSolve(final Contact pContact) {
		
	}
	
	/**
	 * Reads user data from both bodies to find animals. In this class only the ground line and
	 * revolute anchor bodies are created without user data, so an animal contacting either one
	 * fails the level.
	 */
	@Override
	public void beginContact(final Contact pContact) {
		final Fixture fixtureA = pContact.getFixtureA();
		final Body bodyA = fixtureA.getBody();
		final Object userDataA = bodyA.getUserData();

		final Fixture fixtureB = pContact.getFixtureB();
		final Body bodyB = fixtureB.getBody();
		final Object userDataB = bodyB.getUserData();

		final boolean animalA = userDataA != null && userDataA instanceof AnimalEntity;
		final boolean animalB = userDataB != null && userDataB instanceof AnimalEntity;

		// The flag is cleared before playing, so only the first contact in each one-second window
		// makes a sound. Body A's animal is preferred when both bodies are animals.
		if(this.mCanPlayAnimalSound) {
			this.mCanPlayAnimalSound = false;
			if(animalA) {
				this.mSoundLibrary.get(((AnimalEntity)userDataA).getType().getRandomSoundID()).play();
			} else if(animalB) {
				this.mSoundLibrary.get(((AnimalEntity)userDataB).getType().getRandomSoundID()).play();
			}
		}

		if(this.mCanPlayImpactSound) {
			this.mCanPlayImpactSound = false;
			this.mSoundLibrary.get(SoundLibraryConstants.BLOCK_IMPACT_ID).play();
		}
		
		// Both orderings are checked because Box2D does not fix which fixture is A and which is B.
		if(animalA && userDataB == null) {
			this.postLevelFailed(R.string.ingame_level_failed_animal_on_ground);
		}
		if(animalB && userDataA == null) {
			this.postLevelFailed(R.string.ingame_level_failed_animal_on_ground);
		}
	}
	
	@Override
	public void endContact(final Contact pContact) {
		
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Exceptions from the detectors are reported through FirebaseCrash instead of being
		// thrown. The method always returns true, consuming every scene touch.
		try {
			if(this.mPinchZoomDetector != null) {
				this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);
	
				// While pinching, scrolling is disabled so two fingers do not also pan the camera.
				// It is re-enabled only on a fresh ACTION_DOWN, so the fingers left over from a
				// pinch cannot start a scroll.
				if(this.mPinchZoomDetector.isZooming()){
					this.mScrollDetector.setEnabled(false);
				} else {
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
						this.mScrollDetector.setEnabled(true);
					}
					this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
				}
			} else {
				this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} catch(final Exception pException) {
			FirebaseCrash.report(pException);
		}
		
		return true;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Only a finger release removes a block. The block must be flagged as touched, and the
		// release must land inside its bounds grown by TOUCH_OUTSET on every side. For a 40x20
		// block, local x must be greater than -10 and less than 50.
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_UP:
				if(pTouchArea instanceof BlockEntity) {
					final BlockEntity blockEntity = (BlockEntity) pTouchArea;
					if(blockEntity.isTouched()){
						if((pTouchAreaLocalX + LevelScene.TOUCH_OUTSET > 0) && (pTouchAreaLocalY + LevelScene.TOUCH_OUTSET > 0) && (pTouchAreaLocalX - LevelScene.TOUCH_OUTSET < blockEntity.getWidth())
								&& (pTouchAreaLocalY - LevelScene.TOUCH_OUTSET < blockEntity.getHeight())) {

							// The flag is cleared first, so a repeated release cannot queue the
							// same block again.
							blockEntity.setTouched(false);
							this.removeBlock(blockEntity);
						}
					}
				}
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void onScroll(final ScrollDetector pScrollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {
		// Dividing by zoom makes the pan follow the finger in scene units. At zoom 2, a 100-pixel
		// drag moves the center 50 units, opposite to the drag direction.
		final float zoomFactor = this.mZoomCamera.getZoomFactor();
		this.mZoomCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
	}

	@Override
	public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent) {
		// Zoom bounds are lifted for the whole gesture and restored in onPinchZoomFinished, so
		// intermediate factors are not clamped.
		this.mZoomCamera.setZoomBoundsEnabled(false);
		this.mPinchZoomStartedCameraZoomFactor = this.mZoomCamera.getZoomFactor();
	}

	@Override
	public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
		// Zoom is relative to the factor at pinch start. Starting at 1.5 with a pinch factor of
		// 0.8 gives 1.2.
		this.mZoomCamera.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
	}

	@Override
	public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
		this.mZoomCamera.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor * pZoomFactor);
		this.mZoomCamera.setZoomBoundsEnabled(true);
	}

	/**
	 * Doubles the current factor; zoomOut halves it. Both go through setZoomFactor while zoom
	 * bounds are enabled unless a pinch is in progress.
	 */
	public void zoomIn() {
		this.mZoomCamera.setZoomFactor(this.mZoomCamera.getZoomFactor() * 2.0f);
	}

	public void zoomOut() {
		this.mZoomCamera.setZoomFactor(this.mZoomCamera.getZoomFactor() * 0.5f);
	}
	
	/**
	 * Centers the camera on the mean of the animal centers. For example, animals centered at
	 * (100,50) and (300,150) give (200,100). Every child of the animals layer is cast to
	 * AnimalEntity, so only animals may be attached there.
	 */
	private void centerCameraOverAnimals() {
		final Layer animalsLayer = this.getLayer(LAYER_ANIMALS);
		float total_x = 0, total_y = 0;
		final int animalCount = animalsLayer.getChildCount();
		for(int i = animalCount - 1; i >= 0; i--) {
			final AnimalEntity animalEntity = (AnimalEntity) animalsLayer.getChild(i);
			total_x += animalEntity.getX() + (animalEntity.getWidth() * 0.5f);
			total_y += animalEntity.getY() + (animalEntity.getHeight() * 0.5f);
		}
		this.mZoomCamera.setCenter(total_x / animalCount, total_y / animalCount);
	}

	/**
	 * Builds the HUD from font 0 with all scales divided by mGFXUpscale. Each of the two count
	 * texts gets a one-second ScaleModifier from 1.5 to 1 (before the upscale division), which the
	 * update methods replay as a pulse.
	 */
	private void initHUD() {
		final Font hudFont = this.mFontLibrary.get(0);

		this.mHUD = new HUD();
		this.mZoomCamera.setHUD(this.mHUD);
		
		final Layer hudLayer = this.mHUD.getBottomLayer();

		final Text levelLabelText = new Text(5, 0, hudFont, this.mContext.getString(R.string.ingame_hud_level, this.mLevelListener.getLevel()));
		levelLabelText.setScale(0.75f / this.mGFXUpscale);
		levelLabelText.setScaleCenter(0, 0);
		levelLabelText.setColor(0.6117647f, 0.80784315f, 0.19215687f);

		// Starts hidden and showing the full countdown; updateEndConditionCountDown reveals it.
		this.mEndConditionCountDownChangeableText = new ChangeableText(0, 0, hudFont, String.valueOf(ENDCONDITION_COUNTDOWN_DURATION));
		this.mHUD.centerShapeInCameraHorizontally(this.mEndConditionCountDownChangeableText);
		this.mEndConditionCountDownChangeableText.setColor(0.8f, 0.18039216f, 0.18039216f);
		this.mEndConditionCountDownChangeableText.setVisible(false);
		this.mEndConditionCountDownChangeableText.setScale(1 / this.mGFXUpscale);
		this.mEndConditionCountDownChangeableText.setScaleCenter(this.mEndConditionCountDownChangeableText.getScaleCenterX(), 0);
		this.mEndConditionCountDownChangeableTextScaleModifier = new ScaleModifier(1, 1.5f / this.mGFXUpscale, 1 / this.mGFXUpscale);

		final Text blocksToRemoveLabelText = new Text(0, 0, hudFont, this.mContext.getString(R.string.ingame_hud_blocks_to_remove));
		blocksToRemoveLabelText.setScale(0.75f / this.mGFXUpscale);
		// Scaling about the top-right corner keeps the label's right edge fixed at 10 pixels from
		// the camera's right side.
		blocksToRemoveLabelText.setScaleCenter(blocksToRemoveLabelText.getWidth(), 0);
		blocksToRemoveLabelText.setPosition(this.mZoomCamera.getWidth() - blocksToRemoveLabelText.getWidth() - 10, 0);
		blocksToRemoveLabelText.setColor(0.6117647f, 0.80784315f, 0.19215687f);

		this.mBlockRemoveCountChangeableText = new ChangeableText(0, 0, hudFont, String.valueOf(this.mBlockRemoveCount));
		this.mBlockRemoveCountChangeableText.setPosition(this.mZoomCamera.getWidth() - this.mBlockRemoveCountChangeableText.getWidth() - 2, blocksToRemoveLabelText.getHeight() / 2.666666666666666f / this.mGFXUpscale);
		this.mBlockRemoveCountChangeableText.setColor(0.8f, 0.18039216f, 0.18039216f);
		this.mBlockRemoveCountChangeableText.setScale(1 / this.mGFXUpscale);
		// The right-edge scale center keeps the number right-aligned while it pulses;
		// updateBlockRemoveCountChangeableText reapplies it after each text change.
		this.mBlockRemoveCountChangeableText.setScaleCenter(this.mBlockRemoveCountChangeableText.getWidth(), 0);
		this.mBlockRemoveCountChangeableTextScaleModifier = new ScaleModifier(1, 1.5f / this.mGFXUpscale, 1 / this.mGFXUpscale);

		hudLayer.attachChild(levelLabelText);
		hudLayer.attachChild(this.mBlockRemoveCountChangeableText);
		hudLayer.attachChild(this.mEndConditionCountDownChangeableText);
		hudLayer.attachChild(blocksToRemoveLabelText);
	}

	/**
	 * The visible sprite is placed so its top sits GROUND_HEIGHT minus GROUND_EARTH_DEPTH above
	 * the level bottom. The physics ground is a separate line body at y = mHeight, and this line
	 * is the body animals must not touch.
	 */
	private void initGround() {
		final TextureRegion groundTextureRegion = this.mTextureRegionLibrary.get(TextureRegionLibraryConstants.GROUND_ID);

		final Layer groundLayer = this.getLayer(LAYER_GROUND);
		groundLayer.attachChild(new Sprite(0, this.mHeight - GROUND_HEIGHT + GROUND_EARTH_DEPTH, this.mWidth, GROUND_HEIGHT, groundTextureRegion));

		// Sets the region width to the level width in upscaled texture pixels.
		groundTextureRegion.setWidth(Math.round(this.mWidth * this.mGFXUpscale));

		final Line groundLine = new Line(0, this.mHeight, this.mWidth, this.mHeight);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, groundLine, LevelScene.FIXTUREDEF_GROUND);
	}

	/**
	 * Type defaults to normal and revolute defaults to false; width and height are required.
	 */
	public void addBlock(final Attributes pAttributes) {
		final BlockType blockType = BlockType.fromString(SAXUtils.getAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_TYPE, TAG_BLOCK_ATTRIBUTE_TYPE_VALUE_NORMAL));
		final boolean revolute = SAXUtils.getBooleanAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_REVOLUTE, false);
		final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_WIDTH);
		final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_HEIGHT);

		// On a cache miss, a static-draw buffer is created, sized, loaded, and cached under
		// (width, height) for later blocks of that size.
		final RectangleVertexBuffer cachedBlockVertexBuffer = this.mRectangleVertexBufferCache.get(width, height);

		final RectangleVertexBuffer blockVertexBuffer;
		if(cachedBlockVertexBuffer != null) {
			blockVertexBuffer = cachedBlockVertexBuffer;
		} else {
			blockVertexBuffer = new RectangleVertexBuffer(GLES20.GL_STATIC_DRAW);
			blockVertexBuffer.update(width, height);

			BufferObjectManager.getActiveInstance().loadBufferObject(blockVertexBuffer);

			this.mRectangleVertexBufferCache.put(new MultiKey<Integer>(width, height), blockVertexBuffer);			
		}

		// The block receives the shared buildable texture, which onParsingDone later packs and
		// loads.
		final BlockEntity blockEntity = BlockEntity.create(pAttributes, this.mBuildableTexture, 1.0f, blockVertexBuffer);

		final Body blockBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, blockEntity, LevelUtils.getBlockBodyTypeFromAttributes(pAttributes), blockType.getFixtureDef());
		// User data links the body back to its entity; beginContact uses it to tell animals from
		// other bodies.
		blockBody.setUserData(blockEntity);
		blockEntity.setBody(blockBody);

		if(revolute) {
			// Speed is given in degrees and converted to radians. Pivot offsets are relative to
			// the block's top-left and default to its center. A block at (100,200) sized 60x20
			// with no offsets pivots at (130,210).
			final float revoluteSpeed = MathUtils.degToRad(SAXUtils.getFloatAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_REVOLUTESPEED, 0));
			final float revoluteTorque = SAXUtils.getFloatAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_REVOLUTETORQUE, 0);
			final float revoluteCenterX = blockEntity.getX() + SAXUtils.getFloatAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_REVOLUTECENTERX, blockEntity.getWidth() * 0.5f);
			final float revoluteCenterY = blockEntity.getY() + SAXUtils.getFloatAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_REVOLUTECENTERY, blockEntity.getHeight() * 0.5f);

			final Rectangle anchor = new Rectangle(revoluteCenterX, revoluteCenterY, 0, 0);
			// The anchor is a zero-size static sensor body at the pivot point, and the joint
			// attaches the block to it.
			final Body anchorBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, anchor, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(10, 0.2f, 0.5f, true));

			final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
			revoluteJointDef.initialize(anchorBody, blockBody, anchorBody.getWorldCenter());

			// A nonzero speed turns on the motor, driving at that speed up to the given torque. At
			// zero speed the block swings freely, slowed by linear and angular damping of 1.
			final boolean motor = revoluteSpeed != 0;
			if(motor) {
				revoluteJointDef.enableMotor = motor;
				revoluteJointDef.motorSpeed = revoluteSpeed;
				revoluteJointDef.maxMotorTorque = revoluteTorque;
			} else {
				blockBody.setLinearDamping(1);
				blockBody.setAngularDamping(1);
			}

			final RevoluteJoint revoluteJoint = (RevoluteJoint) this.mPhysicsWorld.createJoint(revoluteJointDef);
			// The joint and its anchor are stored so the block's removal can destroy both.
			blockEntity.setRevoluteJoint(revoluteJoint, anchorBody);
		}

		final PhysicsConnector blockPhysicsConnector;
		// Antigravity blocks receive their force once, with value -2g times mass; for mass 2 that
		// is (0, about -39.2). The force persists because auto-clearing is off. Sleeping is
		// disabled so the body never sleeps while that force is meant to act.
		if(blockType == BlockType.ANTIGRAVITY) {
			blockBody.setLinearDamping(1);
			blockBody.setSleepingAllowed(false);
			LevelScene.ANTIGRAVITY_TMP.set(LevelScene.ANTIGRAVITY);
			blockBody.applyForce(LevelScene.ANTIGRAVITY_TMP.mul(blockBody.getMass()), blockBody.getWorldCenter());

			blockPhysicsConnector = new PhysicsConnector(blockEntity, blockBody, true, true){
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					// An antigravity block is removed once its top goes above -100. Other blocks
					// are removed below mHeight + 100. These removals count toward
					// mBlockRemoveCount like taps, unless the block is indestructible.
					if(mShape.getY() < -LevelScene.OUTSIDE_OF_LEVEL_DISTANCE) {
						LevelScene.this.removeBlock(blockEntity);
					}
				}
			};
		} else {
			blockPhysicsConnector = new PhysicsConnector(blockEntity, blockBody, true, true){
				@Override
				public void onUpdate(final float pSecondsElapsed) {
					super.onUpdate(pSecondsElapsed);
					if(mShape.getY() > LevelScene.this.mHeight + LevelScene.OUTSIDE_OF_LEVEL_DISTANCE) {
						LevelScene.this.removeBlock(blockEntity);
					}
				}
			};
		}
		this.mPhysicsWorld.registerPhysicsConnector(blockPhysicsConnector);
		blockEntity.setPhysicsConnector(blockPhysicsConnector);

		this.getLayer(LAYER_BLOCKS).attachChild(blockEntity);

		// Indestructible blocks are not touch areas, so they can't be tapped away, though they can
		// still leave the level and be queued for removal.
		if(blockEntity.getType() != BlockType.INDESTRUCTIBLE) {
			this.registerTouchArea(blockEntity);
		}
	}
	
	public void removeAllBlocks() {
		// Every 0.8 seconds, removes one block as chosen by RemoveAllBlocksTimerCallback.
		this.registerUpdateHandler(new RemoveAllBlocksTimerHandler(0.8f));
	}
	
	private void removeBlock(final BlockEntity pBlockEntity) {
		// Only queues the block. Detaching it and destroying its bodies happen on the next scene
		// update through the pool handler, which makes this callable from physics connector
		// updates and touch handling.
		final BlockDetachRunnablePoolItem blockDetachRunnablePoolItem = this.mBlockDetachRunnablePoolUpdateHandler.obtainPoolItem();
		blockDetachRunnablePoolItem.setEntity(pBlockEntity);
		this.mBlockDetachRunnablePoolUpdateHandler.postPoolItem(blockDetachRunnablePoolItem);
	}

	/**
	 * Naive explosion implementation
	 */
	public void explodeBlock(final BlockEntity pBlockEntity) {
		// Applies an impulse to every block and animal body, directed away from the exploding
		// body's center. The vector of length d is multiplied by 10 times mass over d squared, so
		// the magnitude is 10 times mass over d. An exploding mass of 2 pushes a body 4 units away
		// with impulse 5.
		final Layer blocksLayer = this.getLayer(LAYER_BLOCKS);
		final Layer animalsLayer = this.getLayer(LAYER_ANIMALS);

		final Body explosionBody = pBlockEntity.getBody();
		final float explosionBodyMass = explosionBody.getMass();
		final Vector2 explosionBodyWorldCenter = explosionBody.getWorldCenter();
		// One pooled vector is reused for every body and returned to the pool at the end.
		final Vector2 impulseVector = Vector2Pool.obtain();
		for(int i = blocksLayer.getChildCount() - 1; i >= 0; i--) {
			final Body blockBody = ((BlockEntity)blocksLayer.getChild(i)).getBody();
			final Vector2 blockBodyWorldCenter = blockBody.getWorldCenter();
			impulseVector.x = blockBodyWorldCenter.x - explosionBodyWorldCenter.x;
			impulseVector.y = blockBodyWorldCenter.y - explosionBodyWorldCenter.y;
			final float distanceSquared = impulseVector.len2();
			impulseVector.mul(EXPLOSION_IMPULSE_FACTOR * explosionBodyMass / distanceSquared);

			blockBody.applyLinearImpulse(impulseVector, blockBodyWorldCenter);
		} 
		for(int i = animalsLayer.getChildCount() - 1; i >= 0; i--) {
			final Body animalBody = ((AnimalEntity)animalsLayer.getChild(i)).getBody();
			final Vector2 animalBodyWorldCenter = animalBody.getWorldCenter();
			impulseVector.x = animalBodyWorldCenter.x - explosionBodyWorldCenter.x;
			impulseVector.y = animalBodyWorldCenter.y - explosionBodyWorldCenter.y;
			final float distanceSquared = impulseVector.len2();
			impulseVector.mul(EXPLOSION_IMPULSE_FACTOR * explosionBodyMass / distanceSquared);

			animalBody.applyLinearImpulse(impulseVector, animalBodyWorldCenter);
		}
		Vector2Pool.recycle(impulseVector);
	}

	/**
	 * Type, x and y are required. The body is a dynamic polygon built from the type's vertices,
	 * and its user data marks it as an animal for beginContact.
	 */
	public void addAnimal(final Attributes pAttributes){
		final AnimalType animalType = AnimalType.fromString(SAXUtils.getAttributeOrThrow(pAttributes, TAG_ANIMAL_ATTRIBUTE_TYPE));
		final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ANIMAL_ATTRIBUTE_X);
		final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ANIMAL_ATTRIBUTE_Y);

		final AnimalEntity animalEntity = new AnimalEntity(x, y, animalType, this.mTextureRegionLibrary);

		final Body animalBody = PhysicsFactory.createPolygonBody(this.mPhysicsWorld, animalEntity, animalType.getBodyVertices(),	BodyDef.BodyType.DynamicBody, animalType.getFixtureDef());
		animalBody.setUserData(animalEntity);
		animalEntity.setBody(animalBody);
		
		final PhysicsConnector animalPhysicsConnector = new PhysicsConnector(animalEntity, animalBody, true, true){
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// An animal sinking more than OUTSIDE_OF_LEVEL_DISTANCE below the level bottom
				// fails the level.
				if(mShape.getY() > LevelScene.this.mHeight + LevelScene.OUTSIDE_OF_LEVEL_DISTANCE) {
					LevelScene.this.postLevelFailed(R.string.ingame_level_failed_animal_fallen_off_screen);
				}
			}
		};
		this.mPhysicsWorld.registerPhysicsConnector(animalPhysicsConnector);
		animalEntity.setPhysicsConnector(animalPhysicsConnector);

		this.getLayer(LAYER_ANIMALS).attachChild(animalEntity);
	}

	/**
	 * After the text changes width, it is right-aligned again using camera width times zoom.
	 * Clearing and then resetting the modifier restarts the pulse from its start instead of
	 * stacking a second copy.
	 */
	public void updateBlockRemoveCountChangeableText() {
		this.mBlockRemoveCountChangeableText.setText(String.valueOf(this.mBlockRemoveCount));
		this.mBlockRemoveCountChangeableText.setScaleCenter(this.mBlockRemoveCountChangeableText.getWidth(), 0);
		this.mBlockRemoveCountChangeableText.setPosition(this.mZoomCamera.getWidth() * this.mZoomCamera.getZoomFactor() - this.mBlockRemoveCountChangeableText.getWidth() - 2, this.mBlockRemoveCountChangeableText.getY());
		this.mBlockRemoveCountChangeableText.clearEntityModifiers();
		this.mBlockRemoveCountChangeableTextScaleModifier.reset();
		this.mBlockRemoveCountChangeableText.registerEntityModifier(this.mBlockRemoveCountChangeableTextScaleModifier);
	}
	
	/**
	 * Each call shows the text, sets the seconds left and restarts the pulse. At zero it schedules
	 * the finish: for the VALENTINESDAY episode, hearts appear and the finish follows after 5
	 * seconds; otherwise it follows after 1 second.
	 */
	public void updateEndConditionCountDown(final int pEndConditionCountDownSecondsLeft) {
		this.mEndConditionCountDownChangeableText.setVisible(true);
		this.mEndConditionCountDownChangeableText.setText(String.valueOf(pEndConditionCountDownSecondsLeft));
		this.mEndConditionCountDownChangeableText.setScaleCenter(this.mEndConditionCountDownChangeableText.getScaleCenterX(), 0);
		this.mEndConditionCountDownChangeableTextScaleModifier.reset();
		this.mEndConditionCountDownChangeableText.registerEntityModifier(this.mEndConditionCountDownChangeableTextScaleModifier);
		
		if(pEndConditionCountDownSecondsLeft == 0) {
			if(this.mLevelListener.getEpisode() == Episode.VALENTINESDAY) {
				this.addHeartParticleSystemsOverChicks();
				this.registerUpdateHandler(new TimerHandler(5, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						LevelScene.this.postLevelFinished();
					}
				}));
			} else {				
				this.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						LevelScene.this.postLevelFinished();
					}
				}));
			}
		}
	}
	
	/**
	 * Gives each chick or female chick a heart emitter on the overlay layer, placed 16 left of and
	 * 21 above its scene center. Each emitter spawns 2 particles per second with at most 5 alive.
	 */
	private void addHeartParticleSystemsOverChicks() {
		final Layer animalLayer = this.getLayer(LAYER_ANIMALS);
		for(int i = 0; i < animalLayer.getChildCount(); i++) {
			final AnimalEntity animalEntity = (AnimalEntity) animalLayer.getChild(i);
			if(animalEntity.getType() == AnimalType.CHICK || animalEntity.getType() == AnimalType.CHICK_FEMALE) {
				final float[] sceneCenterCoordinates = animalEntity.getSceneCenterCoordinates();
				final float particleSystem_x = sceneCenterCoordinates[0];
				final float particleSystem_y = sceneCenterCoordinates[1];
				
				final ParticleSystem heartParticleSystem = new ParticleSystem(
						new PointParticleEmitter(particleSystem_x - 16, particleSystem_y - 16 - 5),
						2, 2, 5, this.mTextureRegionLibrary.get(TextureRegionLibraryConstants.HEART_ID));

					// Each particle scales from 0 to 0.5 over its first 2 seconds and fades in to
					// alpha 0.9 over its first second. It drifts with x velocity between -6 and 6
					// and upward y velocity of 10 to 15.
					heartParticleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(0, 0.5f, 0, 2));
					heartParticleSystem.addParticleModifier(new AlphaModifier(0, 0.9f, 0, 1));
					
					heartParticleSystem.addParticleInitializer(new VelocityInitializer(-6, 6, -10, -15));
				
				final Layer overlayLayer = this.getLayer(LAYER_OVERLAY);
				overlayLayer.attachChild(heartParticleSystem);
			}
		}
	}
	
	/**
	 * Driven by a repeating one-second TimerHandler registered when the block target is met. Each
	 * tick decrements the count and refreshes the display. With a duration of 3, the display shows
	 * 3, then 2, 1 and 0, and the zero call schedules the finish.
	 */
	public class EndConditionCountDown implements ITimerCallback {
		/**
		 * Counts down to 0 from the value the countdown text shows first.
		 */
		private int mSecondsLeft = ENDCONDITION_COUNTDOWN_DURATION;

		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			if(this.mSecondsLeft > 0) {
				this.mSecondsLeft--;
				LevelScene.this.updateEndConditionCountDown(this.mSecondsLeft);

				if(this.mSecondsLeft == 0) {
					// Turning off auto-reset stops the timer after the zero tick, so no further
					// updates arrive.
					pTimerHandler.setAutoReset(false);
				}
			}
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	private void postLevelFailed(final int pStringResourceID) {
		// The flag is set immediately so physics stops on the next update. The listener is called
		// later through postRunnable, not from inside a contact callback or a physics step.
		this.mLevelEnded = true;
		this.postRunnable(new Runnable(){
			@Override
			public void run() {
				LevelScene.this.mLevelListener.onLevelFailed(pStringResourceID);
			}
		});
	}
	
	private void postLevelFinished() {
		// Same handoff as postLevelFailed, reporting a finish instead.
		this.mLevelEnded = true;
		this.postRunnable(new Runnable(){
			@Override
			public void run() {
				LevelScene.this.mLevelListener.onLevelFinished();
			}
		});
	}
	
	/**
	 * Releases the block texture and the Box2D world; the scene must not be updated after this.
	 */
	public void dispose() {
		this.mTextureManager.unloadTexture(this.mBuildableTexture);
		this.mPhysicsWorld.dispose();
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private final RunnablePoolUpdateHandler<BlockDetachRunnablePoolItem> mBlockDetachRunnablePoolUpdateHandler = new RunnablePoolUpdateHandler<BlockDetachRunnablePoolItem>() {
		// Allocates detach items on demand for removeBlock; it is registered as an update handler
		// in the constructor.
		@Override
		protected BlockDetachRunnablePoolItem onAllocatePoolItem() {
			return new BlockDetachRunnablePoolItem();
		}
	};

	public class BlockDetachRunnablePoolItem extends EntityDetachRunnablePoolItem {
		@Override
		public void run() {
			// Once mBlockRemoveCount is zero, every later removal request is ignored, including
			// blocks that leave the level. The destroyed flag drops a block queued twice, for
			// example by a tap and a fall.
			if(LevelScene.this.mBlockRemoveCount > 0){
				final BlockEntity blockEntity = (BlockEntity)this.mEntity;
				final BlockType blockType = blockEntity.getType();
				if(!blockEntity.isDestroyed()) {
					blockEntity.setDestroyed(true);
					// The base run detaches the entity from the scene before its physics parts are
					// torn down.
					super.run();
					
					switch(blockType) {
						case EXPLODE:
							LevelScene.this.mSoundLibrary.get(SoundLibraryConstants.BLOCK_EXPLODE_ID).play();
							break;
						default:
							LevelScene.this.mSoundLibrary.get(SoundLibraryConstants.BLOCK_REMOVE_ID).play();
							break;
					}

					LevelScene.this.unregisterTouchArea(blockEntity);

					// The explosion reads the block's body, so it goes off before that body is destroyed.
					if(blockType == BlockType.EXPLODE) {						
						LevelScene.this.explodeBlock(blockEntity);
					}

					// The joint is destroyed before its anchor body and the block body, and the
					// connector is unregistered before the block body is destroyed.
					if(blockEntity.getRevoluteJoint() != null) {
						LevelScene.this.mPhysicsWorld.destroyJoint(blockEntity.getRevoluteJoint());
						LevelScene.this.mPhysicsWorld.destroyBody(blockEntity.getRevoluteJointAnchorBody());
					}
					LevelScene.this.mPhysicsWorld.unregisterPhysicsConnector(blockEntity.getPhysicsConnector());
					LevelScene.this.mPhysicsWorld.destroyBody(blockEntity.getBody());
					
					if(blockType != BlockType.INDESTRUCTIBLE) {
						LevelScene.this.mBlockRemoveCount--;

						LevelScene.this.updateBlockRemoveCountChangeableText();
						
						// When the target is reached, the one-second countdown timer is registered
						// and the full duration is shown at once.
						if(LevelScene.this.mBlockRemoveCount == 0) {
							LevelScene.this.registerUpdateHandler(new TimerHandler(1, true, LevelScene.this.new EndConditionCountDown()));
							LevelScene.this.updateEndConditionCountDown(ENDCONDITION_COUNTDOWN_DURATION);
						}
					}
				}
			}
		}
	}

	/**
	 * Repeating timer that drives RemoveAllBlocksTimerCallback at the given interval.
	 */
	public class RemoveAllBlocksTimerHandler extends TimerHandler {
		public RemoveAllBlocksTimerHandler(final float pTimerSeconds) {
			super(pTimerSeconds, true, new RemoveAllBlocksTimerCallback());
		}
	}

	public class RemoveAllBlocksTimerCallback implements ITimerCallback {
		/**
		 * Picks a random block. If it is indestructible, the callback removes the last
		 * destructible block in the layer instead, and if none remain it removes nothing that
		 * tick. The timer is unregistered only when the blocks layer is empty. Because removal is
		 * queued, two ticks may pick a block still waiting to be detached; the destroyed flag
		 * makes the second request do nothing.
		 */
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			final Layer blocksLayer = LevelScene.this.getLayer(LAYER_BLOCKS);
			final int blockCount = blocksLayer.getChildCount();
			if(blockCount > 0) {
				final BlockEntity randomBlockEntity = (BlockEntity)blocksLayer.getChild(MathUtils.random(0, blockCount-1));
				if(randomBlockEntity.getType() == BlockType.INDESTRUCTIBLE) {
					for(int i = blockCount - 1; i >= 0; i--) {
						final BlockEntity blockEntity = (BlockEntity)blocksLayer.getChild(i);
						if(blockEntity.getType() != BlockType.INDESTRUCTIBLE) {
							LevelScene.this.removeBlock(blockEntity);
							return;
						}
					}
				} else {
					LevelScene.this.removeBlock(randomBlockEntity);
				}
			} else {
				LevelScene.this.unregisterUpdateHandler(pTimerHandler);
			}
		}
	}
}
