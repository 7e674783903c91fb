package com.dralevia.reign;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Asks whether to sign in, with a Game Center or Google Play Games heading chosen by platform.
 * Other platforms show only the question and the buttons.
 */
public class SignInScreen implements Screen, InputProcessor {
	
	String GC = "Game Center", GPG = "Google Play Games"; // strings of next platform to sign in to
	
	String signIn = "Sign in for global leaderboards and achievements?"; // big text
	
	Rectangle yesRect = new Rectangle(), noRect = new Rectangle(); // rects for touch events
	
	String yes = "Yes", no = "No";
	
	// game instance
	RainGame game;
	
	// camera 
	OrthographicCamera camera;
	
	// shape renderer 
	ShapeRenderer shaperenderer;
	
	Vector3 touchPos = new Vector3();
	
	// textures
	Texture background;

	
	Texture mainfontT;
	BitmapFont mainfont;
	Texture mainfontGT;
	BitmapFont mainfontG;
	
	Texture smallfontT;
	BitmapFont smallfont;
	
	Texture bigfontT;
	BitmapFont bigfont;
	Texture bigfontTR;
	BitmapFont bigfontR;
	
	Texture GPGimage;
	Texture GCimage;
	
	public SignInScreen(RainGame gameObject) {
		game = gameObject;
		// This screen takes all input from here on.
		Gdx.input.setInputProcessor(this); // get input
		camera = new OrthographicCamera(); // create camera
		camera.setToOrtho(false, game.width, game.height); // set to orthographic
		shaperenderer = new ShapeRenderer(); // create shaperenderer
		background = game.assets.manager.get("background2.png"); // load background
		
		mainfontT = game.assets.manager.get("font/font-main.png");
		mainfont = game.assets.manager.get("font/font-main.fnt");
		mainfontGT = game.assets.manager.get("font/font-main-g.png");
		mainfontG = game.assets.manager.get("font/font-main-g.fnt");
		smallfontT = game.assets.manager.get("font/font-small.png");
		smallfont = game.assets.manager.get("font/font-small.fnt");
		bigfontT = game.assets.manager.get("font/font-big.png");
		bigfont = game.assets.manager.get("font/font-big.fnt");
		bigfontTR = game.assets.manager.get("font/font-big-r.png");
		bigfontR = game.assets.manager.get("font/font-big-r.fnt");
		
		GPGimage = game.assets.manager.get("GPG.png");
		GCimage = game.assets.manager.get("GC.png");
	}


	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0.2f, 1); // Turns to a blue
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // clear the screen
		camera.update(); // update camera
		game.batch.setProjectionMatrix(camera.combined); // set to camera
		game.batch.begin(); // begin the batch
		game.batch.draw(background, 0, 0); // draw the background
		if (Gdx.app.getType() == ApplicationType.iOS){ // it's an iphone
			// The image is drawn one image height above the centre. The heading uses the same y,
			// so its text hangs just under the image.
			game.batch.draw(GCimage, game.width/2f-GCimage.getWidth()/2, game.height/2f+GCimage.getHeight()); // gamecenter image
			bigfont.draw(game.batch, GC, game.width/2f-bigfont.getBounds(GC).width/2, game.height/2f+GCimage.getHeight()); // game center string
		}
		else if (Gdx.app.getType() == ApplicationType.Android) { // it's an android device
			game.batch.draw(GPGimage, game.width/2f-GPGimage.getWidth()/2, game.height/2f+GPGimage.getHeight()); // google play games image
			bigfont.draw(game.batch, GPG, game.width/2f-bigfont.getBounds(GPG).width/2, game.height/2f+GPGimage.getHeight()); // google play games string
		}
		mainfont.draw(game.batch, signIn, game.width/2f-mainfont.getBounds(signIn).width/2, game.height/2f-mainfont.getBounds(signIn).height); // ask to sign in
		bigfont.draw(game.batch, yes, game.width/3f-bigfont.getBounds(yes).width/2, game.height/2f-bigfont.getBounds(yes).height*2.5f); // yes
		// Text drawn 2.5 line heights below the centre hangs down to 3.5, so the rect starts there
		// with 20 units of padding. With centre 240 and line height 40, the text spans 100 to 140
		// and the rect spans 80 to 160.
		yesRect.x = game.width/3f-bigfont.getBounds(yes).width/2-20; // set rect for touch event
		yesRect.y = game.height/2f-bigfont.getBounds(yes).height*3.5f-20;
		yesRect.width = bigfont.getBounds(yes).width+40;
		yesRect.height = bigfont.getBounds(yes).height+40;
		// Same layout as Yes, but centred on two thirds of the width instead of one third.
		bigfontR.draw(game.batch, no, game.width/3f*2-bigfontR.getBounds(no).width/2, game.height/2f-bigfontR.getBounds(no).height*2.5f); // no
		noRect.x = game.width/3f*2-bigfontR.getBounds(no).width/2-20;
		noRect.y = game.height/2f-bigfontR.getBounds(no).height*3.5f-20;
		noRect.width = bigfontR.getBounds(no).width+40;
		noRect.height = bigfontR.getBounds(no).height+40;
		game.batch.end(); // end batch
	}

	@Override
	public void show() {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		shaperenderer.dispose();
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
		// Screen coordinates are y-down, and unproject maps them into the camera space the rects
		// use.
		touchPos.set(screenX, screenY, 0); // set touch position for event checking
		camera.unproject(touchPos); // set unproject
		if (yesRect.contains(touchPos.x, touchPos.y)){ // if we tap yes, we want to be signed in
			// Stored before switching screens. Tapping No leaves the setting as it was.
			game.settings.setSignedIn(true); // set signed in setting
			game.setScreen(new MainMenuScreen(game, true)); // create new main menu and set as screen, signed in = true
			// Called after setScreen, so the new menu is in place before this screen's renderer is
			// freed.
			dispose(); // get rid of self
		}
		if (noRect.contains(touchPos.x, touchPos.y)){ // if we tap no
			game.setScreen(new MainMenuScreen(game, false)); // create main menu set as screen, signed in = false
			dispose(); // dispose of self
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
