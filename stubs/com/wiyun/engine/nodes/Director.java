/* Stand-in for the 2D engine com.wiyun.engine (see README): it renders nothing. */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;

/**
 * Runs one scene at a time. Once a scene runs, a frame comes every 16 ms on the main Looper: unless
 * the UI is paused, the Scheduler's timers get the seconds since the last frame, then the actions
 * of the running scene's nodes step by them.
 */
public class Director {
	private static final Director instance = new Director();
	private Context context;
	private Scene running;
	private boolean paused;
	private int loop;
	private long lastFrame;
	private Node touched;

	public static Director getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	/** Set by the engine's view, whose resources the textures come from. */
	public void setContext(Context context) {
		this.context = context;
	}

	/** The display's size in pixels. */
	public WYSize getWindowSize() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return WYSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public Scene getRunningScene() {
		return running;
	}

	/** The launch: no timer, no pause, and a frame loop of its own on this main Looper. */
	public void runWithScene(Scene scene) {
		synchronized (Node.LOCK) {
			Scheduler.getInstance().clear();
			paused = false;
			running = scene;
		}
		final int id = ++loop;
		final Handler handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (id == loop) {
					frame();
					handler.postDelayed(this, 16);
				}
			}
		}, 16);
	}

	public void replaceScene(Scene scene) {
		synchronized (Node.LOCK) {
			running = scene;
		}
	}

	public void pauseUI() {
		paused = true;
	}

	public void resumeUI() {
		paused = false;
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (paused) {
			return;
		}
		synchronized (Node.LOCK) {
			Scheduler.getInstance().tick(dt);
			running.tick(dt);
		}
	}

	/**
	 * ACTION_DOWN goes to the touchable nodes under the finger, front-most first, until one
	 * claims it; ACTION_UP goes to that node if the finger is still on it.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = getWindowSize().height - event.getY();
		synchronized (Node.LOCK) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touched = null;
				ArrayList<Node> under = new ArrayList<Node>();
				running.collectTouched(x, y, under);
				for (Node node : under) {
					if (node.wyTouchesBegan(event)) {
						touched = node;
						break;
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP && touched != null) {
				Node node = touched;
				touched = null;
				if (node.isUnder(x, y)) {
					node.wyTouchesEnded(event);
				}
			}
		}
		return true;
	}
}
