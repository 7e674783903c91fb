/*
 * Launches the game on desktop by opening a 1280 by 720 window titled "Reign" and running RainGame
 * through LWJGL with three service objects.
 */
package com.dralevia.reign.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.dralevia.reign.GPGSGeneric;
import com.dralevia.reign.GameCenterGeneric;
import com.dralevia.reign.RainGame;

public class DesktopLauncher {
	public static void main (String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Reign";
		config.width = 1280;
		config.height = 720;
		// Config fields must be set before this line, since LwjglApplication reads them when it
		// creates the window.
		new LwjglApplication(new RainGame(new AdStandIn(), new GPGSGeneric(), new GameCenterGeneric()), config);
	}
}
