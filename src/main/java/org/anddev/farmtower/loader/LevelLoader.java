/*
 * Turns a level's XML description into a LevelScene. The episode-and-level overload builds an
 * asset path, opens it, and passes the stream to the stream overload. That overload runs a
 * namespace-aware SAX parse with a fresh LevelParser and returns the scene the parser built. The
 * loader only holds the engine resources and listener that each parser needs, so one loader can
 * serve many loads in a row. The stream passed in is closed on every exit path, including
 * failures.
 */
package org.anddev.farmtower.loader;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;
import org.anddev.andengine.util.StringUtils;
import org.anddev.farmtower.entity.LevelScene;
import org.anddev.farmtower.util.ILevelListener;
import org.anddev.farmtower.util.SmoothOverZoomBoundCamera;
import org.anddev.farmtower.util.constants.Constants;
import org.anddev.farmtower.util.constants.Episode;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LevelLoader {
	// ===========================================================
	// Fields
	// ===========================================================

	private final Context mContext;
	/**
	 * Engine resources, camera, scale factor and listener are kept only to be passed unchanged to
	 * each LevelParser, and through it into the LevelScene.
	 */
	private final TextureManager mTextureManager;
	private final TextureRegionLibrary mTextureRegionLibrary;
	private final FontLibrary mFontLibrary;
	private final SoundManager mSoundManager;
	private final SoundLibrary mSoundLibrary;
	private final SmoothOverZoomBoundCamera mZoomCamera;
	private final float mGFXUpscale;
	private final ILevelListener mLevelListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelLoader(Context pContext, TextureManager pTextureManager, TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary, SoundManager pSoundManager, SoundLibrary pSoundLibrary, SmoothOverZoomBoundCamera pZoomCamera, float pGFXUpscale, ILevelListener pLevelListener) {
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
	// Methods
	// ===========================================================

	public LevelScene load(final Episode pEpisode, final int pLevel) throws IOException {
		// Level numbers are zero-padded to two digits. Episode level 7 resolves to the episode
		// directory, the episode ID, a slash, the level directory and then "07.lvl".
		final String levelFilename = Constants.ASSETS_EPISODE_DIRECTORY + pEpisode.getID() + "/" + Constants.ASSETS_LEVEL_DIRECTORY + StringUtils.padFront(String.valueOf(pLevel), '0', 2) + ".lvl";
		// If the asset cannot be opened, IOException goes straight to the caller. Once the asset
		// is open, the other overload owns the stream and closes it.
		return this.load(this.mContext.getAssets().open(levelFilename));
	}

	public LevelScene load(final InputStream pInputStream) throws IOException {
		try {
			/* Create a new SAXParserFactory. */
			final SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes SAX report the local name of each element, which is the
			// name LevelParser compares against its tag constants.
			spf.setNamespaceAware(true);

			/* Create a new SAXParser. */
			final SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			final XMLReader xr = sp.getXMLReader();

			/* Do not resolve external entities. */
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (final SAXException e) {
				/* The reader does not support these features. */
			}

			/* Create a new ContentHandler and apply it to the XML-Reader. */
			final LevelParser levelParser = new LevelParser(this.mContext, this.mTextureManager, this.mTextureRegionLibrary, this.mFontLibrary, this.mSoundManager, this.mSoundLibrary, this.mZoomCamera, this.mGFXUpscale, this.mLevelListener);
			// A new parser for each call keeps scene state from one load out of the next.
			xr.setContentHandler(levelParser);

			/* Parse the level data from the stream. */
			xr.parse(new InputSource(new BufferedInputStream(pInputStream)));
			/* Parsing has finished. */

			/* The parser now provides the parsed level scene. */
			return levelParser.getLevelScene();
		} catch (final SAXException se) {
			// Malformed XML is logged and returned as a null scene rather than thrown, so callers
			// must check for null. An IllegalArgumentException from LevelParser on an unknown tag
			// is not caught here and reaches the caller.
			Debug.e(se);
			return null;
		} catch (final ParserConfigurationException pe) {
			/* Parser with specified options can't be built */
			return null;
		} finally {
			// This runs after a return or an exception alike, so the caller never has to close the
			// stream itself.
			StreamUtils.close(pInputStream);
		}
	}
}
