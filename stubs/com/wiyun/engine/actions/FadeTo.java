/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

/**
 * Changes the node's alpha from one value to another.
 */
public class FadeTo extends IntervalAction {
	private final int from, to;

	protected FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		target.setAlpha(Math.round(from + (to - from) * t));
	}
}
