/*
 * Opens help by tapping the menu's instruction rectangle, renders it once, then taps its main-menu
 * rectangle and expects MainMenuScreen back.
 */
package com.dralevia.reign;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpScreenTest {

	@Test
	public void helpFromTheMenuRendersAndReturns() {
		RainGame game = Harness.newGame();
		MainMenuScreen menu = Harness.toMenu(game);
		game.render();
		Harness.tap(menu, menu.instructionRect);
		HelpScreen help = (HelpScreen) game.getScreen();
		game.render();
		Harness.tap(help, help.mainMenu);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		game.dispose();
	}
}
