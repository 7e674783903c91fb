/*
 * Shows a help page of ten lines, each beside a 48-pixel icon, in two columns of five, and returns
 * to the main menu when the "Main menu" text is tapped. Textures and fonts are fetched from the
 * shared asset manager by file name, so they must already be loaded. The hit box for the menu text
 * is rebuilt from the font bounds on each render and read by touchUp.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class HelpScreen implements Screen, InputProcessor{
	Rectangle mainMenu = new Rectangle();
	String menu = "Main menu";
	String title = "Help";
	// each line of help with the image drawn beside it; the first column is the game, the second the powerups
	String[] lines = {
			"Hold the left or right half of the screen to move the pan",
			"Catch blue drops in the pan for 10 points and a longer streak",
			"A red drop in the pan ends the game",
			"Tap the gun to shoot drops; its side is set in Settings",
			"A green drop in the pan gives a powerup for 10 seconds",
			"Triple gun: each shot fires three bullets",
			"Shield: red drops bounce off the pan",
			"Heater: drops on the ground turn to steam, streak is kept",
			"Radar: shows where each red drop will land",
			"Chain: points are doubled"};
	/**
	 * Parallel to lines: entry i is drawn beside line i, so both arrays need the same length and
	 * order.
	 */
	String[] images = {"pan2.png", "drop.png", "drop-r.png", "shoot.png", "drop-green.png",
			"gun-plus.png", "repel.png", "heater.png", "radar-icon.png", "chain-icon.png"};
	Texture[] icons = new Texture[images.length];
	Vector3 touchPos = new Vector3();

	RainGame game;
	OrthographicCamera camera;
	Texture background;
	Texture mainfontT;
	BitmapFont mainfont;
	Texture bigfontT;
	BitmapFont bigfont;
	Texture smallfontT;
	BitmapFont smallfont;

	/**
	 * Registers itself for input and fetches every texture and font at once; get throws if any
	 * named file is not loaded in the manager.
	 */
	public HelpScreen(RainGame gameObject, boolean fromMenu){
		this.game = gameObject;
		Gdx.input.setInputProcessor(this);

		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.width, game.height);
		background = game.assets.manager.get("background2.png");
		mainfontT = game.assets.manager.get("font/font-main.png");
		mainfont = game.assets.manager.get("font/font-main.fnt");
		bigfontT = game.assets.manager.get("font/font-big.png");
		bigfont = game.assets.manager.get("font/font-big.fnt");
		smallfontT = game.assets.manager.get("font/font-small.png");
		smallfont = game.assets.manager.get("font/font-small.fnt");
		for (int i = 0; i < images.length; i++) {
			icons[i] = game.assets.manager.get(images[i]);
		}
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.batch.draw(background, 0, 0);

		bigfont.draw(game.batch, title, game.width/2 - bigfont.getBounds(title).width/2, game.height - bigfont.getBounds(title).height);

		for (int i = 0; i < lines.length; i++) {
			float x = i < 5 ? 30 : game.width/2 + 30;
			float y = game.height - 190 - (i % 5) * 90;
			game.batch.draw(icons[i], x, y, 48, 48);
			// The text is placed so it sits vertically centred on the 48-pixel icon beside it.
			smallfont.draw(game.batch, lines[i], x + 64, y + 24 + smallfont.getBounds(lines[i]).height/2);
		}

		// BitmapFont draws down from the given y, so text drawn at twice its height fills the band
		// from height to twice height, which is the hit box set below.
		mainfont.draw(game.batch, menu, game.width/2 - mainfont.getBounds(menu).width/2,
								  	   mainfont.getBounds(menu).height*2);
		mainMenu.x = game.width/2 - mainfont.getBounds(menu).width/2;
		mainMenu.y = mainfont.getBounds(menu).height;
		mainMenu.width = mainfont.getBounds(menu).width;
		mainMenu.height = mainfont.getBounds(menu).height;

		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// A release inside the menu text switches to the main menu; other taps are ignored.
		touchPos.set(screenX, screenY, 0);
		camera.unproject(touchPos);
		if(mainMenu.contains(touchPos.x, touchPos.y)){
			game.setScreen(new MainMenuScreen(game, false));
			dispose();
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
