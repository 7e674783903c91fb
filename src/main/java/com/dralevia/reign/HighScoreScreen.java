/*
 * Shows the saved best score, time and streak for normal and extreme play, plus sign-in, upgrade,
 * leaderboard, achievement and main-menu controls on a libGDX screen. The constructor reads the
 * six records from game.settings once and formats them into strings. Each frame, render draws the
 * text and icons and, as it draws each tappable item, writes that item's area into a Rectangle
 * field. touchUp then maps the touch into camera space and tests it against those rectangles, so a
 * control only responds after render has drawn it at least once. Platform type, sign-in state and
 * game.pro decide which controls appear.
 */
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
 * Acts as both the screen and its own input processor; the constructor registers it, so touches
 * arrive at touchUp.
 */
public class HighScoreScreen implements Screen, InputProcessor{
	/**
	 * Hit areas are written only by render and read only by touchUp; none is ever reset, so each
	 * keeps the bounds from the last frame that drew its item.
	 */
	Rectangle GPGrect = new Rectangle();
	Rectangle GCrect = new Rectangle();
	Rectangle signInRect = new Rectangle();
	Rectangle proRect = new Rectangle();
	Rectangle proRect2 = new Rectangle();
	Rectangle mainMenu = new Rectangle();
	Rectangle aLeaderboardsR = new Rectangle();
	Rectangle aAchievementsR = new Rectangle();
	String menu = "Main menu";
	String nsiLeaderboards = "Sign in to view leaderboards and achievements";
	String aLeaderboards = "View leaderboards";
	String aAchievements = "View achievements";
	String extreme = "extreme";
	/**
	 * Reused for every touch instead of allocating a vector per event.
	 */
	Vector3 touchPos = new Vector3();

	RainGame game;
	OrthographicCamera camera;
	ShapeRenderer shaperenderer;
	Texture background;
	Texture mainfontT;
	BitmapFont mainfont;
	Texture bigfontT;
	BitmapFont bigfont;
	Texture bigfontTR;
	BitmapFont bigfontR;
	Texture smallfontT;
	BitmapFont smallfont;
	Texture GPG;
	Texture GC;
	Texture proImage;
	
