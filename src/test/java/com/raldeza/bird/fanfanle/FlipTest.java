/*
 * Plays FlipCardScene by taps through GameTest. play deals a level with a starting score, tapping
 * start runs the clock, and turnTwo turns two cards and waits out the check. Results are read from
 * the three labels, card status and alpha, the height of the jindu time bar, and sm.getfanpaifs
 * for the saved best. idle advances the main looper's clock, so every wait here is tied to the
 * scene's timers.
 */
package com.raldeza.bird.fanfanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.openfeint.api.OpenFeint;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The flip mode played by taps. Labels: score, best score, level.
 */
public class FlipTest extends GameTest {
	/**
	 * The bar's height is the time left: it shrinks as the clock runs and grows back on a match.
	 */
	private float timeBar() {
		return shown(R.drawable.jindu).getHeight();
	}

	@Test
	public void dealsTheGridInsideTheFrame() {
		// Level 8 deals 36 cards; level 1 deals 12, with exactly one pair of face 18.
		play(Const.FANPAI_SCENE, 8, 12);
		assertEquals(36, all(FanCardSprite.class).size());
		play(Const.FANPAI_SCENE, 1, 12);
		List<FanCardSprite> cards = all(FanCardSprite.class);
		assertEquals(12, cards.size());
		assertEquals(2, cards.stream().filter(c -> c.contentID == 18).count());
		// A fixed point inside each card yields 4 distinct x and 3 distinct y values, a 4 by 3
		// grid lying within 218..594 by 89..445.
		List<WYPoint> centres = cards.stream().map(c -> c.convertToWorldSpace(20, 30)).collect(Collectors.toList());
		assertEquals(4, centres.stream().map(p -> Math.round(p.x)).distinct().count());
		assertEquals(3, centres.stream().map(p -> Math.round(p.y)).distinct().count());
		assertTrue(centres.stream().allMatch(p -> p.x > 218 && p.x < 594 && p.y > 89 && p.y < 445));
		// The starting score of 12 shows padded as 0012; the best is still 0 and the level is 1.
		assertEquals(List.of("0012", "0", "1"), labels());
		// Before start a tap leaves the card at status 0; after start it turns to status 1.
		tap(cards.get(0));
		idle(400);
		assertEquals(0, cards.get(0).status);
		float full = timeBar();
		tap(R.drawable.start);
		idle(1000);
		assertTrue(timeBar() < full);
		tap(cards.get(0));
		assertEquals(1, cards.get(0).status);
	}

	@Test
	public void matchesScoreFourThenEightAndRestartTheClock() {
		play(Const.FANPAI_SCENE, 1, 0);
		tap(R.drawable.start);
		idle(5000);
		// After 5 s the bar is below 200; the first match lifts it above 210, so a match adds
		// time.
		assertTrue(timeBar() < 200);
		List<FanCardSprite> pair = pairs().get(0);
		turnTwo(pair.get(0), pair.get(1));
		assertTrue(pair.stream().allMatch(c -> c.status == 3 && c.getAlpha() == 125));
		assertTrue(timeBar() > 210);
		// The first match adds 4 and the second adds 8: 0+4=4, then 4+8=12. The best label and the
		// saved best follow the score.
		assertEquals(List.of("0004", "4"), labels().subList(0, 2));
		assertEquals(4, sm.getfanpaifs());
		pair = pairs().get(1);
		turnTwo(pair.get(0), pair.get(1));
		assertEquals(List.of("0012", "12"), labels().subList(0, 2));
	}

	@Test
	public void missTurnsBothBackAndBreaksTheRun() {
		play(Const.FANPAI_SCENE, 1, 0);
		tap(R.drawable.start);
		List<List<FanCardSprite>> pairs = pairs();
		turnTwo(pairs.get(0).get(0), pairs.get(0).get(1));
		FanCardSprite a = pairs.get(1).get(0), b = pairs.get(2).get(0);
		// Two different faces both go back to status 0 and show the same back texture as an
		// untouched card. The next match adds 4 again, not 8: 4+4 gives 0008.
		turnTwo(a, b);
		assertEquals(0, a.status);
		assertEquals(0, b.status);
		assertEquals(pairs.get(3).get(0).getTexture(), a.getTexture());
		turnTwo(pairs.get(1).get(0), pairs.get(1).get(1));
		assertEquals("0008", labels().get(0));
	}

	@Test
	public void cardEighteenTurnsTheFrame() {
		play(Const.FANPAI_SCENE, 1, 0);
		tap(R.drawable.start);
		List<List<FanCardSprite>> pairs = pairs();
		FanCardSprite other = pairs.get(0).get(0);
		WYPoint before = other.convertToWorldSpace(20, 30);
		// pairs puts face 18 last. Turning one of those cards rotates the frame to 90 and each
		// card to -90 within 1100 ms, which moves the other cards on screen. tap reads the card's
		// current world position, so the moved card still turns.
		tap(pairs.get(pairs.size() - 1).get(0));
		idle(1100);
		assertEquals(90, shown(R.drawable.kuangkuang).getRotation(), 0.01);
		assertTrue(all(FanCardSprite.class).stream().allMatch(c -> Math.abs(c.getRotation() + 90) < 0.01));
		WYPoint after = other.convertToWorldSpace(20, 30);
		assertTrue(Math.abs(before.x - after.x) + Math.abs(before.y - after.y) > 1);
		tap(other);
		assertEquals(1, other.status);
	}

