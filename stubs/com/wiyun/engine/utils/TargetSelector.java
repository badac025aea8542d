/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a public method named like "onclick(int)" on its target, by reflection. Only int and
 * float parameters occur.
 */
public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.args = args;
		int open = selector.indexOf('(');
		String[] names = selector.substring(open + 1, selector.length() - 1).split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			types[i] = names[i].trim().equals("int") ? int.class : float.class;
		}
		try {
			method = target.getClass().getMethod(selector.substring(0, open), types);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
		// The game's layers are package-private inner classes.
		method.setAccessible(true);
	}

	/** Calls the method with the arguments given at construction. */
	public void invoke() {
		invoke(args);
	}

	public void invoke(Object... values) {
		try {
			method.invoke(target, values);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
