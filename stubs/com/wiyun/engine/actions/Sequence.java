/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Runs its actions one after another; the next starts on the step that ends the one before.
 */
public class Sequence extends IntervalAction {
	private final FiniteTimeAction[] actions;
	private int current;

	private Sequence(FiniteTimeAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	private static float total(FiniteTimeAction[] actions) {
		float duration = 0;
		for (FiniteTimeAction action : actions) {
			duration += action.duration;
		}
		return duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		current = 0;
		for (FiniteTimeAction action : actions) {
			action.start(target);
		}
	}

	@Override
	protected boolean advance(float dt) {
		for (; current < actions.length; current++, dt = 0) {
			if (!actions[current].step(dt)) {
				return false;
			}
		}
		return true;
	}
}
