// Stand-in for the 2D engine's class: written from the game's calls alone; draws nothing.
package org.anddev.andengine.opengl.texture.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Binary-tree packer: each placed region splits its free rectangle into a right and a bottom rest. */
public class BlackPawnTextureBuilder implements ITextureBuilder {
	private final int mSpacing;

	public BlackPawnTextureBuilder(final int pSpacing) {
		this.mSpacing = pSpacing;
	}

	@Override
	public void pack(final Texture pTexture, final List<TextureRegion> pTextureRegions) throws TextureSourcePackingException {
		final ArrayList<TextureRegion> sorted = new ArrayList<TextureRegion>(pTextureRegions);
		Collections.sort(sorted, (pA, pB) -> Math.max(pB.getWidth(), pB.getHeight()) - Math.max(pA.getWidth(), pA.getHeight()));
		final Node root = new Node(0, 0, pTexture.getWidth() + this.mSpacing, pTexture.getHeight() + this.mSpacing);
		for(final TextureRegion region : sorted) {
			final Node node = root.insert(region.getWidth() + this.mSpacing, region.getHeight() + this.mSpacing);
			if(node == null) {
				throw new TextureSourcePackingException("No room for a " + region.getWidth() + "x" + region.getHeight() + " region in a " + pTexture.getWidth() + "x" + pTexture.getHeight() + " texture.");
			}
			region.setPosition(node.mX, node.mY);
		}
	}

	private static class Node {
		final int mX;
		final int mY;
		final int mWidth;
		final int mHeight;
		Node mChildA;
		Node mChildB;
		boolean mTaken;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if(this.mChildA != null) {
				final Node node = this.mChildA.insert(pWidth, pHeight);
				return (node != null) ? node : this.mChildB.insert(pWidth, pHeight);
			}
			if(this.mTaken || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if(pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mTaken = true;
				return this;
			}
			final int restWidth = this.mWidth - pWidth;
			final int restHeight = this.mHeight - pHeight;
			if(restWidth > restHeight) {
				this.mChildA = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mChildB = new Node(this.mX + pWidth, this.mY, restWidth, this.mHeight);
			} else {
				this.mChildA = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mChildB = new Node(this.mX, this.mY + pHeight, this.mWidth, restHeight);
			}
			return this.mChildA.insert(pWidth, pHeight);
		}
	}
}
