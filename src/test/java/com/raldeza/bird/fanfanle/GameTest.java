package com.raldeza.bird.fanfanle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Launches the game as a device would and plays it by taps on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected SceneManager sm;

	@Before
	public void launch() {
		// The emulated device decodes any sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		sm = activity.sceneManager;
	}

	protected Node scene() {
		return Director.getInstance().getRunningScene();
	}

	/** Every node of the running scene, parents before their children. */
	protected List<Node> nodes() {
		List<Node> all = new ArrayList<>();
		collect(scene(), all);
		return all;
	}

	private void collect(Node node, List<Node> all) {
		all.add(node);
		for (Node child : node.getChildren()) {
			collect(child, all);
		}
	}

	protected <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Node node : nodes()) {
			if (type.isInstance(node)) {
				found.add(type.cast(node));
			}
		}
		return found;
	}

	/** The last-added visible sprite that shows the drawable, or null. */
	protected Sprite shown(int drawable) {
		Sprite found = null;
		for (Node node : nodes()) {
			if (node instanceof Sprite && node.isVisible() && ((Sprite) node).getTexture().getResId() == drawable) {
				found = (Sprite) node;
			}
		}
		return found;
	}

	/** Taps the centre of the node on the screen (y down). */
	protected void tap(Node node) {
		WYPoint p = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
		float y = Director.getInstance().getWindowSize().height - p.y;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, p.x, y, 0);
			activity.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	protected void tap(int drawable) {
		tap(shown(drawable));
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the game's own threads, which sleep for real, run their course. */
	protected void waitReal(long millis) throws InterruptedException {
		Thread.sleep(millis);
		idle(16);
	}

	protected boolean musicPlaying() {
		return sm.mediaPlayer.isPlaying();
	}
}
