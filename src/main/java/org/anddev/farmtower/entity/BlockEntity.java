/*
 * Sprite for one block in a level, built from a SAX element's attributes. create reads position,
 * size, rotation and block type, paints a texture for that size into the given BuildableTexture,
 * and constructs the entity. The body, the revolute joint with its anchor body, and the
 * PhysicsConnector are attached later through setters. A finger-down touch sets a touched flag,
 * and a destroyed flag is held for callers.
 */
package org.anddev.farmtower.entity;

import android.graphics.Canvas;
import android.graphics.Color;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.source.EmptyBitmapTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.opengl.texture.source.decorator.BaseTextureSourceDecorator;
import org.anddev.andengine.opengl.texture.source.decorator.LinearGradientFillTextureSourceDecorator;
import org.anddev.andengine.opengl.texture.source.decorator.OutlineTextureSourceDecorator;
import org.anddev.andengine.opengl.texture.source.decorator.shape.RectangleTextureSourceDecoratorShape;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.SAXUtils;
import org.anddev.farmtower.adt.BlockType;
import org.anddev.farmtower.loader.util.constants.LevelConstants;
import org.anddev.farmtower.util.LevelUtils;
import org.xml.sax.Attributes;

public class BlockEntity extends Sprite implements LevelConstants {
	
	private final BlockType mBlockType;
	
	private Body mBody;
	private Body mRevoluteJointAnchorBody;
	private RevoluteJoint mRevoluteJoint;
	private PhysicsConnector mPhysicsConnector;
	private boolean mDestroyed;
	/**
	 * Set to true on the first ACTION_DOWN and never cleared inside this class; callers reset it
	 * with setTouched.
	 */
	private boolean mTouched;

	/**
	 * Private: outside code builds blocks through create, which prepares the texture region first.
	 */
	private BlockEntity(final float pX, final float pY, final float pWidth, final float pHeight, final float pRotation, final BlockType pBlockType, final TextureRegion pTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		this.setRotation(pRotation);
		this.mBlockType = pBlockType;
	}

