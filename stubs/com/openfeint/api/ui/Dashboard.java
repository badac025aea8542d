/* Stand-in for the leaderboard service com.openfeint.api (see README): no server, no screens; one local user, records kept in memory. */
package com.openfeint.api.ui;

public class Dashboard {
	/** There is no screen to open. */
	public static void openLeaderboards() {
	}
}
