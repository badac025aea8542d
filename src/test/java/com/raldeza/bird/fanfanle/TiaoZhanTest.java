/*
 * Plays TiaoZhanScene's 50-card board, picking cards by contentID: 4 for eggs, 3 for pigs, 1 for
 * the red bird, 2 for the bomb bird, 5 for the big pig and 6 for the big bird, as the test names
 * have them. The labels read pigs left, eggs left, score padded to four digits, and the best. turn
 * waits 700 ms, which eggTurnsAndScores shows covers a full turn, while the timed pig and bird
 * effects need the longer waits.
 */
package com.raldeza.bird.fanfanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.openfeint.api.OpenFeint;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The challenge mode played by taps. Labels: pigs left, eggs left, score, best score.
 */
public class TiaoZhanTest extends GameTest {
	private List<CardSprite> cards(int content) {
		return all(CardSprite.class).stream().filter(c -> c.contentID == content).collect(Collectors.toList());
	}

	private long count(int content) {
		return cards(content).size();
	}

	private void turn(CardSprite card) {
		tap(card);
		idle(700);
	}

	@Test
	public void dealsEachLevel() {
		// The best of 33 is set before dealing and shows unpadded; the starting score of 7 shows
		// as 0007.
		sm.updatezhaodanfenshu(33);
		// Rows are levels 1 to 3 and columns egg, pig, red bird, bomb bird, big pig and big bird.
		// Each row sums to 50: 34+10+6, 29+15+2+4, 27+15+2+4+1+1.
		int[][] counts = { { 34, 10, 6, 0, 0, 0 }, { 29, 15, 2, 4, 0, 0 }, { 27, 15, 2, 4, 1, 1 } };
		for (int level = 1; level <= 3; level++) {
			play(Const.TIAOZHAN_SCENE, level, 7);
			int[] c = counts[level - 1];
			assertEquals(50, all(CardSprite.class).size());
			assertEquals(c[0], count(4));
			assertEquals(c[1], count(3));
			assertEquals(c[2], count(1));
			assertEquals(c[3], count(2));
			assertEquals(c[4], count(5));
			assertEquals(c[5], count(6));
			assertEquals(List.of(String.valueOf(c[1]), String.valueOf(c[0]), "0007", "33"), labels());
		}
	}

	@Test
	public void eggTurnsAndScores() {
		play(Const.TIAOZHAN_SCENE, 1, 0);
		CardSprite egg = cards(4).get(0);
		tap(egg);
		// At 300 ms the eggs label still reads 34; by 700 ms the egg shows zhengpai4, eggs read 33
		// and the score is +2.
		idle(300);
		assertEquals("34", labels().get(1));
		idle(400);
		assertEquals(R.drawable.zhengpai4, egg.getTexture().getResId());
		assertEquals(List.of("10", "33", "0002"), labels().subList(0, 3));
	}

	@Test
	public void tappingATurnedCardAgainDoesNothing() {
		play(Const.TIAOZHAN_SCENE, 1, 0);
		CardSprite egg = cards(4).get(0);
		tap(egg);
		tap(egg);
		idle(700);
		// A second tap during the turn and a later tap on the turned egg count nothing more: still
		// 33 eggs and 0002.
		tap(egg);
		idle(700);
		assertEquals(List.of("33", "0002"), labels().subList(1, 3));
	}

	@Test
	public void pigTurnsEggsBackAndCosts() {
		play(Const.TIAOZHAN_SCENE, 1, 10);
		List<CardSprite> eggs = cards(4);
		for (int i = 0; i < 3; i++) {
			turn(eggs.get(i));
		}
		// Three eggs from 10 give 10+3×2=16 and 31 eggs left.
		assertEquals(List.of("31", "0016"), labels().subList(1, 3));
		CardSprite pig = cards(3).get(0);
		// two of three eggs go back, one stays: -3
		turn(pig);
		assertEquals(List.of("33", "0013"), labels().subList(1, 3));
		idle(700);
		// About 1400 ms after its turn the pig shows pai1 again and is back at status 0.
		assertEquals(R.drawable.pai1, pig.getTexture().getResId());
		assertEquals(0, pig.status);
		assertEquals(2, eggs.subList(0, 3).stream().filter(e -> e.getTexture().getResId() == R.drawable.pai1).count());
		// the last egg goes back, none stays: -1
		turn(pig);
		assertEquals(List.of("34", "0012"), labels().subList(1, 3));
	}

	@Test
	public void pigNeverTakesTheScoreBelowZero() {
		play(Const.TIAOZHAN_SCENE, 1, 0);
		turn(cards(3).get(0));
		turn(cards(3).get(1));
		// Two pigs at score 0 leave it at 0000.
		assertEquals("0000", labels().get(2));
	}

	@Test
	public void twoEggsBackCostFive() {
		play(Const.TIAOZHAN_SCENE, 1, 10);
		List<CardSprite> eggs = cards(4);
		for (int i = 0; i < 4; i++) {
			turn(eggs.get(i));
		}
		turn(cards(3).get(0));
		// Four eggs give 18; the pig then turns two back for -5, so the score reads 13 and eggs
		// read 32.
		assertEquals(List.of("32", "0013"), labels().subList(1, 3));
	}

	@Test
	public void redBirdTurnsAnEgg() {
		play(Const.TIAOZHAN_SCENE, 1, 0);
		turn(cards(1).get(0));
		idle(700);
		assertEquals(List.of("33", "0002"), labels().subList(1, 3));
		// The red bird turns one egg by itself: the score gets the egg's +2, and exactly one egg
		// is face up with status 1.
		assertEquals(1, cards(4).stream().filter(e -> e.status == 1 && e.getTexture().getResId() == R.drawable.zhengpai4).count());
	}

