/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

public class FadeIn extends FadeTo {
	private FadeIn(float duration) {
		super(duration, 0, 255);
	}

	public static FadeIn make(float duration) {
		return new FadeIn(duration);
	}

	@Override
	public IntervalAction reverse() {
		return FadeOut.make(duration);
	}
}
