/*
 * Acts as the root game object. It builds the shared sprite batch and picks a virtual resolution
 * 720 units high from the display's aspect ratio. It then creates the object pools that screens
 * share, writes default preferences for any key not yet stored, and opens the splash screen.
 * Screens reach the batch, assets, pools and settings through this instance, and dispose frees the
 * assets and the batch.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class RainGame extends Game {

	public SpriteBatch batch;
	
	public float width, height;
	
	/**
	 * Screens fetch their textures and fonts from this holder's manager.
	 */
	Assets assets = new Assets();
	
	DropPool dropPool;
	AddLabelPool addPool;
	SteamPool steamPool;
	SplashPool splashPool;
	BulletPool bulletPool;
	PowerupLabelPool powerupPool;
	VectorPool vectorPool;
	BulletBGPool bulletBGPool;
	RadarFrameBGPool radarFrameBGPool;
	
	public Settings settings;
	public String version;
	
	public AdRequestHandler mRequestHandler;
	
	public boolean pro = false;
	
	public GPGS googleServices;
	
	public GameCenter gameCenterManager;
	
	public boolean GCtapped = false;
	
	public float w, h, ratio;
	/**
	 * prog starts at 0.
	 */
	float prog = 0;
	
	public RainGame(AdRequestHandler requestHandler, GPGS googleServices, GameCenter gameCenterManager) {
		this.mRequestHandler = requestHandler;
		this.googleServices = googleServices;
		this.gameCenterManager = gameCenterManager;
	}
	
	@Override
	public void create () {
		
		batch = new SpriteBatch();
		
		version = "v0.5";
		
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		ratio = h/w;
		
		// In every branch the height becomes 720. A ratio strictly between 0.55 and 0.57 gives a
		// width of 1280; otherwise the width keeps the display's aspect. For example, a 2400x1080
		// display gives ratio 0.45 and width 2400/1.5 = 1600.
		if (h >= 720) {
			if (ratio > 0.55 && ratio < 0.57) {
				height = 720;
				width = 1280;
			} else {
				height = 720;
				width = w / (h / 720);
			}
		} else {
			if (ratio > 0.55 && ratio < 0.57) {
				height = 720;
				width = 1280;
			} else {
				height = 720;
				width = w / (h / 720);
			}
		}
		
		//create object pools
		dropPool = new DropPool();
		addPool = new AddLabelPool();
		steamPool = new SteamPool();
		splashPool = new SplashPool();
		bulletPool = new BulletPool();
		powerupPool = new PowerupLabelPool();
		vectorPool = new VectorPool();
		bulletBGPool = new BulletBGPool();
		radarFrameBGPool = new RadarFrameBGPool();
		
		//preferences stuff
		settings = new Settings();
		
		// Each default is written only when its key is absent, so stored values survive restarts.
		// Settings getters need these keys to exist, so this seeding must run before any screen
		// reads settings.
		if(!settings.isScoreSet()) {
			settings.setScore(1000);
		}
		if(!settings.isScoreExtremeSet()) {
			settings.setScoreExtreme(500);
		}
		if(!settings.isTimeSet()) {
			settings.setTime(60000000000l);
		}
		if(!settings.isTimeExtremeSet()) {
			settings.setTimeExtreme(30000000000l);
		}
		if(!settings.isStreakSet()) {
			settings.setStreak(1);
		}
		if(!settings.isStreakExtremeSet()) {
			settings.setStreakExtreme(1);
		}
		if(!settings.isMusicSet()) {
			settings.setMusic(true);
		}
		if(!settings.isSoundSet()) {
			settings.setSound(true);
		}
		if(!settings.isExtremeSet()) {
			settings.setExtreme(false);
		}
		if(!settings.isPlayedSet()) {
			settings.setPlayed(0);
		}
		if(!settings.isSignInSet()) {
			settings.setSignedIn(false);
		}
		if(!settings.isPowerupsSet()) {
			settings.setPowerups(true);
		}
		if(!settings.isGunLeftSet()) {
			settings.setGunLeft(false);
		}
		
		// The splash screen is opened last, after the batch, pools and settings it may use already
		// exist.
		this.setScreen(new SplashScreen(this));
	}

	@Override
	public void render () {
		// Game.render forwards the frame to the current screen.
		super.render();
	}
	
	@Override
	public void dispose() {
		assets.dispose();
		batch.dispose();
		// Game.dispose hides the current screen after the assets and batch are released.
		super.dispose();
	}
}
