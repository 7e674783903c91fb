package com.dralevia.reign;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dralevia.reign.desktop.AdStandIn;
import java.nio.IntBuffer;
import org.junit.Assume;

/** The headless libGDX application every test runs in, and the game built as DesktopLauncher builds it. */
public class Harness {
	/**
	 * Static fields start in order, so natives are loaded, or loading is switched off, before the
	 * HeadlessApplication below is built.
	 */
	static final boolean NATIVES = loadNatives();
	static final Application app;
	static AdStandIn ads;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative interval makes the headless loop never call render itself, so each test
		// drives every frame.
		config.renderInterval = -1;
		// The listener is empty because tests call RainGame's methods directly.
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class);
		// Shader and program handles must be non-zero for ShaderProgram to treat them as created.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Every shader query reports 1, so compile checks pass. Program queries set 1 only for
		// link status.
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(call -> call.<Integer>getArgument(1) == GL20.GL_LINK_STATUS ? ((IntBuffer) call.getArgument(2)).put(0, 1) : null)
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = mock(Graphics.class);
		// Fixed 1280x720 screen: tap and hold convert world y with this 720 height.
		when(Gdx.graphics.getWidth()).thenReturn(1280);
		when(Gdx.graphics.getHeight()).thenReturn(720);
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		// Until hold() stubs it, the mock reports no touch and (0, 0).
		Gdx.input = mock(Input.class);
	}

	static boolean loadNatives() {
		try {
			GdxNativesLoader.load();
			return true;
		} catch (Throwable notX86) {
			// On failure the test is skipped by newGame's assumption, and libGDX is kept from
			// loading natives again.
			GdxNativesLoader.disableNativesLoading = true;
			return false;
		}
	}

	/** Empty preferences, the desktop's application type, an untouched input. */
	static void fresh() {
		Gdx.app = app;
		// Flushed after clearing so a new Settings reads the stored defaults.
		Gdx.app.getPreferences("Reign").clear();
		Gdx.app.getPreferences("Reign").flush();
		// Drops the touch set by hold().
		reset(Gdx.input);
	}

	/** RainGame created as DesktopLauncher creates it, its create() called: needs libGDX's natives (x86 only). */
	static RainGame newGame() {
		Assume.assumeTrue("libGDX 1.5.5's natives load on x86 and x86-64 only", NATIVES);
		fresh();
		// Spied so tests can verify showAds calls.
		ads = spy(new AdStandIn());
		RainGame game = new RainGame(ads, new GPGSGeneric(), new GameCenterGeneric());
		game.create();
		return game;
	}

	static void android() {
		// Still the real app apart from getType. The next fresh() puts the plain app back.
		Gdx.app = spy(app);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Android);
	}

	/** Renders the splash screen until it hands over, at most 20 s. */
	static Screen pastSplash(RainGame game) {
		// The deadline stops a splash that never hands over from hanging the run. The caller's
		// cast or assert then fails.
		long end = System.currentTimeMillis() + 20000;
		while (game.getScreen() instanceof SplashScreen && System.currentTimeMillis() < end) {
			game.render();
		}
		return game.getScreen();
	}

	static MainMenuScreen toMenu(RainGame game) {
		return (MainMenuScreen) pastSplash(game);
	}

	/** Assets loaded, then a new GameScreen as "Play again" starts it, with the settings already made, rendered once. */
	static GameScreen gameScreen(RainGame game) {
		pastSplash(game);
		game.setScreen(new GameScreen(game, 0));
		game.render();
		return (GameScreen) game.getScreen();
	}

	static void render(RainGame game, int frames) {
		for (int i = 0; i < frames && game.getScreen() != null; i++) {
			game.render();
		}
	}

	/** A tap at the centre of a world rectangle: world (x, y) is screen (x, 720 - 1 - y). */
	static void tap(InputProcessor screen, Rectangle rect) {
		// Screen y runs down from the top. A centre at world y 320 becomes screen y 720 - 1 - 320
		// = 399.
		int x = Math.round(rect.x + rect.width / 2), y = Math.round(720 - 1 - (rect.y + rect.height / 2));
		screen.touchDown(x, y, 0, 0);
		screen.touchUp(x, y, 0, 0);
	}

	/** Holds a finger (pointer 0) at world (x, y) until the next hold or fresh(). */
	static void hold(float x, float y) {
		when(Gdx.input.isTouched()).thenReturn(true);
		when(Gdx.input.getX()).thenReturn(Math.round(x));
		when(Gdx.input.getY()).thenReturn(Math.round(720 - 1 - y));
	}
}
