// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.source.decorator.shape;

import org.anddev.andengine.opengl.texture.source.decorator.BaseTextureSourceDecorator.TextureSourceDecoratorOptions;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectangleTextureSourceDecoratorShape {
	private static final RectangleTextureSourceDecoratorShape INSTANCE = new RectangleTextureSourceDecoratorShape();

	public static RectangleTextureSourceDecoratorShape getDefaultInstance() {
		return INSTANCE;
	}

	public void onDecorateBitmap(final Canvas pCanvas, final Paint pPaint, final TextureSourceDecoratorOptions pOptions) {
		pCanvas.drawRect(pOptions.mInsetLeft, pOptions.mInsetTop, pCanvas.getWidth() - pOptions.mInsetRight - 1, pCanvas.getHeight() - pOptions.mInsetBottom - 1, pPaint);
	}
}
