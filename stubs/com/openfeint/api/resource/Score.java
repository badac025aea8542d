/* Stand-in for the leaderboard service com.openfeint.api (see README): no server, no screens; one local user, records kept in memory. */
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

public class Score {
	public interface SubmitToCB {
		void onSuccess(boolean newHighScore);
	}

	public final long score;
	/** Empty when none was given. */
	public final String displayText;
	public User user;
	public int rank;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText == null ? "" : displayText;
	}

	/** Keeps this score as the current user's on the board if it beats the one kept there. */
	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		user = OpenFeint.getCurrentUser();
		Score best = user.bestScores.get(leaderboard.resourceID);
		boolean better = best == null || score > best.score;
		if (better) {
			user.bestScores.put(leaderboard.resourceID, this);
		}
		if (cb != null) {
			cb.onSuccess(better);
		}
	}
}
