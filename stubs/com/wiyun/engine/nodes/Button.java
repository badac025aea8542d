/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Shows its normal node (its only child) and calls its selector when a touch that began on it
 * ends on it.
 */
public class Button extends Node {
	private final TargetSelector selector;

	private Button(Node normal, TargetSelector selector) {
		this.selector = selector;
		setContentSize(normal.getWidth(), normal.getHeight());
		normal.setPosition(normal.getWidth() / 2, normal.getHeight() / 2);
		addChild(normal);
		setTouchEnabled(true);
	}

	/** The selected and disabled looks are only drawn by a renderer. */
	public static Button make(Node normal, Node selected, Node disabled, TargetSelector selector) {
		return new Button(normal, selector);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		selector.invoke();
		return true;
	}
}
