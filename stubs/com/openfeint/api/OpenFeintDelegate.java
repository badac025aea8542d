/* Stand-in for the leaderboard service com.openfeint.api (see README): no server, no screens; one local user, records kept in memory. */
package com.openfeint.api;

/**
 * Told of the service's events; the local service has none to tell.
 */
public abstract class OpenFeintDelegate {
}
