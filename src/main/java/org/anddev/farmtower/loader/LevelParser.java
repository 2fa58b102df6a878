/*
 * Acts as the SAX content handler that builds one LevelScene from level XML. The opening level
 * element creates the scene from its attributes, and each animal and block element adds to that
 * scene. Closing the level element tells the scene that parsing is done. The scene is read back
 * through getLevelScene after the parse returns.
 */
package org.anddev.farmtower.loader;

import android.content.Context;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.farmtower.entity.LevelScene;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.anddev.farmtower.util.ILevelListener;
import org.anddev.farmtower.util.SmoothOverZoomBoundCamera;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelParser extends DefaultHandler implements LevelConstants {
	// ===========================================================
	// Fields
	// ===========================================================

	private final Context mContext;
	private final TextureManager mTextureManager;
	private final TextureRegionLibrary mTextureRegionLibrary;
	private final FontLibrary mFontLibrary;
	private final SoundManager mSoundManager;
	private final SoundLibrary mSoundLibrary;
	private final SmoothOverZoomBoundCamera mZoomCamera;
	private final float mGFXUpscale;
	private final ILevelListener mLevelListener;

	private boolean mInMap;
	private boolean mInBlock;
	private boolean mInAnimal;
	private boolean mInCannon;

	/**
	 * Stays null until a level element starts, so a document without one yields a null scene from
	 * getLevelScene.
	 */
	private LevelScene mLevelScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelParser(final Context pContext, final TextureManager pTextureManager, final TextureRegionLibrary pTextureRegionLibrary, final FontLibrary pFontLibrary, final SoundManager pSoundManager, final SoundLibrary pSoundLibrary, final SmoothOverZoomBoundCamera pZoomCamera, final float pGFXUpscale, final ILevelListener pLevelListener) {
		this.mContext = pContext;
		this.mTextureManager = pTextureManager;
		this.mTextureRegionLibrary = pTextureRegionLibrary;
		this.mFontLibrary = pFontLibrary;
		this.mSoundManager = pSoundManager;
		this.mSoundLibrary = pSoundLibrary;
		this.mZoomCamera = pZoomCamera;
		this.mGFXUpscale = pGFXUpscale;
		this.mLevelListener = pLevelListener;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	LevelScene getLevelScene() {
		// Package-private, so only classes in this package can fetch the result. The scene is
		// complete only after the closing level element has triggered onParsingDone.
		return this.mLevelScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
		// The level element must come before any animal or block, because those branches call into
		// mLevelScene, which is created only here. A second level element would replace the first
		// scene.
		if (pLocalName.equals(TAG_LEVEL)) {
			this.mInMap = true;
			this.mLevelScene = new LevelScene(this.mContext, pAttributes, this.mTextureManager, this.mTextureRegionLibrary, this.mFontLibrary, this.mSoundManager, this.mSoundLibrary, this.mZoomCamera, this.mGFXUpscale, this.mLevelListener);
		} else if (pLocalName.equals(TAG_ANIMAL)) {
			this.mInAnimal = true;
			this.mLevelScene.addAnimal(pAttributes);
		} else if (pLocalName.equals(TAG_BLOCK)) {
			this.mInBlock = true;
			this.mLevelScene.addBlock(pAttributes);
		} else {
			// Any element name other than level, animal or block aborts parsing. Because this is
			// not a SAXException, LevelLoader does not turn it into a null result.
			throw new IllegalArgumentException("Unexpected tag: '" + pLocalName + "'.");
		}
	}

	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
		if (pLocalName.equals(TAG_LEVEL)) {
			this.mInMap = false;
			// Finalises the scene only here, because animals and blocks are nested inside the
			// level element and have all been added by the time it closes.
			this.mLevelScene.onParsingDone();
		} else if (pLocalName.equals(TAG_ANIMAL)) {
			this.mInAnimal = false;
		} else if (pLocalName.equals(TAG_BLOCK)) {
			this.mInBlock = false;
		} else {
			throw new IllegalArgumentException("Unexpected tag: '" + pLocalName + "'.");
		}
	}
}
