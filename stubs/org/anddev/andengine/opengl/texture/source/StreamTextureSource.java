// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.source;

import java.io.InputStream;
import java.util.concurrent.Callable;

import org.anddev.andengine.util.StreamUtils;

import android.graphics.BitmapFactory;

public abstract class StreamTextureSource implements ITextureSource {
	private final int mWidth;
	private final int mHeight;

	protected StreamTextureSource(final InputStream pInputStream) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(pInputStream, null, options);
		StreamUtils.close(pInputStream);
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	/**
	 * Throws when the stream cannot be opened; AndEngine's asset source logs the failure and keeps
	 * a size of zero.
	 */
	protected static InputStream open(final String pName, final Callable<InputStream> pOpener) {
		try {
			return pOpener.call();
		} catch (final Exception e) {
			throw new IllegalArgumentException("Cannot open '" + pName + "'.", e);
		}
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}
}
