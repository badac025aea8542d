/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.types;

public class WYSize {
	public final float width, height;

	private WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static WYSize make(float width, float height) {
		return new WYSize(width, height);
	}
}
