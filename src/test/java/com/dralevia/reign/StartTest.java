package com.dralevia.reign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashLoadsEverythingThenMainMenuAsksForAds() {
		RainGame game = Harness.newGame();
		assertTrue(game.getScreen() instanceof SplashScreen);
		assertTrue(Harness.pastSplash(game) instanceof MainMenuScreen);
		assertTrue(game.assets.manager.isLoaded(game.assets.cock));
		verify(Harness.ads).showAds(true);
		game.dispose();
	}

	@Test
	public void createSetsTheDefaults() {
		RainGame game = Harness.newGame();
		Settings settings = new Settings();
		assertEquals(1000, settings.getScore());
		assertEquals(500, settings.getScoreExtreme());
		assertEquals(60000000000L, settings.getTime());
		assertEquals(30000000000L, settings.getTimeExtreme());
		assertEquals(1, settings.getStreak());
		assertTrue(settings.getMusic() && settings.getSound() && settings.getPowerups());
		assertFalse(settings.getExtreme() || settings.getSignedIn() || settings.getGunLeft());
		assertEquals(0, settings.getPlayed());
		game.dispose();
	}

	@Test
	public void settingsReadBackFromStoredTextThatIsNotPlain() {
		Harness.fresh();
		Settings settings = new Settings();
		settings.setScore(4321);
		settings.setTimeExtreme(125000000000L);
		settings.setStreakExtreme(17);
		settings.setExtreme(true);
		settings.setGunLeft(true);
		settings.setPlayed(2);
		settings.incrementPlayed();
		Settings again = new Settings();
		assertEquals(4321, again.getScore());
		assertEquals(125000000000L, again.getTimeExtreme());
		assertEquals(17, again.getStreakExtreme());
		assertTrue(again.getExtreme() && again.getGunLeft());
		assertEquals(3, again.getPlayed());
		assertNotEquals("4321", again.prefs.getString("Score"));
		assertNotEquals("true", again.prefs.getString("Extreme"));
	}

	@Test
	public void encryptGivesBackAnyString() {
		Encrypt enc = new Encrypt();
		for (String text : new String[] {"", "0", "-2147483648", "false", "\u00fc\u0000\uD83D\uDE00 long text longer than the key"}) {
			assertEquals(text, enc.decode(enc.encode(text, enc.key), enc.key));
		}
		assertNotEquals(enc.encode("1000", enc.key), enc.encode("1000", "another key"));
	}
}
