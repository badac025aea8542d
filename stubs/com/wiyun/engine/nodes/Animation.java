/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;

/**
 * Frames (drawable ids) shown in turn, each for the same time in seconds.
 */
public class Animation extends BaseObject {
	public final float frameDuration;
	public final int[] frames;

	public Animation(int id, float frameDuration, int[] frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}
}
