/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

/**
 * An action that lasts a given number of seconds; one of 0 or less ends on its first step.
 */
public abstract class FiniteTimeAction extends Action {
	protected final float duration;
	private float elapsed;

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	protected void reset() {
		elapsed = 0;
	}

	@Override
	protected boolean advance(float dt) {
		elapsed += dt;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(t);
		return t >= 1;
	}

	/** Shows the action at t, from 0 (start) to 1 (end). */
	protected void update(float t) {
	}
}
