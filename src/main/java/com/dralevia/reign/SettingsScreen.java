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
 * Settings menu that draws itself and handles its own taps. Every tap rectangle is recomputed in
 * render, so touchUp tests the bounds from the last frame drawn.
 */
public class SettingsScreen implements Screen, InputProcessor{
	
	String music = "Music", sound = "Sound", difficulty = "Difficulty", normal = "Normal", extreme = "Extreme", gunPos = "Gun Position", logout = "Sign out of Google Play Games"; // strings which don't get set
	String on = "On", off = "Off", left = "Left", right = "Right", menu = "Main menu"; // strings which are swapped
	/**
	 * Copied from game.settings at the start of each render. touchUp toggles from these copies, so
	 * before the first frame they are all false.
	 */
	boolean musicOn, soundOn, isExtreme, gunLeft, showLabels; // settings mirror the game settings class
	
	Rectangle musicRect = new Rectangle(); // rects for Touch Events
	Rectangle soundRect = new Rectangle();
	Rectangle diffRect = new Rectangle();
	Rectangle gunLeftRect = new Rectangle();
	Rectangle logoutRect = new Rectangle();
	Rectangle mainMenu = new Rectangle();
	Rectangle GPGrect = new Rectangle();
	Rectangle GCrect = new Rectangle();
	Rectangle signInRect = new Rectangle();
	Rectangle proRect = new Rectangle();
	Rectangle proRect2 = new Rectangle();
	
	Vector3 touchPos = new Vector3();
	
	// Instance of the game
	RainGame game;
    
    // Camera 
    OrthographicCamera camera; 
    
    // ShapeRenderer
    ShapeRenderer shaperenderer; 
	
    // Textures
    Texture background;
    Texture GPG;
    Texture GC;
	Texture proImage;
	Texture mainfontT;
	BitmapFont mainfont;
	Texture mainfontGT;
	BitmapFont mainfontG;
	Texture mainfontRT;
	BitmapFont mainfontR;
	Texture bigfontT;
	BitmapFont bigfont;
  
