/*
 * Renders a fixed list of SVG assets to PNG files on internal storage, scaled for the display, and
 * then opens the main menu. onCreate reads the upscale factor and the asset manager, and passes
 * the factor and a "gfx/" base path to SVGTextureRegionFactory. It then runs the rendering as a
 * progress task. For each asset, render parses the SVG, stretches its Picture onto a bitmap of the
 * requested size times the upscale, and writes it as a PNG. The completion callback starts
 * MainMenuActivity and finishes this activity. Both fields must be set before the task starts,
 * because render reads them.
 */
package org.anddev.farmtower.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.anddev.andengine.extension.svg.SVGParser;
import org.anddev.andengine.extension.svg.adt.SVG;
import org.anddev.andengine.extension.svg.opengl.texture.region.SVGTextureRegionFactory;
import org.anddev.andengine.util.ActivityUtils;
import org.anddev.andengine.util.Callback;
import org.anddev.andengine.util.FileUtils;
import org.anddev.andengine.util.StreamUtils;
import org.anddev.andengine.util.progress.IProgressListener;
import org.anddev.andengine.util.progress.ProgressCallable;
import org.anddev.farmtower.R;
import org.anddev.farmtower.util.GFXUpscaleUtils;
import org.anddev.farmtower.util.constants.Constants;

public class SVGRenderActivity extends Activity implements Constants {
	// ===========================================================
	// Fields
	// ===========================================================

	private AssetManager mAssetManager;

	/**
	 * Either 1 or 2, from GFXUpscaleUtils; every logical size passed to render is multiplied by
	 * it.
	 */
	private float mGfxUpscale;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// These are static setters on the factory class, not on an instance, so no factory object
		// is kept here.
		SVGTextureRegionFactory.setAssetBasePath("gfx/");

		this.mAssetManager = this.getAssets();
		this.mGfxUpscale = GFXUpscaleUtils.getUpscale(this);
		SVGTextureRegionFactory.setScaleFactor(this.mGfxUpscale);

		ActivityUtils.doProgressAsync(this, R.string.svg_rendering, new ProgressCallable<Void>() {
			@Override
			public Void call(final IProgressListener pProgressListener) throws Exception {
				// The output directory must exist before render opens files, because
				// FileOutputStream does not create missing parents; mkdirs returns false without
				// throwing when the directory already exists.
				new File(FileUtils.getAbsolutePathOnInternalStorage(SVGRenderActivity.this, SUBDIRECTORY_SVG)).mkdirs();

				/* Progress in percent over the 12 rendered assets. */
				int i = 1;
				// Sizes here are logical pixels; render multiplies them by the upscale, so ground
				// gets GROUND_WIDTH by GROUND_HEIGHT at scale 1.
				SVGRenderActivity.this.render("gfx/ground.svg", "/svg/ground.png", GROUND_WIDTH, GROUND_HEIGHT);
				// Example: after the third asset i is 3, and (int) (3 * 8.333333f) truncates
				// 24.999999 to 24.
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/pig.svg", "/svg/pig.png", 128, 128);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/cow.svg", "/svg/cow.png", 128, 128);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/dog.svg", "/svg/dog.png", 160, 128);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/sheep.svg", "/svg/sheep.png", 128, 128);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/bull.svg", "/svg/bull.png", 144, 128);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/chick.svg", "/svg/chick.png", 64, 64);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/chick_female.svg", "/svg/chick_female.png", 64, 64);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/chicken.svg", "/svg/chicken.png", 64, 112);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/cat.svg", "/svg/cat.png", 92, 128);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/horse.svg", "/svg/horse.png", 128, 128);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				SVGRenderActivity.this.render("gfx/easteregg.svg", "/svg/easteregg.png", 48, 64);
				pProgressListener.onProgressChanged((int) (i++ * 8.333333f));

				return null;
			}
		}, new Callback<Void>() {
			@Override
			public void onCallback(final Void pCallbackValue) {
				// Finishing removes this activity from the back stack, so Back from the menu does
				// not return to the render screen.
				SVGRenderActivity.this.startActivity(new Intent(SVGRenderActivity.this, MainMenuActivity.class));
				SVGRenderActivity.this.finish();
			}
		});
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void render(final String pAssetPath, final String pFilePath, final int pWidth, final int pHeight) throws IOException {
		// Any parse or write failure propagates as an exception out of the progress task instead
		// of being handled here.
		final SVG svg = SVGParser.parseSVGFromAsset(this.mAssetManager, pAssetPath);
		final Picture picture = svg.getPicture();

		// Example: the dog at 160 by 128 with upscale 2 becomes a 320 by 256 bitmap.
		final int width = Math.round(pWidth * this.mGfxUpscale);
		final int height = Math.round(pHeight * this.mGfxUpscale);

		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);

		// The axes are scaled independently, so the picture fills the bitmap exactly even if its
		// aspect ratio differs; a 160-wide picture drawn into 320 pixels gets scaleX 2.
		final float scaleX = (float) width / picture.getWidth();
		final float scaleY = (float) height / picture.getHeight();

		// The pivot at the origin keeps the drawing anchored to the top-left corner of the bitmap.
		canvas.scale(scaleX, scaleY, 0, 0);
		picture.draw(canvas);

		final OutputStream out = new FileOutputStream(FileUtils.getAbsolutePathOnInternalStorage(this, pFilePath));
		// PNG is lossless, so Android ignores the quality value of 100 for this format.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		StreamUtils.flushCloseStream(out);
	}
}
