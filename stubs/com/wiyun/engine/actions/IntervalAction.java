/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

public abstract class IntervalAction extends FiniteTimeAction {
	protected IntervalAction(float duration) {
		super(duration);
	}

	/** Only the fades are reversed in the game. */
	public IntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}
}