	@Test
	public void timeUpEndsTheRoundAndRestartDealsAgain() {
		// The round times out between 29 and 31 s. Game over saves the starting 50 as the best and
		// ignores card taps. chongzhi redeals 12 cards at level 1 and keeps the score.
		play(Const.FANPAI_SCENE, 1, 50);
		tap(R.drawable.start);
		idle(29000);
		assertNull(shown(R.drawable.overbg));
		idle(2000);
		assertNotNull(shown(R.drawable.overbg));
		assertNotNull(shown(R.drawable.shangchuanfenshu));
		assertEquals(50, sm.getfanpaifs());
		FanCardSprite card = all(FanCardSprite.class).get(0);
		tap(card);
		assertEquals(0, card.status);
		tap(R.drawable.chongzhi);
		assertNull(shown(R.drawable.overbg));
		assertNotNull(shown(R.drawable.start));
		assertEquals(List.of("0050", "50", "1"), labels());
		assertEquals(12, all(FanCardSprite.class).size());
	}

	/**
	 * Pairs are found once, before any tap; tap reads each card's position as it is at that
	 * moment, so a turned frame does not matter.
	 */
	private void clearAll() {
		for (List<FanCardSprite> pair : pairs()) {
			turnTwo(pair.get(0), pair.get(1));
		}
	}

	@Test
	public void clearingALevelStopsTheClockAndOffersTheNext() {
		play(Const.FANPAI_SCENE, 1, 0);
		tap(R.drawable.start);
		clearAll();
		assertNotNull(shown(R.drawable.guoguang1));
		float bar = timeBar();
		// After the level is cleared, the bar stays the same for 3 s.
		idle(3000);
		assertEquals(bar, timeBar(), 0);
		MediaPlayer levelOne = sm.mediaPlayer;
		// xiayiguan stops level one's player and starts tianzhanbg on another; the score 44
		// carries into level 2.
		tap(R.drawable.xiayiguan);
		assertFalse(levelOne.isPlaying());
		assertEquals(R.raw.tianzhanbg, music());
		assertEquals(16, all(FanCardSprite.class).size());
		assertEquals(List.of("0044", "44", "2"), labels());
	}

	@Test
	public void clearingLevelTenSavesTheBestAndUnlocks() {
		// Level 10 ends the game: there is no next button, the upload button appears, the best of
		// 140 is saved and ACHIEVEMENT_ID is unlocked.
		play(Const.FANPAI_SCENE, 10, 0);
		tap(R.drawable.start);
		clearAll();
		assertNotNull(shown(R.drawable.guoguang2));
		assertNull(shown(R.drawable.xiayiguan));
		assertNotNull(shown(R.drawable.shangchuanfenshu));
		assertEquals(140, sm.getfanpaifs());
		assertTrue(OpenFeint.getCurrentUser().unlockedAchievements.contains("ACHIEVEMENT_ID"));
	}

	@Test
	public void pauseOnlyInARoundAndHoldsTheClock() {
		play(Const.FANPAI_SCENE, 1, 0);
		// Pause does nothing before start. Within a round it freezes the bar until goon; chongzhi
		// returns to the start button; fanhui leaves for the mode list.
		tap(R.drawable.pause);
		assertNull(shown(R.drawable.pausebg));
		tap(R.drawable.start);
		idle(2000);
		tap(R.drawable.pause);
		assertNotNull(shown(R.drawable.pausebg));
		float bar = timeBar();
		idle(5000);
		assertEquals(bar, timeBar(), 0);
		tap(R.drawable.goon);
		idle(1000);
		assertTrue(timeBar() < bar);
		tap(R.drawable.pause);
		tap(R.drawable.chongzhi);
		assertNull(shown(R.drawable.pausebg));
		assertNotNull(shown(R.drawable.start));
		tap(R.drawable.start);
		tap(R.drawable.pause);
		tap(R.drawable.fanhui);
		assertTrue(scene() instanceof ListScene);
	}

	@Test
	public void restartRightAfterTwoTurnsDoesNotCrash() throws InterruptedException {
		List<Throwable> crashes = new ArrayList<>();
		// Errors from any thread are caught by swapping the default handler, which is restored in
		// finally.
		Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			play(Const.FANPAI_SCENE, 1, 0);
			tap(R.drawable.start);
			List<FanCardSprite> pair = pairs().get(0);
			tap(pair.get(0));
			tap(pair.get(1));
			tap(R.drawable.pause);
			tap(R.drawable.chongzhi);
			// Real sleep and looper idle both pass the 500 ms check that was pending when chongzhi
			// came; the score stays 0000.
			Thread.sleep(700);
			idle(700);
			assertEquals(List.of(), crashes);
			assertEquals("0000", labels().get(0));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(device);
		}
	}

	@Test
	public void aThirdCardWaitsForThePair() {
		play(Const.FANPAI_SCENE, 1, 0);
		tap(R.drawable.start);
		List<List<FanCardSprite>> pairs = pairs();
		tap(pairs.get(0).get(0));
		tap(pairs.get(1).get(0));
		FanCardSprite third = pairs.get(2).get(0);
		// While two cards wait for their check, a third tap leaves its card at status 0.
		tap(third);
		assertEquals(0, third.status);
	}
}
