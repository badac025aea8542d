/*
 * Follows taps from the title to the mode list, the intro screens and the games, checking the
 * running scene and which sound plays. A reference to sm.mediaPlayer taken before a move shows
 * whether that player stopped, since a move can leave a different player in sm.
 */
package com.raldeza.bird.fanfanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;

/**
 * The way from screen to screen, by taps, with the music that goes with each.
 */
public class JourneyTest extends GameTest {
	@Test
	public void titleToModeListAndBack() {
		// The title player keeps playing into the mode list; back stops it, and loginbg then plays
		// on a different player.
		MediaPlayer title = sm.mediaPlayer;
		tap(R.drawable.kaishi);
		assertTrue(scene() instanceof ListScene);
		assertTrue(title.isPlaying());
		tap(R.drawable.fanhui);
		assertTrue(scene() instanceof LoginScene);
		assertFalse(title.isPlaying());
		assertEquals(R.raw.loginbg, music());
	}

	@Test
	public void challengeIntroBackThenContinue() {
		MediaPlayer title = sm.mediaPlayer;
		tap(R.drawable.kaishi);
		tap(R.drawable.moshi1);
		assertTrue(scene() instanceof IntroTiaozhan);
		tap(R.drawable.fanhui);
		assertTrue(scene() instanceof ListScene);
		assertTrue(title.isPlaying());
		tap(R.drawable.moshi1);
		tap(R.drawable.goon);
		// goon stops the title player and deals 50 cards, 34 of them content 4. The score is the
		// third label, 0000.
		assertTrue(scene() instanceof TiaoZhanScene);
		assertFalse(title.isPlaying());
		assertEquals(R.raw.tianzhanbg, music());
		assertEquals(50, all(CardSprite.class).size());
		assertEquals(34, all(CardSprite.class).stream().filter(c -> c.contentID == 4).count());
		assertEquals("0000", labels().get(2));
	}

	@Test
	public void flipIntroBackThenContinue() {
		tap(R.drawable.kaishi);
		tap(R.drawable.moshi2);
		assertTrue(scene() instanceof IntroFanPai);
		tap(R.drawable.fanhui);
		assertTrue(scene() instanceof ListScene);
		tap(R.drawable.moshi2);
		tap(R.drawable.goon);
		assertTrue(scene() instanceof FlipCardScene);
		assertEquals(R.raw.tianzhanbg, music());
		assertEquals(12, all(FanCardSprite.class).size());
		assertEquals("0000", labels().get(0));
		// The flip round shows score 0000 first and level 1 third.
		assertEquals("1", labels().get(2));
	}

	@Test
	public void backFromARunningGameStopsItsMusic() {
		tap(R.drawable.kaishi);
		tap(R.drawable.moshi1);
		tap(R.drawable.goon);
		MediaPlayer game = sm.mediaPlayer;
		tap(R.drawable.pause);
		// Back from pause in a running challenge stops that game's player.
		tap(R.drawable.fanhui);
		assertTrue(scene() instanceof ListScene);
		assertFalse(game.isPlaying());
	}

	@Test
	public void backgroundPausesTheMusicAndReturnResumesIt() {
		// controller.pause runs onPause, which pauses the music; resume restarts loginbg.
		controller.pause();
		assertEquals(0, music());
		controller.resume();
		assertEquals(R.raw.loginbg, music());
	}
}
