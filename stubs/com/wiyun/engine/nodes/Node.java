/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the scene tree. Its position is in its parent's space, whose origin is the parent's
 * bottom-left corner; the anchor (a fraction of the size, the centre by default) is the point that
 * sits there, and scale and rotation (degrees, clockwise) turn about it.
 */
public class Node extends BaseObject {
	/** Guards every tree, action and timer change: the game makes them from its own threads too. */
	public static final Object LOCK = new Object();

	private final ArrayList<Node> children = new ArrayList<Node>();
	private final ArrayList<Action> actions = new ArrayList<Action>();
	private Node parent;
	private int z;
	private float x, y, width, height, rotation;
	private float scaleX = 1, scaleY = 1, anchorX = 0.5f, anchorY = 0.5f;
	private int alpha = 255;
	private boolean visible = true, enabled = true, touchEnabled;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/** Children are kept by z, then in the order added; adding a child again only moves it. */
	public void addChild(Node child, int z) {
		synchronized (LOCK) {
			if (child.parent != null) {
				child.parent.children.remove(child);
			}
			child.parent = this;
			child.z = z;
			int i = children.size();
			while (i > 0 && children.get(i - 1).z > z) {
				i--;
			}
			children.add(i, child);
		}
	}

	/** With cleanup, the child's running actions stop too. */
	public void removeChild(Node child, boolean cleanup) {
		synchronized (LOCK) {
			if (children.remove(child)) {
				child.parent = null;
				if (cleanup) {
					child.actions.clear();
				}
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		synchronized (LOCK) {
			for (Node child : new ArrayList<Node>(children)) {
				removeChild(child, cleanup);
			}
		}
	}

	public List<Node> getChildren() {
		synchronized (LOCK) {
			return new ArrayList<Node>(children);
		}
	}

	/** Starts the action on this node; an action that runs already starts again. */
	public void runAction(Action action) {
		synchronized (LOCK) {
			action.start(this);
			if (!actions.contains(action)) {
				actions.add(action);
			}
		}
	}

	/** Called under LOCK on each frame: steps this node's actions, then its children's. */
	void tick(float dt) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (actions.contains(action) && action.step(dt)) {
				actions.remove(action);
			}
		}
		for (Node child : new ArrayList<Node>(children)) {
			child.tick(dt);
		}
	}

	/**
	 * Called under LOCK with a point in the parent's space: adds the visible, enabled,
	 * touch-enabled nodes under it, front-most first.
	 */
	void collectTouched(float px, float py, List<Node> out) {
		if (!visible) {
			return;
		}
		float[] p = toLocal(px, py);
		for (int i = children.size() - 1; i >= 0; i--) {
			children.get(i).collectTouched(p[0], p[1], out);
		}
		if (touchEnabled && enabled && contains(p)) {
			out.add(this);
		}
	}

	/** Whether a point in the window (engine coordinates, y up) falls on this node. */
	boolean isUnder(float wx, float wy) {
		return contains(worldToLocal(wx, wy));
	}

	private boolean contains(float[] p) {
		return p[0] >= 0 && p[1] >= 0 && p[0] < width && p[1] < height;
	}

	private float[] worldToLocal(float wx, float wy) {
		float[] p = parent == null ? new float[] { wx, wy } : parent.worldToLocal(wx, wy);
		return toLocal(p[0], p[1]);
	}

	/** From the parent's space to this node's. */
	private float[] toLocal(float px, float py) {
		double r = Math.toRadians(rotation);
		float dx = px - x, dy = py - y;
		float sx = (float) (dx * Math.cos(r) - dy * Math.sin(r));
		float sy = (float) (dx * Math.sin(r) + dy * Math.cos(r));
		return new float[] { sx / scaleX + anchorX * width, sy / scaleY + anchorY * height };
	}

	/** Where a point of this node (from its bottom-left corner) is in the window. */
	public WYPoint convertToWorldSpace(float lx, float ly) {
		synchronized (LOCK) {
			double r = Math.toRadians(rotation);
			float sx = (lx - anchorX * width) * scaleX, sy = (ly - anchorY * height) * scaleY;
			float px = (float) (sx * Math.cos(r) + sy * Math.sin(r)) + x;
			float py = (float) (-sx * Math.sin(r) + sy * Math.cos(r)) + y;
			return parent == null ? WYPoint.make(px, py) : parent.convertToWorldSpace(px, py);
		}
	}

	/** Called on ACTION_DOWN over this node; true claims the touch. */
	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	/** Called on ACTION_UP over the node that claimed the touch. */
	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setAnchorPercent(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	protected void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/** A tint that only a renderer would use. */
	public void setColor(WYColor3B color) {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	/** No key events reach the stand-in. */
	public void setKeyEnabled(boolean keyEnabled) {
	}
}
