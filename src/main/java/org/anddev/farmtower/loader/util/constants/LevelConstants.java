/*
 * Holds the element and attribute names of the level XML format. A level element carries
 * attributes such as uid, name and size, and animal and block elements carry position and type.
 * Blocks also carry size, rotation and revolute settings. LevelParser implements this interface to
 * use the tag names unqualified.
 */
package org.anddev.farmtower.loader.util.constants;

import org.anddev.farmtower.adt.BlockType;

public interface LevelConstants {
	// ===========================================================
	// Final Fields
	// ===========================================================

	public static final String TAG_LEVEL = "level";
	/**
	 * Some attribute names are shared across elements. For example, x, y and type appear on both
	 * animal and block with the same literal.
	 */
	public static final String TAG_LEVEL_ATTRIBUTE_UID = "uid";
	public static final String TAG_LEVEL_ATTRIBUTE_NAME = "name";
	public static final String TAG_LEVEL_ATTRIBUTE_WIDTH = "width";
	public static final String TAG_LEVEL_ATTRIBUTE_HEIGHT = "height";
	public static final String TAG_LEVEL_ATTRIBUTE_BLOCKREMOVECOUNT = "blockremovecount";
	public static final String TAG_LEVEL_ATTRIBUTE_LEADERBOARDID = "leaderboardid";

	public static final String TAG_ANIMAL = "animal";
	public static final String TAG_ANIMAL_ATTRIBUTE_X = "x";
	public static final String TAG_ANIMAL_ATTRIBUTE_Y = "y";
	public static final String TAG_ANIMAL_ATTRIBUTE_TYPE = "type";

	public static final String TAG_BLOCK = "block";
	public static final String TAG_BLOCK_ATTRIBUTE_TYPE = "type";
	/**
	 * Derived from the enum constant rather than written out: BlockType.NORMAL becomes "normal".
	 * Renaming the constant therefore changes the value expected in every level file.
	 */
	public static final String TAG_BLOCK_ATTRIBUTE_TYPE_VALUE_NORMAL = BlockType.NORMAL.name().toLowerCase();
	public static final String TAG_BLOCK_ATTRIBUTE_X = "x";
	public static final String TAG_BLOCK_ATTRIBUTE_Y = "y";
	public static final String TAG_BLOCK_ATTRIBUTE_WIDTH = "width";
	public static final String TAG_BLOCK_ATTRIBUTE_HEIGHT = "height";
	public static final String TAG_BLOCK_ATTRIBUTE_ROTATION = "rotation";
	public static final String TAG_BLOCK_ATTRIBUTE_FIXED = "fixed";
	public static final String TAG_BLOCK_ATTRIBUTE_REVOLUTE = "revolute";
	public static final String TAG_BLOCK_ATTRIBUTE_REVOLUTECENTERX = "revolutecenterx";
	public static final String TAG_BLOCK_ATTRIBUTE_REVOLUTECENTERY = "revolutecentery";
	public static final String TAG_BLOCK_ATTRIBUTE_REVOLUTESPEED = "revolutespeed";
	public static final String TAG_BLOCK_ATTRIBUTE_REVOLUTETORQUE = "revolutetorque";
}
