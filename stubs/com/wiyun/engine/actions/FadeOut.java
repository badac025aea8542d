/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

public class FadeOut extends FadeTo {
	private FadeOut(float duration) {
		super(duration, 255, 0);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	public IntervalAction reverse() {
		return FadeIn.make(duration);
	}
}
