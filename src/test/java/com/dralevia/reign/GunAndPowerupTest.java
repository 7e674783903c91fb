/*
 * Checks the gun, each powerup and the green drop that grants one, driving GameScreen in Harness's
 * headless game. Each case makes a fresh GameScreen after changing settings, because a screen
 * takes the settings current when it is built. It injects drops with GameScreenTest's helpers,
 * taps rectangles at their centres and renders frames to let effects play out.
 */
package com.dralevia.reign;

import static com.dralevia.reign.GameScreenTest.drop;
import static com.dralevia.reign.GameScreenTest.intoPan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class GunAndPowerupTest {
	/**
	 * Stays null when newGame skips a test on a machine without the natives, hence the check in
	 * dispose.
	 */
	RainGame game;

	@After
	public void dispose() {
		if (game != null) game.dispose();
	}

	@Test
	public void gunOnTheSetSideShootsARedDropForTen() {
		game = Harness.newGame();
		game.settings.setGunLeft(true);
		GameScreen screen = Harness.gameScreen(game);
		// The world is 1280 wide, so a right edge below 640 puts the button in the left half.
		assertTrue(screen.shootRect.x + screen.shootRect.width < 640);
		drop(screen, screen.bucket.x + 37, 300, true, false);
		Harness.tap(screen, screen.shootRect);
		assertEquals(1, screen.bullets.size);
		Harness.tap(screen, screen.shootRect);
		assertEquals("the gun cools down", 1, screen.bullets.size);
		// Thirty frames at 1/60 s each let the bullet finish; the hit scores 10 and leaves one
		// steam.
		Harness.render(game, 30);
		assertEquals(0, screen.bullets.size);
		assertEquals(10, screen.score);
		assertEquals(1, screen.steams.size);

		game.settings.setGunLeft(false);
		// Only a screen built after the setting changes moves the button to the right half.
		screen = Harness.gameScreen(game);
		assertTrue(screen.shootRect.x > 640);
	}

	@Test
	public void eachPowerupDoesWhatItSays() {
		game = Harness.newGame();
		GameScreen screen = Harness.gameScreen(game);
		screen.startPowerup(GameScreen.TRIPLE_GUN);
		Harness.tap(screen, screen.shootRect);
		assertEquals(3, screen.bullets.size);
		assertSame(Bullet.BulletType.LEFT, screen.bullets.get(1).type);
		assertSame(Bullet.BulletType.RIGHT, screen.bullets.get(2).type);

		screen = Harness.gameScreen(game);
		screen.startPowerup(GameScreen.SHIELD);
		Drop red = intoPan(screen, true, false);
		Harness.render(game, 3);
		assertSame(screen, game.getScreen());
		// Three frames on, the game has not ended and the drop is pushed back above the pan's top
		// edge.
		assertTrue(red.repelling && red.position.y > screen.bucket.y + screen.bucket.height);

		screen = Harness.gameScreen(game);
		screen.startPowerup(GameScreen.HEATER);
		screen.streak = 4;
		drop(screen, 10, 2, false, false);
		game.render();
		assertEquals(4, screen.streak);
		assertEquals(1, screen.steams.size);
		assertEquals(0, screen.splashes.size);

		screen = Harness.gameScreen(game);
		screen.startPowerup(GameScreen.RADAR);
		red = drop(screen, 100, 600, true, false);
		game.render();
		RadarFrameBG mark = screen.radarFrames.get(red);
		assertNotNull(mark);
		assertEquals(0, mark.position.y, 0);
		assertEquals(117, mark.position.x + 32, 1);

		screen = Harness.gameScreen(game);
		screen.startPowerup(GameScreen.CHAIN);
		intoPan(screen, false, false);
		game.render();
		assertEquals(20, screen.score);
	}

	@Test
	public void greenDropStartsAPowerupLabelledOnlyWhenShown() {
		game = Harness.newGame();
		GameScreen screen = Harness.gameScreen(game);
		intoPan(screen, false, true);
		game.render();
		assertEquals(1, screen.powerupLabels.size);
		int on = 0;
		// Counts the true flags: the green catch switches on exactly one powerup.
		for (boolean powerup : screen.powerupOn) on += powerup ? 1 : 0;
		assertEquals(1, on);

		game.settings.setPowerups(false);
		screen = Harness.gameScreen(game);
		intoPan(screen, false, true);
		game.render();
		assertEquals(0, screen.powerupLabels.size);
	}
}
