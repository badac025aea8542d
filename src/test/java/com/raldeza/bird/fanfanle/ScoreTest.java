/*
 * Checks that the best scores read by sm survive a relaunch and only rise. The rank button's
 * answers are read from the latest toast.
 */
package com.raldeza.bird.fanfanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Best scores in SQLite, score upload and ranking.
 */
public class ScoreTest extends GameTest {
	@Test
	public void bestScoreOutlivesALaunchAndIsNotLowered() {
		assertEquals(0, sm.getzhaodanfs());
		assertEquals(0, sm.getfanpaifs());
		play(Const.FANPAI_SCENE, 1, 0);
		tap(R.drawable.start);
		List<FanCardSprite> pair = pairs().get(0);
		turnTwo(pair.get(0), pair.get(1));
		assertEquals(4, sm.getfanpaifs());
		// The activity is torn down and launch builds a new one, so the best of 4 must come back
		// from storage.
		controller.pause().stop().destroy();
		launch();
		play(Const.FANPAI_SCENE, 1, 0);
		assertEquals("4", labels().get(1));
		tap(R.drawable.start);
		// The round ends at 0 after the timeout, and the saved best stays 4.
		idle(31000);
		assertNotNull(shown(R.drawable.overbg));
		assertEquals(4, sm.getfanpaifs());
	}

	@Test
	public void rankingShowsNoBoardThenTheUsersRank() {
		// With no scores yet, the rank button shows a waiting toast and then a no-ranking toast.
		// After submitScore, the toast gives the board id, user local, 120 and rank 1.
		tap(R.drawable.jiucheng);
		assertTrue(ShadowToast.showedToast("正在获取排名信息，稍等！"));
		assertEquals("目前没有排名榜", ShadowToast.getTextOfLatestToast());
		sm.submitScore("916950682", 120, "");
		tap(R.drawable.jiucheng);
		assertEquals("\"916950682\"的排名信息:\n用户local\n以120\n位居第1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uploadFromGameOverReachesTheRanking() {
		play(Const.FANPAI_SCENE, 1, 50);
		tap(R.drawable.start);
		idle(31000);
		tap(R.drawable.shangchuanfenshu);
		tap(R.drawable.fanhui);
		assertTrue(scene() instanceof ListScene);
		tap(R.drawable.fanhui);
		tap(R.drawable.jiucheng);
		// The uploaded score of 50 at level 1 shows under the LEADERBOARD_ID board.
		assertEquals("\"LEADERBOARD_ID\"的排名信息:\n用户local\n以50分，1关\n位居第1", ShadowToast.getTextOfLatestToast());
	}
}
