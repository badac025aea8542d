/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine;

/**
 * Memory is the JVM's here, so marking an object for release changes nothing.
 */
public class BaseObject {
	public Object autoRelease() {
		return this;
	}

	public void autoRelease(boolean release) {
	}
}
