/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Runs an action a number of times in a row.
 */
public class Repeat extends IntervalAction {
	private final FiniteTimeAction action;
	private final int times;
	private int count;

	private Repeat(FiniteTimeAction action, int times) {
		super(action.duration * times);
		this.action = action;
		this.times = times;
	}

	public static Repeat make(FiniteTimeAction action, int times) {
		return new Repeat(action, times);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		count = 0;
		action.start(target);
	}

	@Override
	protected boolean advance(float dt) {
		if (!action.step(dt)) {
			return false;
		}
		if (++count >= times) {
			return true;
		}
		action.start(target);
		return false;
	}
}
