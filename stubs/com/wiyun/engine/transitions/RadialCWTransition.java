/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/**
 * Nothing is drawn, so the transition hands on the scene that comes in and the Director shows it
 * at once.
 */
public class RadialCWTransition {
	public static Scene make_2(float duration, Scene scene) {
		return scene;
	}
}
