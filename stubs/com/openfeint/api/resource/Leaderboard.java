/* Stand-in for the leaderboard service com.openfeint.api (see README): no server, no screens; one local user, records kept in memory. */
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

import java.util.ArrayList;
import java.util.List;

/**
 * A board of scores, named by its id. Only the local user has scores, so a board holds at most
 * one, ranked first.
 */
public class Leaderboard {
	public interface ListCB {
		void onSuccess(List<Leaderboard> leaderboards);

		void onFailure(String exceptionMessage);
	}

	public interface GetScoresCB {
		void onSuccess(List<Score> scores);

		void onFailure(String exceptionMessage);
	}

	public final String resourceID;
	public final String name;

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
		this.name = resourceID;
	}

	/** Answers the boards that hold a score. */
	public static void list(ListCB cb) {
		List<Leaderboard> boards = new ArrayList<Leaderboard>();
		for (String id : OpenFeint.getCurrentUser().bestScores.keySet()) {
			boards.add(new Leaderboard(id));
		}
		if (cb != null) {
			cb.onSuccess(boards);
		}
	}

	/** Answers the board's scores, best first, ranked from 1. */
	public void getScores(GetScoresCB cb) {
		List<Score> scores = new ArrayList<Score>();
		Score best = OpenFeint.getCurrentUser().bestScores.get(resourceID);
		if (best != null) {
			best.rank = 1;
			scores.add(best);
		}
		if (cb != null) {
			cb.onSuccess(scores);
		}
	}
}
