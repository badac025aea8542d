/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

/**
 * Something a node does over time. Its callback gets onStart on its first step, onUpdate on each
 * step and onStop when it ends, whether it runs alone or as a part of another action.
 */
public abstract class Action extends BaseObject {
	public interface Callback {
		void onStart(int id);

		void onUpdate(int id, float dt);

		void onStop(int id);
	}

	protected Node target;
	private Callback callback;
	private boolean started;
	boolean done;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Makes this action ready to run from its beginning on the node. */
	public void start(Node target) {
		this.target = target;
		started = false;
		done = false;
		reset();
	}

	/** Moves the action on by dt seconds; true once it has ended and was not started again. */
	public boolean step(float dt) {
		if (!started) {
			started = true;
			begin();
			if (callback != null) {
				callback.onStart(hashCode());
			}
		}
		boolean end = advance(dt);
		if (callback != null) {
			callback.onUpdate(hashCode(), dt);
		}
		if (end) {
			done = true;
			if (callback != null) {
				callback.onStop(hashCode());
			}
		}
		return done;
	}

	protected void reset() {
	}

	/** Reads what the action starts from, on its first step. */
	protected void begin() {
	}

	/** True when this step ends the action. */
	protected abstract boolean advance(float dt);
}
