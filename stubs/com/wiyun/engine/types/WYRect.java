/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.types;

/**
 * A rectangle in a texture's pixels, from its bottom-left corner.
 */
public class WYRect {
	public final float x, y, width, height;

	private WYRect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static WYRect make(float x, float y, float width, float height) {
		return new WYRect(x, y, width, height);
	}
}
