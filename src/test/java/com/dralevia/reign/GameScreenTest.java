/*
 * Drives GameScreen through the game object in JUnit tests: drops are made by the screen's own
 * spawnRainDrop and then recoloured and moved, frames are stepped through game.render, and taps
 * and holds go through the Harness helpers. The checks cover scoring and game over from the menu,
 * streak rules on the ground, quitting by label and Escape, extreme speed, and pan movement. Each
 * test's game is disposed afterwards.
 */
package com.dralevia.reign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import org.junit.After;
import org.junit.Test;

public class GameScreenTest {
	RainGame game;

	@After
	public void dispose() {
		if (game != null) game.dispose();
	}

	/** A drop of the screen's own spawning, put at x and its bottom at y. */
	static Drop drop(GameScreen screen, float x, float y, boolean red, boolean green) {
		screen.spawnRainDrop();
		Drop drop = screen.raindropObjects.peek();
		drop.darkened = red;
		drop.green = green;
		drop.position.set(x, y);
		drop.rect.x = x + 5;
		drop.rect.y = y;
		return drop;
	}

	/** A drop falling from just above the middle of the pan. */
	static Drop intoPan(GameScreen screen, boolean red, boolean green) {
		// x + 37 puts the 29-wide hit box from +42 to +71 inside the 108-wide pan, and its bottom
		// 4 px above the pan top, so it falls in within a few frames.
		return drop(screen, screen.bucket.x + 37, screen.bucket.y + screen.bucket.height + 4, red, green);
	}

	@Test
	public void playFromTheMenuToGameOver() {
		game = Harness.newGame();
		game.settings.setPlayed(3);
		MainMenuScreen menu = Harness.toMenu(game);
		menu.score = 2000;
		game.render();
		Harness.tap(menu, menu.newGameRect);
		GameScreen screen = (GameScreen) game.getScreen();
		assertEquals(2000, screen.score);
		verify(Harness.ads).showAds(false);

		intoPan(screen, false, false);
		Harness.render(game, 3);
		assertEquals(2010, screen.score);
		assertEquals(1, screen.streak);
		assertEquals(10, screen.addLabels.first().value);

		intoPan(screen, true, false);
		Harness.render(game, 3);
		GameOverScreen over = (GameOverScreen) game.getScreen();
		assertEquals(2010, over.score);
		assertEquals(1, over.streak);
		assertFalse(over.manualEnded);
		assertEquals(2010, game.settings.getScore());
		assertEquals(0, screen.raindropObjects.size + screen.addLabels.size);
	}

	@Test
	public void blueDropOnTheGroundResetsTheStreakAndSplashes() {
		game = Harness.newGame();
		GameScreen screen = Harness.gameScreen(game);
		screen.streak = 3;
		drop(screen, 10, 2, false, false);
		game.render();
		assertEquals(0, screen.streak);
		assertEquals(1, screen.splashes.size);
		assertEquals(0, screen.raindropObjects.size);
		screen.streak = 3;
		drop(screen, 10, 2, true, false);
		game.render();
		assertEquals("a red drop on the ground costs nothing", 3, screen.streak);
	}

	@Test
	public void menuLabelAndEscapeEndTheGameAsMenuEnds() {
		game = Harness.newGame();
		GameScreen screen = Harness.gameScreen(game);
		assertEquals(1, game.settings.getPlayed());
		Harness.tap(screen, screen.menuRect);
		GameOverScreen over = (GameOverScreen) game.getScreen();
		assertTrue(over.manualEnded);
		game.render();
		Harness.tap(over, over.newGameR);
		screen = (GameScreen) game.getScreen();
		assertEquals("one more game played", 2, game.settings.getPlayed());
		screen.keyDown(Input.Keys.ESCAPE);
		assertTrue(((GameOverScreen) game.getScreen()).manualEnded);
	}

	@Test
	public void extremeDropsFallFasterThanNormalOnes() {
		game = Harness.newGame();
		GameScreen normal = Harness.gameScreen(game);
		game.settings.setExtreme(true);
		GameScreen extreme = Harness.gameScreen(game);
		for (int i = 0; i < 30; i++) {
			assertTrue(drop(normal, 0, 600, false, false).speed < 450);
			assertTrue(drop(extreme, 0, 600, false, false).speed >= 540);
		}
	}

	@Test
	public void holdingEitherHalfMovesThePanButNotOnTheGunOrMenu() {
		game = Harness.newGame();
		GameScreen screen = Harness.gameScreen(game);
		float x = screen.bucket.x;
		Harness.hold(1000, 400);
		game.render();
		assertTrue(screen.bucket.x > x);
		x = screen.bucket.x;
		Harness.hold(100, 400);
		game.render();
		assertTrue(screen.bucket.x < x);
		x = screen.bucket.x;
		Harness.hold(screen.shootRect.x + 5, screen.shootRect.y + 5);
		game.render();
		Harness.hold(screen.menuRect.x + 5, screen.menuRect.y + 5);
		game.render();
		assertEquals(x, screen.bucket.x, 0);
	}
}
