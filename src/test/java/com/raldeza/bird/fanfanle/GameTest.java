package com.raldeza.bird.fanfanle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.AtlasLabel;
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
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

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
		// The emulated device decodes any sound, as ten minutes long: Robolectric's player piles up
		// events at each loop of a looping sound, so no loop may fall inside a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		sm = activity.sceneManager;
	}

	/** Runs a game scene at a level with a starting score, as the game's own next-level buttons do. */
	protected void play(int sceneId, int level, int score) {
		Director.getInstance().replaceScene(sm.getScene(sceneId, new int[] { level, score }));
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

	/** The texts of the running scene's digit labels, in the order the scene holds them. */
	protected List<String> labels() {
		List<String> texts = new ArrayList<>();
		for (AtlasLabel label : all(AtlasLabel.class)) {
			texts.add(label.getText());
		}
		return texts;
	}

	/** Taps the centre of the node on the screen (y down). */
	protected void tap(Node node) {
		WYPoint p = node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
		float y = Director.getInstance().getWindowSize().height - p.y;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, p.x, y, 0);
			activity.findViewById(android.R.id.content).dispatchTouchEvent(event);
			event.recycle();
		}
	}

	protected void tap(int drawable) {
		tap(shown(drawable));
	}

	/** The dealt pairs, by face; face 18 last. */
	protected List<List<FanCardSprite>> pairs() {
		Map<Integer, List<FanCardSprite>> byFace = all(FanCardSprite.class).stream()
				.collect(Collectors.groupingBy(c -> c.contentID, TreeMap::new, Collectors.toList()));
		List<List<FanCardSprite>> pairs = new ArrayList<>();
		for (List<FanCardSprite> face : byFace.values()) {
			for (int i = 0; i < face.size(); i += 2) {
				pairs.add(face.subList(i, i + 2));
			}
		}
		return pairs;
	}

	/** Taps two cards and waits for the check, which runs 500 ms later, and what follows it. */
	protected void turnTwo(FanCardSprite a, FanCardSprite b) {
		tap(a);
		tap(b);
		idle(1700);
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The sound that the game's music player plays, or 0. */
	protected int music() {
		return sm.mediaPlayer.isPlaying() ? shadowOf(sm.mediaPlayer).getSourceResId() : 0;
	}
}
