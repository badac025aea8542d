/*
 * Launching signs in a current user and shows LoginScene with its kaishi button and the loginbg
 * music.
 */
package com.raldeza.bird.fanfanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.openfeint.api.OpenFeint;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void launchShowsTheTitleWithItsMusic() {
		assertNotNull(OpenFeint.getCurrentUser());
		assertTrue(scene() instanceof LoginScene);
		assertNotNull(shown(R.drawable.kaishi));
		assertEquals(R.raw.loginbg, music());
	}
}
