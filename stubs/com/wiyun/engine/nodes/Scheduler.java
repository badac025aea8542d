/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import java.util.ArrayList;

/**
 * The timers that the Director calls on each frame that the UI is not paused.
 */
public class Scheduler {
	private static final Scheduler instance = new Scheduler();
	private final ArrayList<Timer> timers = new ArrayList<Timer>();

	public static Scheduler getInstance() {
		return instance;
	}

	public void schedule(Timer timer) {
		synchronized (Node.LOCK) {
			if (!timers.contains(timer)) {
				timers.add(timer);
			}
		}
	}

	/** A timer that is not scheduled is left alone. */
	public void unschedule(Timer timer) {
		synchronized (Node.LOCK) {
			timers.remove(timer);
		}
	}

	void clear() {
		timers.clear();
	}

	/** Called under Node.LOCK. A timer may unschedule itself or another while this runs. */
	void tick(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers)) {
			if (timers.contains(timer)) {
				timer.fire(dt);
			}
		}
	}
}
