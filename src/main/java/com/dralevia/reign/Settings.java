/*
 * Stores the game's settings and records in the platform preferences named "Reign". Every value is
 * turned into a string, passed through Encrypt with its key and saved under a fixed key name. Each
 * isXSet checks only that the key exists. Each setX encodes, stores and flushes at once, and each
 * getX decodes and parses. The getters depend on the key having been written first, as RainGame's
 * startup seeding does.
 */
package com.dralevia.reign;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	/**
	 * This is the preferences file name; changing it points every read at a different store.
	 */
	public String Name;
	public Preferences prefs;
	Encrypt enc = new Encrypt();

	/**
	 * These hold the key names used in the store. Renaming any of them orphans the value saved
	 * under the old name, and its isXSet then reports false.
	 */
	public String score, time, streak, scoreExtreme, timeExtreme, streakExtreme, sound, music, extreme, played, signin, showPowerups, gunLeft;

	public Settings() {
		Name = "Reign";
		prefs = Gdx.app.getPreferences(Name);

		score = "Score";
		time = "Time";
		streak = "Streak";
		scoreExtreme = "Score extreme";
		timeExtreme = "Time extreme";
		streakExtreme = "Streak extreme";
		sound = "Sound";
		music = "Music";
		extreme = "Extreme";
		played = "Played";
		signin = "Signed in";
		showPowerups = "Show powerups";
		gunLeft = "Gun left";
	}

	public boolean isScoreSet() {
		if (prefs.contains(score)) {
			return true;
		}
		return false;
	}

	public void setScore(int gameScore) {
		// Flushing on every setter persists each change immediately, at the cost of one write to
		// storage per call.
		prefs.putString(score, enc.encode(String.valueOf(gameScore), enc.key));
		prefs.flush();
	}

	public int getScore() {
		// Integer.parseInt throws NumberFormatException if the decoded text is not a whole number
		// that fits in an int.
		return Integer.parseInt(enc.decode(prefs.getString(score), enc.key));
	}

	// score extreme

	public boolean isScoreExtremeSet() {
		if (prefs.contains(scoreExtreme)) {
			return true;
		}
		return false;
	}

	public void setScoreExtreme(int gameScore) {
		prefs.putString(scoreExtreme, enc.encode(String.valueOf(gameScore), enc.key));
		prefs.flush();
	}

	public int getScoreExtreme() {
		return Integer.parseInt(enc.decode(prefs.getString(scoreExtreme), enc.key));
	}

	// time

	public boolean isTimeSet() {
		if (prefs.contains(time)) {
			return true;
		}
		return false;
	}

	/**
	 * Time values are stored as long, so they can exceed the int range; RainGame seeds one with
	 * 60000000000.
	 */
	public void setTime(long gameTime) {
		prefs.putString(time, enc.encode(String.valueOf(gameTime), enc.key));
		prefs.flush();
	}

	public long getTime() {
		return Long.parseLong(enc.decode(prefs.getString(time), enc.key));
	}

	// time extreme

	public boolean isTimeExtremeSet() {
		if (prefs.contains(timeExtreme)) {
			return true;
		}
		return false;
	}

	public void setTimeExtreme(long gameTime) {
		prefs.putString(timeExtreme, enc.encode(String.valueOf(gameTime), enc.key));
		prefs.flush();
	}

	public long getTimeExtreme() {
		return Long.parseLong(enc.decode(prefs.getString(timeExtreme), enc.key));
	}

	// streak
	public boolean isStreakSet() {
		if (prefs.contains(streak)) {
			return true;
		}
		return false;
	}

	public void setStreak(int gameStreak) {
		prefs.putString(streak, enc.encode(String.valueOf(gameStreak), enc.key));
		prefs.flush();
	}

	public int getStreak() {
		return Integer.parseInt(enc.decode(prefs.getString(streak), enc.key));
	}

	// streak extreme
	public boolean isStreakExtremeSet() {
		if (prefs.contains(streakExtreme)) {
			return true;
		}
		return false;
	}

	public void setStreakExtreme(int gameStreak) {
		prefs.putString(streakExtreme, enc.encode(String.valueOf(gameStreak), enc.key));
		prefs.flush();
	}

	public int getStreakExtreme() {
		return Integer.parseInt(enc.decode(prefs.getString(streakExtreme), enc.key));
	}

	// music
	public boolean isMusicSet() {
		if (prefs.contains(music)) {
			return true;
		}
		return false;
	}

	public void setMusic(boolean playing) {
		prefs.putString(music, enc.encode(String.valueOf(playing), enc.key));
		prefs.flush();
	}

	public boolean getMusic() {
		// Boolean.parseBoolean returns true only for "true" in any letter case, so any other
		// decoded text reads as false rather than throwing.
		return Boolean.parseBoolean(enc.decode(prefs.getString(music), enc.key));
	}
	
	// sound
	
	public boolean isSoundSet() {
		if (prefs.contains(sound)) {
			return true;
		}
		return false;
	}

	public void setSound(boolean playing) {
		prefs.putString(sound, enc.encode(String.valueOf(playing), enc.key));
		prefs.flush();
	}

	public boolean getSound() {
		return Boolean.parseBoolean(enc.decode(prefs.getString(sound), enc.key));
	}

	// extreme

	public boolean isExtremeSet() {
		if (prefs.contains(extreme)) {
			return true;
		}
		return false;
	}

	public void setExtreme(boolean setExtreme) {
		prefs.putString(extreme, enc.encode(String.valueOf(setExtreme), enc.key));
		prefs.flush();
	}

	public boolean getExtreme() {
		return Boolean.parseBoolean(enc.decode(prefs.getString(extreme), enc.key));
	}

	// played
	public boolean isPlayedSet() {
		if (prefs.contains(played)) {
			return true;
		}
		return false;
	}

	public void incrementPlayed() {
		// Reads, adds one and writes back, so the key must already hold an encoded integer. For
		// example, a stored 4 becomes 5.
		int playNo = Integer.parseInt(enc.decode(prefs.getString(played), enc.key));
		playNo++;
		prefs.putString(played, enc.encode(String.valueOf(playNo), enc.key));
		prefs.flush();
	}

	public void setPlayed(int plays) {
		prefs.putString(played, enc.encode(String.valueOf(plays), enc.key));
		prefs.flush();
	}

	public int getPlayed() {
		// This reads the count that incrementPlayed and setPlayed write, under the same key.
		return Integer.parseInt(enc.decode(prefs.getString(played), enc.key));
	}

	// signed in

	public boolean isSignInSet() {
		if (prefs.contains(signin)) {
			return true;
		}
		return false;
	}

	public void setSignedIn(boolean signedIn) {
		prefs.putString(signin, enc.encode(String.valueOf(signedIn), enc.key));
		prefs.flush();
	}

	public boolean getSignedIn() {
		return Boolean.parseBoolean(enc.decode(prefs.getString(signin), enc.key));
	}

	// show powerups
	public boolean isPowerupsSet() {
		if (prefs.contains(showPowerups)) {
			return true;
		}
		return false;
	}

	public void setPowerups(boolean show) {
		prefs.putString(showPowerups, enc.encode(String.valueOf(show), enc.key));
		prefs.flush();
	}

	public boolean getPowerups() {
		return Boolean.parseBoolean(enc.decode(prefs.getString(showPowerups), enc.key));
	}
	
	// gun on left
	public boolean isGunLeftSet() {
		if (prefs.contains(gunLeft)) {
			return true;
		}
		return false;
	}

	public void setGunLeft(boolean gunOnLeft) {
		prefs.putString(gunLeft, enc.encode(String.valueOf(gunOnLeft), enc.key));
		prefs.flush();
	}

	public boolean getGunLeft() {
		// The gun-side flag follows the same decode-and-parse rule as the other boolean getters.
		return Boolean.parseBoolean(enc.decode(prefs.getString(gunLeft), enc.key));
	}
}