	@Test
	public void bombBirdBombsAPig() {
		play(Const.TIAOZHAN_SCENE, 2, 0);
		turn(cards(2).get(0));
		// At level 2 the bomb bird takes pigs from 15 to 14 and scores 5, with the eggs unchanged
		// at 29.
		assertEquals(List.of("14", "29", "0005"), labels().subList(0, 3));
		idle(6000);
		List<CardSprite> bombed = cards(3).stream().filter(p -> p.getAlpha() == 125).collect(Collectors.toList());
		// Within 6 s, exactly one pig shows zhengpai19 at alpha 125 and status 1.
		assertEquals(1, bombed.size());
		assertEquals(R.drawable.zhengpai19, bombed.get(0).getTexture().getResId());
		assertEquals(1, bombed.get(0).status);
	}

	@Test
	public void bigPigEatsEggsUntilTheBigBirdComes() {
		play(Const.TIAOZHAN_SCENE, 3, 0);
		turn(cards(4).get(0));
		turn(cards(4).get(1));
		CardSprite bigPig = cards(5).get(0);
		turn(bigPig);
		idle(7500);
		// Two eggs make 4, and the big pig eats back down to 2 within 7.5 s.
		assertEquals("0002", labels().get(2));
		turn(cards(6).get(0));
		idle(4000);
		// The big bird adds 20, hides the big pig, and no later loss follows.
		assertEquals("0022", labels().get(2));
		assertFalse(bigPig.isVisible());
		idle(6000);
		assertEquals("0022", labels().get(2));
	}

	private void clearLevel() {
		for (CardSprite egg : cards(4)) {
			tap(egg);
		}
		// Every egg is tapped without waiting; the 3 s covers all the turns and the end of the
		// level.
		idle(3000);
	}

	@Test
	public void clearingLevelOneOffersTheNextWithTheScore() {
		play(Const.TIAOZHAN_SCENE, 1, 0);
		clearLevel();
		assertTrue(all(CardSprite.class).stream().allMatch(c -> c.getTexture() == c.otherSide));
		assertNotNull(shown(R.drawable.guoguang1));
		assertNull(shown(R.drawable.shangchuanfenshu));
		MediaPlayer levelOne = sm.mediaPlayer;
		tap(R.drawable.xiayiguan);
		assertFalse(levelOne.isPlaying());
		assertEquals(R.raw.tianzhanbg, music());
		assertEquals(4, count(2));
		// The next level has 4 bomb birds and keeps the score: 34 eggs × 2 = 68.
		assertEquals("0068", labels().get(2));
	}

	@Test
	public void clearingLevelThreeSavesTheBestAndUploads() {
		// Level 3 from 66 adds 27 × 2 = 54 for 120. That is saved as the best, unlocks 1073552512,
		// and the upload shows in the rank toast.
		play(Const.TIAOZHAN_SCENE, 3, 66);
		clearLevel();
		assertNotNull(shown(R.drawable.guoguang2));
		assertNull(shown(R.drawable.xiayiguan));
		assertEquals(120, sm.getzhaodanfs());
		assertTrue(OpenFeint.getCurrentUser().unlockedAchievements.contains("1073552512"));
		tap(R.drawable.shangchuanfenshu);
		sm.show_rank();
		assertEquals("\"916950682\"的排名信息:\n用户local\n以120分\n位居第1", ShadowToast.getTextOfLatestToast());
		tap(R.drawable.chongzhi);
		assertNull(shown(R.drawable.guoguang2));
		// chongzhi redeals level 3 from the starting 66, with the best now 120.
		assertEquals(List.of("15", "27", "0066", "120"), labels());
	}

	@Test
	public void pauseHoldsTheCardsUntilContinue() {
		play(Const.TIAOZHAN_SCENE, 1, 0);
		tap(R.drawable.pause);
		tap(R.drawable.pause);
		// A second pause tap adds no second PauseLayer; while paused, a turned egg stays at status
		// 0.
		assertEquals(1, all(TiaoZhanScene.MyLayer.PauseLayer.class).size());
		CardSprite egg = cards(4).get(0);
		turn(egg);
		assertEquals(0, egg.status);
		tap(R.drawable.goon);
		assertNull(shown(R.drawable.pausebg));
		turn(egg);
		assertEquals("33", labels().get(1));
	}

	@Test
	public void restartFromPauseDealsAFreshRound() {
		play(Const.TIAOZHAN_SCENE, 3, 0);
		turn(cards(5).get(0));
		tap(R.drawable.pause);
		tap(R.drawable.chongzhi);
		assertNull(shown(R.drawable.pausebg));
		// Restart resets the labels to a fresh level 3 at 0000.
		assertEquals(List.of("15", "27", "0000"), labels().subList(0, 3));
		turn(cards(4).get(0));
		turn(cards(4).get(1));
		idle(8000);
		// Eight seconds after two eggs, the score is still 4, so the big pig from before the
		// restart eats nothing.
		assertEquals("0004", labels().get(2));
	}

	@Test
	public void backToTheMenuFromPauseStopsTheBigPig() {
		play(Const.TIAOZHAN_SCENE, 3, 0);
		turn(cards(4).get(0));
		turn(cards(5).get(0));
		TiaoZhanScene.MyLayer left = all(TiaoZhanScene.MyLayer.class).get(0);
		tap(R.drawable.pause);
		tap(R.drawable.fanhui);
		idle(7000);
		// Seven seconds after leaving, the old layer still holds its one turned egg, so the big
		// pig ate nothing.
		assertEquals(1, left.yifanDan.size());
	}
}
