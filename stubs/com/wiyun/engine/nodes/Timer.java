/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Calls a method like "countTime(float)" on its target with the seconds since the last frame, for
 * as long as the Scheduler holds it.
 */
public class Timer {
	private final TargetSelector selector;

	public Timer(Object target, String selector) {
		this.selector = new TargetSelector(target, selector, null);
	}

	void fire(float dt) {
		selector.invoke(dt);
	}
}
