package com.raldeza.bird.fanfanle;

import android.app.Activity;
import android.os.Bundle;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * The start: the engine's view fills the screen and the title scene runs in it. Music that plays
 * when the activity goes to the background is paused, and starts again on return.
 */
public class MainActivity extends Activity {
	public SceneManager sceneManager;
	private boolean musicPaused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new WYGLSurfaceView(this));
		sceneManager = new SceneManager(Director.getInstance().getWindowSize(), this);
		Director.getInstance().runWithScene(sceneManager.getScene(Const.LOGIN_SCENE, null));
	}

	@Override
	protected void onPause() {
		super.onPause();
		musicPaused = sceneManager.mediaPlayer.isPlaying();
		if (musicPaused) {
			sceneManager.pauseMusic();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (musicPaused) {
			sceneManager.startMusic();
			musicPaused = false;
		}
	}
}
