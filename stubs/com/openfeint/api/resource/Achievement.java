/* Stand-in for the leaderboard service com.openfeint.api (see README): no server, no screens; one local user, records kept in memory. */
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

public class Achievement {
	public interface UnlockCB {
		void onSuccess(boolean newUnlock);
	}

	public final String resourceID;

	public Achievement(String resourceID) {
		this.resourceID = resourceID;
	}

	/** Records the id as unlocked by the current user. */
	public void unlock(UnlockCB cb) {
		boolean added = OpenFeint.getCurrentUser().unlockedAchievements.add(resourceID);
		if (cb != null) {
			cb.onSuccess(added);
		}
	}
}
