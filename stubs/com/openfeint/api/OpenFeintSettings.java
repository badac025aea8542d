/* Stand-in for the leaderboard service com.openfeint.api (see README): no server, no screens; one local user, records kept in memory. */
package com.openfeint.api;

public class OpenFeintSettings {
	public final String name, key, secret, id;

	public OpenFeintSettings(String name, String key, String secret, String id) {
		this.name = name;
		this.key = key;
		this.secret = secret;
		this.id = id;
	}
}
