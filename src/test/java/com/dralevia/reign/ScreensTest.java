/*
 * Walks the menu, tutorial, game-over, high-score, settings, sign-in and upgrade screens in
 * Harness's headless game. Each test taps rectangles at their centres and checks which screen the
 * game moves to. Stored results and settings are read back through a new Settings, which reads
 * them from preferences, so the checks show what was saved rather than what one object holds.
 */
package com.dralevia.reign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ScreensTest {
	/**
	 * Stays null when newGame skips the test for lack of natives, which is why dispose checks it.
	 */
	RainGame game;

	@After
	public void dispose() {
		if (game != null) game.dispose();
	}

	/** Taps a drop of the menu's own rain once it has fallen into sight. */
	void tapADrop(MainMenuScreen menu) {
		// Setting both position and rect to y 300 puts the drop in sight, so a tap at rect's
		// centre hits it.
		menu.spawnRainDrop(false);
		Drop drop = menu.raindropObjects.peek();
		drop.position.y = drop.rect.y = 300;
		Harness.tap(menu, drop.rect);
	}

	@Test
	public void twentyDropsTappedInARowCarry2000IntoTheGame() {
		game = Harness.newGame();
		// With three games played, New game goes straight to GameScreen;
		// menuLabelsOpenTheirScreens shows that with fewer it opens QuickTutorialScreen.
		game.settings.setPlayed(3);
		MainMenuScreen menu = Harness.toMenu(game);
		for (int i = 0; i < 20; i++) tapADrop(menu);
		// Twenty taps in a row give 2000, which the first add label shows and the new game starts
		// with.
		assertEquals(2000, menu.score);
		assertEquals(2000, menu.addLabels.first().value);
		game.render();
		Harness.tap(menu, menu.newGameRect);
		assertEquals(2000, ((GameScreen) game.getScreen()).score);
	}

	@Test
	public void aMissedMenuDropResetsTheCount() {
		game = Harness.newGame();
		MainMenuScreen menu = Harness.toMenu(game);
		for (int i = 0; i < 5; i++) tapADrop(menu);
		assertEquals(5, menu.streak);
		menu.spawnRainDrop(false);
		// A drop at y -100 is below the bottom edge, so one render counts it missed and clears the
		// streak.
		menu.raindropObjects.peek().position.y = -100;
		game.render();
		assertEquals(0, menu.streak);
	}

	@Test
	public void menuLabelsOpenTheirScreens() {
		game = Harness.newGame();
		MainMenuScreen menu = Harness.toMenu(game);
		game.render();
		Harness.tap(menu, menu.newGameRect);
		assertTrue("fewer than 3 games played", game.getScreen() instanceof QuickTutorialScreen);
		// A new menu is built and set each time, since the previous tap left the old one.
		menu = new MainMenuScreen(game, false);
		game.setScreen(menu);
		game.render();
		Harness.tap(menu, menu.highScoreRect);
		assertTrue(game.getScreen() instanceof HighScoreScreen);
		menu = new MainMenuScreen(game, false);
		game.setScreen(menu);
		game.render();
		Harness.tap(menu, menu.settingsRect);
		assertTrue(game.getScreen() instanceof SettingsScreen);
	}

	@Test
	public void tutorialMovesThePanAndBeginsWithTheMenuScore() {
		game = Harness.newGame();
		Harness.pastSplash(game);
		QuickTutorialScreen tutorial = new QuickTutorialScreen(game, 2000);
		game.setScreen(tutorial);
		game.render();
		float x = tutorial.bucket.x;
		// x 1000 lies right of the pan, so holding there moves it right after one frame; x 200
		// moves it left.
		Harness.hold(1000, 500);
		game.render();
		assertTrue(tutorial.bucket.x > x);
		x = tutorial.bucket.x;
		Harness.hold(200, 500);
		game.render();
		assertTrue(tutorial.bucket.x < x);
		// Holding at the centre of beginR starts the game with the 2000 given to the tutorial.
		Harness.hold(tutorial.beginR.x + tutorial.beginR.width / 2, tutorial.beginR.y + tutorial.beginR.height / 2);
		game.render();
		assertEquals(2000, ((GameScreen) game.getScreen()).score);
	}

	@Test
	public void gameOverSavesHigherResultsByDifficulty() {
		game = Harness.newGame();
		Harness.pastSplash(game);
		// Times are in nanoseconds: 125000000000 is 125 s, shown as 02:05; new records carry a
		// "!".
		GameOverScreen over = new GameOverScreen(game, 5000, 125000000000L, 30, false);
		assertEquals("5,000!", over.scoreS);
		assertEquals("02:05!", over.timeS);
		assertEquals("30!", over.streakS);
		Settings settings = new Settings();
		assertEquals(5000, settings.getScore());
		assertEquals(125000000000L, settings.getTime());
		assertEquals(30, settings.getStreak());
		assertEquals(500, settings.getScoreExtreme());

		game.settings.setExtreme(true);
		new GameOverScreen(game, 800, 40000000000L, 5, false);
		assertEquals(800, settings.getScoreExtreme());
		assertEquals(40000000000L, settings.getTimeExtreme());
		assertEquals(5, settings.getStreakExtreme());
		assertEquals(5000, settings.getScore());

		// Ten points is below the stored 800, so nothing is saved; with true the strings have no
		// "!".
		over = new GameOverScreen(game, 10, 1000000000L, 0, true);
		assertEquals("10", over.scoreS);
		assertEquals("00:01", over.timeS);
		assertEquals("0", over.streakS);
		assertEquals(800, settings.getScoreExtreme());
		game.setScreen(over);
		game.render();
		Harness.tap(over, over.mainMenu);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void highScoresShowWhatSettingsHold() {
		game = Harness.newGame();
		Harness.pastSplash(game);
		game.settings.setScore(12345);
		// 65000000000 ns is 65 s, shown as 01:05; 600000000000 ns shows as 10:00, and scores get
		// comma grouping.
		game.settings.setTime(65000000000L);
		game.settings.setStreak(7);
		game.settings.setScoreExtreme(2500);
		game.settings.setTimeExtreme(600000000000L);
		game.settings.setStreakExtreme(3);
		HighScoreScreen scores = new HighScoreScreen(game);
		assertEquals("12,345 01:05 7", scores.highScoreS + " " + scores.highTimeS + " " + scores.highStreakS);
		assertEquals("2,500 10:00 3", scores.highScoreExtremeS + " " + scores.highTimeExtremeS + " " + scores.highStreakExtremeS);
		game.setScreen(scores);
		game.render();
		Harness.tap(scores, scores.mainMenu);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void settingsFlipWhenTappedAndStayFlipped() {
		game = Harness.newGame();
		Harness.pastSplash(game);
		SettingsScreen screen = new SettingsScreen(game);
		game.setScreen(screen);
		game.render();
		// Music and sound start on and extreme and gun-left off, so one tap each inverts all four.
		Harness.tap(screen, screen.musicRect);
		game.render();
		Harness.tap(screen, screen.soundRect);
		game.render();
		Harness.tap(screen, screen.diffRect);
		game.render();
		Harness.tap(screen, screen.gunLeftRect);
		Settings settings = new Settings();
		assertFalse(settings.getMusic() || settings.getSound());
		assertTrue(settings.getExtreme() && settings.getGunLeft());
		game.render();
		Harness.tap(screen, screen.gunLeftRect);
		// A second tap flips gun-left back, and the stored value follows.
		assertFalse(new Settings().getGunLeft());
		game.render();
		Harness.tap(screen, screen.mainMenu);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void androidSplashAsksToSignInFirst() {
		game = Harness.newGame();
		// After newGame, so the game is created as on desktop but the splash then reports Android
		// and hands over to SignInScreen.
		Harness.android();
		SignInScreen signIn = (SignInScreen) Harness.pastSplash(game);
		game.render();
		Harness.tap(signIn, signIn.noRect);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// Declining still reaches the menu but leaves signed-in false; accepting sets it.
		assertFalse(game.settings.getSignedIn());
		signIn = new SignInScreen(game);
		game.setScreen(signIn);
		game.render();
		Harness.tap(signIn, signIn.yesRect);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertTrue(game.settings.getSignedIn());
	}

	@Test
	public void androidOffersTheUpgradeOnTheFourthGameAndSkipPlays() {
		game = Harness.newGame();
		Harness.android();
		// Signed in, the splash goes straight to the menu; with four games played, New game opens
		// GetProScreen.
		game.settings.setSignedIn(true);
		game.settings.setPlayed(4);
		MainMenuScreen menu = Harness.toMenu(game);
		game.render();
		Harness.tap(menu, menu.newGameRect);
		GetProScreen offer = (GetProScreen) game.getScreen();
		game.render();
		Harness.tap(offer, offer.noRect);
		assertTrue(game.getScreen() instanceof GameScreen);
		// Declining the offer starts the game with pro still false.
		assertFalse(game.pro);
	}
}
