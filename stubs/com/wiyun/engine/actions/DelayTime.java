/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

/**
 * Changes nothing; it only takes its time, so its callback runs on the engine's frames.
 */
public class DelayTime extends IntervalAction {
	private DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}
}