	/**
	 * Each record is kept as a raw value and as a display string; the strings are built only in
	 * the constructor, so a record saved while this screen is open appears only on a newly built
	 * screen.
	 */
	int highScore;
	String highScoreS;
	long highTime;
	String highTimeS;
	int highStreak;
	String highStreakS;
	int highScoreExtreme;
	String highScoreExtremeS;
	long highTimeExtreme;
	String highTimeExtremeS;
	int highStreakExtreme;
	String highStreakExtremeS;
	/**
	 * Every texture and font must already be loaded in game.assets.manager, since AssetManager.get
	 * fails for assets that are not loaded.
	 */
	public HighScoreScreen(RainGame gameObject){
		this.game = gameObject;
		Gdx.input.setInputProcessor(this);

		camera = new OrthographicCamera();
		// The camera spans game.width by game.height, so drawing coordinates and unprojected
		// touches share the same units.
		camera.setToOrtho(false, game.width, game.height);
		shaperenderer = new ShapeRenderer();
		background = game.assets.manager.get("background2.png");
		mainfontT = game.assets.manager.get("font/font-main.png");
		mainfont = game.assets.manager.get("font/font-main.fnt");
		bigfontT = game.assets.manager.get("font/font-big.png");
		bigfont = game.assets.manager.get("font/font-big.fnt");
		bigfontTR = game.assets.manager.get("font/font-big-r.png");
		bigfontR = game.assets.manager.get("font/font-big-r.fnt");
		smallfontT = game.assets.manager.get("font/font-small.png");
		smallfont = game.assets.manager.get("font/font-small.fnt");
		GPG = game.assets.manager.get("GPG.png");
		GC = game.assets.manager.get("GC.png");
		proImage = game.assets.manager.get("ads.png");
		
		highScore = game.settings.getScore();
		// %,d groups thousands using the default locale, for example 1234567 becomes 1,234,567.
		highScoreS = String.format("%,d", highScore);
		// stored times are in nanoseconds; shown as mm:ss
		highTime = game.settings.getTime();
		// Integer division drops fractional seconds; for 125,500,000,000 ns, 125 / 60 gives 2 and
		// 125 % 60 gives 5, producing 02:05, and minutes above 99 just widen the field.
		highTimeS = String.format("%02d:%02d",
				highTime / 1000000000 / 60,
				highTime / 1000000000 % 60);
		highStreak = game.settings.getStreak();
		// Streaks are shown without digit grouping, unlike scores.
		highStreakS = String.valueOf(highStreak);
		highScoreExtreme = game.settings.getScoreExtreme();
		highScoreExtremeS = String.format("%,d", highScoreExtreme);
		highTimeExtreme = game.settings.getTimeExtreme();
		highTimeExtremeS = String.format("%02d:%02d",
				highTimeExtreme / 1000000000 / 60,
				highTimeExtreme / 1000000000 % 60);
		highStreakExtreme = game.settings.getStreakExtreme();
		highStreakExtremeS = String.valueOf(highStreakExtreme);
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		// Applying the camera matrix makes the batch draw in the game.width by game.height space.
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.batch.draw(background, 0, 0);

		// Centring subtracts half the text width from the centre x; every label on this screen is
		// placed this way.
		bigfont.draw(game.batch, "High scores", game.width/2 - bigfont.getBounds("High scores").width/2, game.height - bigfont.getBounds("High scores").height*2);
		
		// Three columns sit at a quarter, a half and three quarters of the width; each holds a
		// heading above the middle, the normal record, the extreme record below it, and the
		// extreme caption lowest.
		mainfont.draw(game.batch, "Score", game.width/2/2 - mainfont.getBounds("Score").width/2, game.height/2 + mainfont.getBounds("Score").height*2);
		bigfontR.draw(game.batch, highScoreS, game.width/2/2 - bigfontR.getBounds(highScoreS).width/2, game.height/2 + bigfontR.getBounds(highScoreS).height*.5f);
		bigfontR.draw(game.batch, highScoreExtremeS, game.width/2/2 - bigfontR.getBounds(highScoreExtremeS).width/2, game.height/2 - bigfontR.getBounds(highScoreExtremeS).height*1f);
		smallfont.draw(game.batch, extreme, game.width/2/2 - smallfont.getBounds(extreme).width/2, game.height/2 - smallfont.getBounds(extreme).height*4.2f);
		
		mainfont.draw(game.batch, "Time", game.width/2 - mainfont.getBounds("Time").width/2, game.height/2 + mainfont.getBounds("Time").height*2);
		bigfontR.draw(game.batch, highTimeS, game.width/2 - bigfontR.getBounds(highTimeS).width/2, game.height/2 + bigfontR.getBounds(highTimeS).height*.5f);
		bigfontR.draw(game.batch, highTimeExtremeS, game.width/2 - bigfontR.getBounds(highTimeExtremeS).width/2, game.height/2 - bigfontR.getBounds(highTimeExtremeS).height*1f);
		smallfont.draw(game.batch, extreme, game.width/2 - smallfont.getBounds(extreme).width/2, game.height/2 - smallfont.getBounds(extreme).height*4.2f);
		
		mainfont.draw(game.batch, "Streak", game.width/2/2 + game.width/2 - mainfont.getBounds("Streak").width/2, game.height/2 + mainfont.getBounds("Streak").height*2);
		bigfontR.draw(game.batch, highStreakS, game.width/2/2 + game.width/2 - bigfontR.getBounds(highStreakS).width/2, game.height/2 + bigfontR.getBounds(highStreakS).height*.5f);
		bigfontR.draw(game.batch, highStreakExtremeS, game.width/2/2 + game.width/2 - bigfontR.getBounds(highStreakExtremeS).width/2, game.height/2 - bigfontR.getBounds(highStreakExtremeS).height*1f);
		smallfont.draw(game.batch, extreme, game.width/2/2 + game.width/2 - smallfont.getBounds(extreme).width/2, game.height/2 - smallfont.getBounds(extreme).height*4.2f);
		
		// The sign-in prompt appears only on Android or iOS while not signed in; other platforms
		// see neither the prompt nor the buttons.
		if(Gdx.app.getType() == ApplicationType.Android &&
				!game.googleServices.isSignedIn()){
			mainfont.draw(game.batch, nsiLeaderboards, game.width/2 - mainfont.getBounds(nsiLeaderboards).width/2, game.height/2 - mainfont.getBounds(nsiLeaderboards).height*4.5f);
		}else if(Gdx.app.getType() == ApplicationType.iOS &&
				!game.gameCenterManager.isSignedIn()){
			mainfont.draw(game.batch, nsiLeaderboards, game.width/2 - mainfont.getBounds(nsiLeaderboards).width/2, game.height/2 - mainfont.getBounds(nsiLeaderboards).height*4.5f);
		}
		
		if(Gdx.app.getType() == ApplicationType.Android &&
				game.googleServices.isSignedIn()){
			// BitmapFont.draw treats y as the top of the text, so the text occupies 4.5 to 5.5
			// heights below the middle, and the hit rectangle is placed at 5.5 heights with one
			// height of size to cover it.
			mainfont.draw(game.batch, aLeaderboards, game.width/3 - mainfont.getBounds(aLeaderboards).width/2, game.height/2 - mainfont.getBounds(aLeaderboards).height*4.5f);
			aLeaderboardsR.x = game.width/3 - mainfont.getBounds(aLeaderboards).width/2;
			aLeaderboardsR.y = game.height/2 - mainfont.getBounds(aLeaderboards).height*5.5f;
			aLeaderboardsR.width = mainfont.getBounds(aLeaderboards).width;
			aLeaderboardsR.height = mainfont.getBounds(aLeaderboards).height;
			mainfont.draw(game.batch, aAchievements, game.width/3*2 - mainfont.getBounds(aAchievements).width/2, game.height/2 - mainfont.getBounds(aAchievements).height*4.5f);
			aAchievementsR.x = game.width/3*2 - mainfont.getBounds(aAchievements).width/2;
			aAchievementsR.y = game.height/2 - mainfont.getBounds(aAchievements).height*5.5f;
			aAchievementsR.width = mainfont.getBounds(aAchievements).width;
			aAchievementsR.height = mainfont.getBounds(aAchievements).height;
		}else if(Gdx.app.getType() == ApplicationType.iOS &&
				game.gameCenterManager.isSignedIn()){
			// Same layout as the Android branch, gated on the Game Center sign-in state instead.
			mainfont.draw(game.batch, aLeaderboards, game.width/3 - mainfont.getBounds(aLeaderboards).width/2, game.height/2 - mainfont.getBounds(aLeaderboards).height*4.5f);
			aLeaderboardsR.x = game.width/3 - mainfont.getBounds(aLeaderboards).width/2;
			aLeaderboardsR.y = game.height/2 - mainfont.getBounds(aLeaderboards).height*5.5f;
			aLeaderboardsR.width = mainfont.getBounds(aLeaderboards).width;
			aLeaderboardsR.height = mainfont.getBounds(aLeaderboards).height;
			mainfont.draw(game.batch, aAchievements, game.width/3*2 - mainfont.getBounds(aAchievements).width/2, game.height/2 - mainfont.getBounds(aAchievements).height*4.5f);
			aAchievementsR.x = game.width/3*2 - mainfont.getBounds(aAchievements).width/2;
			aAchievementsR.y = game.height/2 - mainfont.getBounds(aAchievements).height*5.5f;
			aAchievementsR.width = mainfont.getBounds(aAchievements).width;
			aAchievementsR.height = mainfont.getBounds(aAchievements).height;
		}

		// The menu label's top sits two text heights above the bottom, so its hit box starts one
		// height up.
		mainfont.draw(game.batch, menu, game.width/2 - mainfont.getBounds(menu).width/2,
								  	   mainfont.getBounds(menu).height*2);
		mainMenu.x = game.width/2 - mainfont.getBounds(menu).width/2;
		mainMenu.y = mainfont.getBounds(menu).height;
		mainMenu.width = mainfont.getBounds(menu).width;
		mainMenu.height = mainfont.getBounds(menu).height;
		// The sign-in icon is inset half its own size from the top-right corner; with game.width
		// 800 and a 64-pixel icon, x is 800 - 64 - 32 = 704.
		if(Gdx.app.getType() == ApplicationType.Android &&
				!game.googleServices.isSignedIn()){
			GPGrect.x = game.width - GPG.getWidth() - GPG.getWidth()/2;
			GPGrect.y = game.height - GPG.getHeight() - GPG.getHeight()/2;
			GPGrect.width = GPG.getWidth();
			GPGrect.height = GPG.getHeight();
			game.batch.draw(GPG, GPGrect.x, GPGrect.y);
			// The label hangs below the icon, its top at the icon's bottom edge and shifted 5
			// pixels left.
			mainfont.draw(game.batch, "Sign in", GPGrect.x + GPGrect.width/2 - mainfont.getBounds("Sign in").width/2 - 5, GPGrect.y);
			// signInRect covers both the label and the icon and is 10 pixels wider than the label,
			// 5 on each side.
			signInRect.x = GPGrect.x + GPGrect.width/2 - mainfont.getBounds("Sign in").width/2 - 5;
			signInRect.y = GPGrect.y - mainfont.getBounds("Sign in").height;
			signInRect.width = mainfont.getBounds("Sign in").width + 10;
			signInRect.height = GPGrect.height + mainfont.getBounds("Sign in").height;
		}else if(Gdx.app.getType() == ApplicationType.iOS &&
				!game.gameCenterManager.isSignedIn()
				&& game.GCtapped == false){
			GCrect.x = game.width - GC.getWidth() - GC.getWidth()/2;
			GCrect.y = game.height - GC.getHeight() - GC.getHeight()/2;
			GCrect.width = GC.getWidth();
			GCrect.height = GC.getHeight();
			game.batch.draw(GC, GCrect.x, GCrect.y);
			mainfont.draw(game.batch, "Sign in", GCrect.x + GCrect.width/2 - mainfont.getBounds("Sign in").width/2 - 5, GCrect.y);
			signInRect.x = GCrect.x + GCrect.width/2 - mainfont.getBounds("Sign in").width/2 - 5;
			signInRect.y = GCrect.y - mainfont.getBounds("Sign in").height;
			signInRect.width = mainfont.getBounds("Sign in").width + 10;
			signInRect.height = GCrect.height + mainfont.getBounds("Sign in").height;
		}
		
		// The upgrade icon mirrors the sign-in icon in the top-left corner; proRect2 spans icon
		// and label and is the area touchUp tests.
		if(!game.pro && (Gdx.app.getType() == ApplicationType.iOS ||
				Gdx.app.getType() == ApplicationType.Android)){
			proRect.x = proImage.getWidth()/2;
			proRect.y = game.height - proImage.getHeight() - proImage.getHeight()/2;
			proRect.width = proImage.getWidth();
			proRect.height = proImage.getHeight();
			game.batch.draw(proImage, proRect.x, proRect.y);
			mainfont.draw(game.batch, "Upgrade", proRect.x + proRect.width/2 - mainfont.getBounds("Upgrade").width/2 - 5, proRect.y);
			proRect2.x = proRect.x + proRect.width/2 - mainfont.getBounds("Upgrade").width/2 - 5;
			proRect2.y = proRect.y  - mainfont.getBounds("Upgrade").height;
			proRect2.width = mainfont.getBounds("Upgrade").width + 10;
			proRect2.height = proRect.height + mainfont.getBounds("Upgrade").height;
		}
		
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
		// Only the shape renderer is disposed; textures and fonts belong to the asset manager.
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
		// Actions fire on release, not on press.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// unproject turns window pixels, whose y grows downward, into camera coordinates whose y
		// grows upward, matching the rectangles.
		touchPos.set(screenX, screenY, 0);
		camera.unproject(touchPos);
		// Each check below runs independently, so one touch that falls inside overlapping areas
		// triggers every matching action.
		if(signInRect.contains(touchPos.x, touchPos.y)){
			// The signed-in state is checked again here because signInRect keeps its bounds after
			// the icon stops being drawn.
			if(Gdx.app.getType() == ApplicationType.Android &&
					!game.googleServices.isSignedIn()){
				game.googleServices.signIn();
			}
			if(Gdx.app.getType() == ApplicationType.iOS &&
					!game.gameCenterManager.isSignedIn()){
				game.gameCenterManager.signIn();
				game.GCtapped = true;
			}
			// The setting is recorded on any tap inside signInRect, whatever the platform or
			// current state.
			game.settings.setSignedIn(true);
		}
		
		// Opens the store page for the running platform; the check on game.pro keeps the stale
		// proRect2 from reacting once the game is pro.
		if(!game.pro && proRect2.contains(touchPos.x, touchPos.y)){
			if (Gdx.app.getType() == ApplicationType.Android) {
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_ANDROID_APP_ID");
			}else if(Gdx.app.getType() == ApplicationType.iOS){
				Gdx.net.openURI("https://itunes.apple.com/us/app/reign/idYOUR_IOS_APP_ID?ls=1&mt=8");
			}
		}
		
		// These rectangles are set only while signed in, but they stay active afterwards because
		// nothing clears them.
		if(aLeaderboardsR.contains(touchPos.x, touchPos.y)){
			if(Gdx.app.getType() == ApplicationType.iOS){
				game.gameCenterManager.showLeaderboards();
			}
			if(Gdx.app.getType() == ApplicationType.Android){
				game.googleServices.showLeaderboards();
			}
		}
		if(aAchievementsR.contains(touchPos.x, touchPos.y)){
			if(Gdx.app.getType() == ApplicationType.iOS){
				game.gameCenterManager.showAchievements();
			}
			if(Gdx.app.getType() == ApplicationType.Android){
				game.googleServices.showAchievements();
			}
		}
		
		if(mainMenu.contains(touchPos.x, touchPos.y)){
			// The new menu screen is set before this one is disposed; nothing after that touches
			// this screen's resources.
			game.setScreen(new MainMenuScreen(game, false));
			dispose();
		}
		// Returning false reports the event as unhandled even when an action ran.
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
