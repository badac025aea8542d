/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Runs its actions together; it ends when the last of them ends.
 */
public class Spawn extends IntervalAction {
	private final FiniteTimeAction[] actions;

	private Spawn(FiniteTimeAction[] actions) {
		super(longest(actions));
		this.actions = actions;
	}

	public static Spawn make(FiniteTimeAction... actions) {
		return new Spawn(actions);
	}

	private static float longest(FiniteTimeAction[] actions) {
		float duration = 0;
		for (FiniteTimeAction action : actions) {
			duration = Math.max(duration, action.duration);
		}
		return duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		for (FiniteTimeAction action : actions) {
			action.start(target);
		}
	}

	@Override
	protected boolean advance(float dt) {
		boolean all = true;
		for (FiniteTimeAction action : actions) {
			if (!action.done && !action.step(dt)) {
				all = false;
			}
		}
		return all;
	}
}
