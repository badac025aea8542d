/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

public class RotateBy extends IntervalAction {
	private final float angle;
	private float start;

	private RotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	protected void begin() {
		start = target.getRotation();
	}

	@Override
	protected void update(float t) {
		target.setRotation(start + angle * t);
	}
}