	public SettingsScreen(RainGame gameObject){
		game = gameObject; // local instance of game 
		// The newest screen takes over all input once constructed.
		Gdx.input.setInputProcessor(this); // Set Input Processor to this
		camera = new OrthographicCamera(); // create a camera
		camera.setToOrtho(false, game.width, game.height); // set Camera to orthographic
		shaperenderer = new ShapeRenderer(); // create a shape renderer
		// The asset manager must already hold these files, since get fails for anything not yet
		// loaded.
		background = game.assets.manager.get("background2.png"); // load background
		GPG = game.assets.manager.get("GPG.png");
		GC = game.assets.manager.get("GC.png");
		proImage = game.assets.manager.get("ads.png");
		mainfontT = game.assets.manager.get("font/font-main.png");
		mainfont = game.assets.manager.get("font/font-main.fnt");
		mainfontGT = game.assets.manager.get("font/font-main-g.png");
		mainfontG = game.assets.manager.get("font/font-main-g.fnt");
		mainfontRT = game.assets.manager.get("font/font-main-r.png");
		mainfontR = game.assets.manager.get("font/font-main-r.fnt");
		bigfontT = game.assets.manager.get("font/font-big.png");
		bigfont = game.assets.manager.get("font/font-big.fnt");
	}
	
	
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.2f, 1); // Turns to a blue
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // clear the screen
		camera.update(); // update the camera
		game.batch.setProjectionMatrix(camera.combined); // set the batch to our camera
		game.batch.begin(); // begin the batch
		game.batch.draw(background, 0, 0); // draw the background
		// Read every frame so a toggle made in touchUp shows on the next frame.
		soundOn = game.settings.getSound(); // load setting
		musicOn = game.settings.getMusic(); // load setting
		isExtreme = game.settings.getExtreme(); // load setting
		gunLeft = game.settings.getGunLeft(); // load setting
		showLabels = game.settings.getPowerups(); // load setting
		// Centred horizontally, two title heights below the top.
		bigfont.draw(game.batch, "Settings", game.width/2f-bigfont.getBounds("Settings").width/2, game.height-bigfont.getBounds("Settings").height*2); // title
		// Rows sit two line heights apart, from 2h above the centre down to 4h below it. Each rect
		// below uses the same offset plus one line height.
		mainfont.draw(game.batch, music, game.width/3f, game.height/2f+mainfont.getBounds(music).height*2); // music label
		if (musicOn){
			mainfont.draw(game.batch, on, game.width/3f*2-mainfont.getBounds(on).width, game.height/2f+mainfont.getBounds(on).height*2); // if on set te on string
		}
		else {
			mainfontR.draw(game.batch, off, game.width/3f*2-mainfontR.getBounds(off).width, game.height/2f+mainfontR.getBounds(off).height*2); // otherwise it's a red off
		}
		musicRect.x = game.width/3f*2-mainfontG.getBounds(musicOn ? on : off).width-10; // set rect
		// Text hangs down from its draw y, so the tap rect starts one line height below it with 10
		// units of padding on each side. With height 480 and a line height of 20, the text spans
		// 260 to 280 and the rect spans 250 to 290.
		musicRect.y = (game.height/2f)+mainfont.getBounds(musicOn ? on : off).height-10; // set rect
		musicRect.width = mainfont.getBounds(musicOn ? on : off).width+20; // set rect
		musicRect.height = mainfont.getBounds(musicOn ? on : off).height+20; // set rect
		mainfont.draw(game.batch, sound, game.width/3f, game.height/2f); // sound label
		if (soundOn){
			mainfont.draw(game.batch, on, game.width/3f*2-mainfont.getBounds(on).width, game.height/2f); // if on
		}
		else {
			mainfontR.draw(game.batch, off, game.width/3f*2-mainfontR.getBounds(off).width, game.height/2f); // otherwise it's red
		}
		soundRect.x = game.width/3f*2-mainfontG.getBounds(soundOn ? on : off).width-10; // set rect
		soundRect.y = (game.height/2f)-mainfont.getBounds(soundOn ? on : off).height-10; // set rect
		soundRect.width = mainfont.getBounds(soundOn ? on : off).width+20; // set rect
		soundRect.height = mainfont.getBounds(soundOn ? on : off).height+20; // set rect
		mainfont.draw(game.batch, difficulty, game.width/3f, (game.height/2f)-mainfont.getBounds(difficulty).height*2); // difficulty label
		if (!isExtreme){
			mainfont.draw(game.batch, normal, game.width/3f*2-mainfont.getBounds(normal).width, (game.height/2f)-mainfont.getBounds(normal).height*2); // if it's not extreme then set normal
		}
		else {
			mainfontR.draw(game.batch, extreme, game.width/3f*2-mainfontR.getBounds(extreme).width, (game.height/2f)-mainfontR.getBounds(extreme).height*2); // if it is then set EXTREME
		}
		diffRect.x = (game.width/3f*2)-mainfont.getBounds(isExtreme ? extreme : normal).width-10; // set rect
		diffRect.y = (game.height/2f)-(mainfont.getBounds(isExtreme ? extreme : normal).height*3)-10; // set rect
		diffRect.width = mainfont.getBounds(isExtreme ? extreme : normal).width+20; // set rect
		diffRect.height = mainfont.getBounds(isExtreme ? extreme : normal).height+20; // set rect
		mainfont.draw(game.batch, gunPos, game.width/3f, (game.height/2f)-(mainfont.getBounds(gunPos).height*4)); // gun position label
		if (!gunLeft){
			mainfont.draw(game.batch, right, game.width/3f*2-mainfont.getBounds(right).width, (game.height/2f)-mainfont.getBounds(right).height*4); // if not left then set just to right
		}
		else {
			mainfont.draw(game.batch, left, game.width/3f*2-mainfont.getBounds(left).width, (game.height/2f)-mainfont.getBounds(left).height*4); // otherwise it's left
		}
		gunLeftRect.x = (game.width/3f*2)-mainfont.getBounds(gunLeft ? left : right).width-10; // set rect
		gunLeftRect.y = (game.height/2f)-(mainfont.getBounds(gunLeft ? left : right).height*5)-10; // set rect
		gunLeftRect.width = mainfont.getBounds(gunLeft ? left : right).width+20;
		gunLeftRect.height = mainfont.getBounds(gunLeft ? left : right).height+20;
		// The menu button sits centred near the bottom, with its text spanning h to 2h above the
		// bottom edge.
		mainfont.draw(game.batch, menu, (game.width/2f)-(mainfont.getBounds(menu).width/2), mainfont.getBounds(menu).height*2); // main menu
		mainMenu.x = game.width/2f-mainfont.getBounds(menu).width/2-10; // touch event rects
		mainMenu.y = mainfont.getBounds(menu).height-10;
		mainMenu.width = mainfont.getBounds(menu).width+20;
		mainMenu.height = mainfont.getBounds(menu).height+20;
		if (Gdx.app.getType() == ApplicationType.Android) { // if we're on android
    		// The icon sits half its own width and height in from the top-right corner. With width
    		// 800 and a 64-pixel icon, x is 704. getWidth is an int, so the halving truncates for
    		// odd sizes.
    		GPGrect.x = game.width-GPG.getWidth()-GPG.getWidth()/2; // put the google play games logo top right
    		GPGrect.y = game.height-GPG.getHeight()-GPG.getHeight()/2;
    		GPGrect.width = GPG.getWidth();
    		GPGrect.height = GPG.getHeight();
    		game.batch.draw(GPG, GPGrect.x, GPGrect.y);
    		if (!game.googleServices.isSignedIn()){
    			mainfont.draw(game.batch, "Sign in", GPGrect.x+GPGrect.width/2f-mainfont.getBounds("Sign in").width/2-5, GPGrect.y ); // if not signed in
    			signInRect.x = GPGrect.x+GPGrect.width/2f-mainfont.getBounds("Sign in").width/2-5; // set rect
    			signInRect.y = GPGrect.y-mainfont.getBounds("Sign in").height;
    			signInRect.width = mainfont.getBounds("Sign in").width+10;
    			// The tap area runs from the bottom of the label to the top of the icon, but it is
    			// only as wide as the label plus 10.
    			signInRect.height = GPGrect.height+mainfont.getBounds("Sign in").height;
    		}
    		else {
    			mainfont.draw(game.batch, "Sign out", GPGrect.x+GPGrect.width/2f-mainfont.getBounds("Sign out").width/2-5, GPGrect.y ); // otherwise sign out
    			signInRect.x = GPGrect.x+GPGrect.width/2f-mainfont.getBounds("Sign out").width/2-5; // set rect
    			signInRect.y = GPGrect.y-mainfont.getBounds("Sign out").height;
    			signInRect.width = mainfont.getBounds("Sign out").width+10;
    			signInRect.height = GPGrect.height+mainfont.getBounds("Sign out").height;
    		};
    	}
		// Bounds are only set until the player signs in or taps. signInRect is not cleared
		// afterwards, so it keeps its last position.
		if (Gdx.app.getType() == ApplicationType.iOS) { // iphone
    		if (!game.gameCenterManager.isSignedIn() && !game.GCtapped){
    			GCrect.x = game.width-GC.getWidth()-GC.getWidth()/2; // top right again
    			GCrect.y = game.height-GC.getHeight()-GC.getHeight()/2;
    			GCrect.width = GC.getWidth();
    			GCrect.height = GC.getHeight();
    			game.batch.draw(GC, GCrect.x, GCrect.y);
    			mainfont.draw(game.batch, "Sign in", GCrect.x+GCrect.width/2f-mainfont.getBounds("Sign in").width/2-5, GCrect.y ); // otherwise just sign in
    			signInRect.x = GCrect.x+GCrect.width/2f-mainfont.getBounds("Sign in").width/2-5; // set rect
    			signInRect.y = GCrect.y-mainfont.getBounds("Sign in").height;
    			signInRect.width = mainfont.getBounds("Sign in").width+10;
    			signInRect.height = GCrect.height+mainfont.getBounds("Sign in").height;
    		}
    	}
		// Shown only on Android and iOS, and only while not pro.
		if (!game.pro && (Gdx.app.getType() == ApplicationType.iOS || Gdx.app.getType() == ApplicationType.Android)){ // if not pro version and we're not on a desktop
    		// Half the banner width in from the left edge, mirroring the sign-in icon on the
    		// right.
    		proRect.x = proImage.getWidth()/2;
    		proRect.y = game.height-proImage.getHeight()-proImage.getHeight()/2; // top left
    		proRect.width = proImage.getWidth();
    		proRect.height = proImage.getHeight();
    		game.batch.draw(proImage, proRect.x, proRect.y); // pro banner
    		mainfont.draw(game.batch, "Upgrade", proRect.x+proRect.width/2f-mainfont.getBounds("Upgrade").width/2-5, proRect.y); // upgrade
    		// proRect only places the banner. proRect2 is the tap area, covering both banner and
    		// label, laid out like signInRect.
    		proRect2.x = proRect.x+proRect.width/2f-mainfont.getBounds("Upgrade").width/2-5;
    		proRect2.y = proRect.y-mainfont.getBounds("Upgrade").height;
    		proRect2.width = mainfont.getBounds("Upgrade").width+10;
    		proRect2.height = proRect.height+mainfont.getBounds("Upgrade").height; // set touch event rect
    	}
		game.batch.end();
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
		// Textures and fonts come from the shared asset manager and are not freed here. Only the
		// shape renderer belongs to this screen.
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


	/**
	 * Acts on release. Every check runs in turn, and false is returned so the event is never
	 * marked handled.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchPos.set(screenX, screenY, 0);
		// Turns y-down screen coordinates into the camera's y-up space, where the rects were set.
		camera.unproject(touchPos);
		if (musicRect.contains(touchPos.x, touchPos.y)) { // if we tap music
			// Negates the value read in the last render, not a fresh read of the setting.
			game.settings.setMusic(!musicOn); // toggle
		}
		if (soundRect.contains(touchPos.x, touchPos.y)) { // if we tap sound
			game.settings.setSound(!soundOn); // toggle
		}
		if (diffRect.contains(touchPos.x, touchPos.y)){ // difficulty
			game.settings.setExtreme(!isExtreme); // toggle
		}
		if (gunLeftRect.contains(touchPos.x, touchPos.y)) { // gun left
			game.settings.setGunLeft(!gunLeft); // toggle
		}
		if (mainMenu.contains(touchPos.x, touchPos.y)) { // return to main menu
			game.setScreen(new MainMenuScreen(game, false)); // create main menu and set screen
			dispose(); // dispose of self
		}
		if (signInRect.contains(touchPos.x, touchPos.y)) {
			// Read before the calls below, because signing in or out changes isSignedIn. It is
			// only true on Android when already signed in, so every other tap here stores signed
			// in.
			boolean signingOut = Gdx.app.getType() == ApplicationType.Android && game.googleServices.isSignedIn(); // tapped "Sign out"
			if (Gdx.app.getType() == ApplicationType.Android) { // if we have tapped on android
				if (!game.googleServices.isSignedIn()) { // if we're not signed in
					game.googleServices.signIn(); // we're on android so sign in to google play games
				}
				if (game.googleServices.isSignedIn()) { // if we're already signed in
					game.googleServices.signOut(); // sign out
				}
			}
			if (Gdx.app.getType() == ApplicationType.iOS) {
				if (!game.gameCenterManager.isSignedIn()){
	    			game.gameCenterManager.signIn();
	    			// Makes render stop drawing the Game Center button on later frames.
	    			game.GCtapped = true;
				}
			} 
			// Stores false only for an Android sign-out. Every other tap on this area stores true.
			game.settings.setSignedIn(!signingOut);
		}
		// proRect2 is only laid out while not pro. On desktop neither branch opens anything.
		if (!game.pro && proRect2.contains(touchPos.x, touchPos.y)) { // pro
			if (Gdx.app.getType() == ApplicationType.Android) {
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.dralevia.reign.android.pro"); // on android open url to pro on play store
			}
			else if (Gdx.app.getType() == ApplicationType.iOS){
				Gdx.net.openURI("https://itunes.apple.com/us/app/reign/id980985538?ls=1&mt=8"); // on ios open url to pro on app store
			}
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
