/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Shows each frame of an Animation on a sprite in turn.
 */
public class Animate extends IntervalAction {
	private final Animation animation;

	private Animate(Animation animation) {
		super(animation.frameDuration * animation.frames.length);
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	protected void update(float t) {
		int[] frames = animation.frames;
		int frame = frames[Math.min(frames.length - 1, (int) (t * frames.length))];
		Sprite sprite = (Sprite) target;
		if (sprite.getTexture().getResId() != frame) {
			sprite.setTexture(Texture2D.makePNG(frame));
		}
	}
}
