/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.actions;

/**
 * Turns the camera about a node; with nothing drawn, it only takes its time.
 */
public class OrbitCamera extends IntervalAction {
	private OrbitCamera(float duration) {
		super(duration);
	}

	public static OrbitCamera make(float duration, float radius, float deltaRadius, float angleZ, float deltaAngleZ,
			float angleX, float deltaAngleX) {
		return new OrbitCamera(duration);
	}
}
