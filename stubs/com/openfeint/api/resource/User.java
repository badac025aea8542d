/* Stand-in for the leaderboard service com.openfeint.api (see README): no server, no screens; one local user, records kept in memory. */
package com.openfeint.api.resource;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The signed-in user, with what the service keeps for it.
 */
public class User {
	public final String name;
	/** The user's best score on each board, by board id, in the order the boards got one. */
	final LinkedHashMap<String, Score> bestScores = new LinkedHashMap<String, Score>();
	/** Ids of the achievements the user has unlocked. */
	public final Set<String> unlockedAchievements = new LinkedHashSet<String>();

	public User(String name) {
		this.name = name;
	}
}
