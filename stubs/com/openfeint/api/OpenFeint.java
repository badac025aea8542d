/* Stand-in for the leaderboard service com.openfeint.api (see README): no server, no screens; one local user, records kept in memory. */
package com.openfeint.api;

import android.content.Context;

import com.openfeint.api.resource.User;

public class OpenFeint {
	private static OpenFeintSettings settings;
	private static User currentUser;

	/** Signs in the one local user, with nothing recorded yet, as a new process would. */
	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		OpenFeint.settings = settings;
		currentUser = new User("local");
	}

	public static User getCurrentUser() {
		return currentUser;
	}
}