	public static BlockEntity create(final Attributes pAttributes, final BuildableTexture pBuildableTexture, final float pGFXUpscale, final RectangleVertexBuffer pRectangleVertexBuffer) {
		final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_X);
		final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_Y);
		// Width and height are required integers and are passed unscaled to the sprite; only the
		// texture bitmap uses the upscale factor.
		final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_WIDTH);
		final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_BLOCK_ATTRIBUTE_HEIGHT);
		// Rotation defaults to 0 and the type defaults to the normal value when those attributes
		// are absent, whereas a missing x, y, width or height throws.
		final float rotation = SAXUtils.getFloatAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_ROTATION, 0);
		final BlockType blockType = BlockType.fromString(SAXUtils.getAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_TYPE, TAG_BLOCK_ATTRIBUTE_TYPE_VALUE_NORMAL));
		final TextureRegion textureRegion = createTextureRegion(pAttributes, pBuildableTexture, blockType, width, height, pGFXUpscale);

		return new BlockEntity(x, y, width, height, rotation, blockType, textureRegion, pRectangleVertexBuffer);
	}

	public Body getBody() {
		return this.mBody;
	}

	public void setBody(final Body pBody) {
		this.mBody = pBody;
	}

	/**
	 * The joint and the body it pivots around are stored together so that both can be reached from
	 * the block.
	 */
	public void setRevoluteJoint(final RevoluteJoint pRevoluteJoint, final Body pRevoluteJointAnchorBody) {
		this.mRevoluteJoint = pRevoluteJoint;
		this.mRevoluteJointAnchorBody = pRevoluteJointAnchorBody;
	}

	public RevoluteJoint getRevoluteJoint() {
		return this.mRevoluteJoint;
	}

	public Body getRevoluteJointAnchorBody() {
		return this.mRevoluteJointAnchorBody;
	}

	public PhysicsConnector getPhysicsConnector() {
		return this.mPhysicsConnector;
	}

	public void setPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnector = pPhysicsConnector;
	}

	public boolean isDestroyed() {
		return this.mDestroyed;
	}

	public void setDestroyed(final boolean pDestroyed) {
		this.mDestroyed = pDestroyed;
	}

	public BlockType getType() {
		return this.mBlockType;
	}

	public boolean isTouched() {
		return this.mTouched;
	}

	public void setTouched(final boolean pTouched) {
		this.mTouched = pTouched;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		switch(pSceneTouchEvent.getAction()) {
			// Only finger-down sets the flag; moves and releases pass straight to the superclass.
			case TouchEvent.ACTION_DOWN:
				this.mTouched = true;
				break;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	private static TextureRegion createTextureRegion(final Attributes pAttributes, final BuildableTexture pBuildableTexture, final BlockType pBlockType, final int pWidth, final int pHeight, final float pGFXUpscale) {
		// The bitmap size is the logical size times the upscale factor, rounded. For example, a 33
		// by 20 block at 1.5 gives a 50 by 30 bitmap, since 49.5 rounds up.
		final int width = Math.round(pWidth * pGFXUpscale);
		final int height = Math.round(pHeight * pGFXUpscale);
		
		final BodyDef.BodyType bodyType = LevelUtils.getBlockBodyTypeFromAttributes(pAttributes);

		// Dynamic blocks get a black outline; static, kinematic or any other body type gets red.
		final int outlineColor = (bodyType == BodyDef.BodyType.DynamicBody) ? Color.BLACK : Color.RED;

		// Decorators stack from the inside out: an empty bitmap of the scaled size, then the
		// type's top-to-bottom gradient, then a rectangle outline in the body-type color, and
		// finally a white outline inset by 2 pixels inside it.
		final ITextureSource innerTextureSource = new EmptyBitmapTextureSource(width, height);
		final ITextureSource textureSource1 = new LinearGradientFillTextureSourceDecorator(innerTextureSource, RectangleTextureSourceDecoratorShape.getDefaultInstance(), pBlockType.getFromColor(), pBlockType.getToColor(), LinearGradientFillTextureSourceDecorator.LinearGradientDirection.TOP_TO_BOTTOM, new BaseTextureSourceDecorator.TextureSourceDecoratorOptions().setAntiAliasing(true));
		final ITextureSource textureSource2 = new OutlineTextureSourceDecorator(textureSource1, RectangleTextureSourceDecoratorShape.getDefaultInstance(), outlineColor);
		final ITextureSource textureSource3 = new OutlineTextureSourceDecorator(textureSource2, RectangleTextureSourceDecoratorShape.getDefaultInstance(), Color.WHITE, new BaseTextureSourceDecorator.TextureSourceDecoratorOptions().setInsets(2, 2, 2, 2));
		
		final boolean revolute = SAXUtils.getBooleanAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_REVOLUTE, false);
		if(revolute) {
			// The pivot coordinates are in bitmap pixels. When absent, they default to the middle
			// of the scaled bitmap, for example 75 for a 100-wide block at upscale 1.5.
			final float revoluteCenterX = SAXUtils.getFloatAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_REVOLUTECENTERX, width * 0.5f);
			final float revoluteCenterY = SAXUtils.getFloatAttribute(pAttributes, TAG_BLOCK_ATTRIBUTE_REVOLUTECENTERY, height * 0.5f);
		
			/* Marks the revolute center with two concentric dots. */
			return TextureRegionFactory.createFromSource(pBuildableTexture, new BaseTextureSourceDecorator(textureSource3){
				protected int mPrimaryColor;
				protected int mSecondaryColor;
				{
					// The INDESTRUCTIBLE gradient starts at black, so the dot colors are swapped
					// to stay visible against the fill.
					if(pBlockType == BlockType.INDESTRUCTIBLE) {
						this.mPrimaryColor = Color.WHITE;
						this.mSecondaryColor = Color.BLACK;
					} else {
						this.mPrimaryColor = Color.BLACK;
						this.mSecondaryColor = Color.WHITE;
					}
				}

				@Override
				protected void onDecorateBitmap(final Canvas pCanvas) {
					this.mPaint.setColor(this.mPrimaryColor);
					// A radius-3 dot is drawn first, then a radius-1 dot on top in the other
					// color, giving a ring with a contrasting center.
					pCanvas.drawCircle(revoluteCenterX, revoluteCenterY, 3, this.mPaint);
					this.mPaint.setColor(this.mSecondaryColor);
					pCanvas.drawCircle(revoluteCenterX, revoluteCenterY, 1, this.mPaint);
				}

				@Override
				public BaseTextureSourceDecorator clone() {
					return null;
				}
			});
		} else {
			// Non-revolute blocks use the decorated rectangle as it is.
			return TextureRegionFactory.createFromSource(pBuildableTexture, textureSource3);
		}
	}
}
