/*
 * Contract for a game-service backend: setup, sign-in, score, time and streak submission with an
 * extreme flag, achievement unlocks, and leaderboard or achievement views.
 */
package com.dralevia.reign;

public interface GameCenter {

     public void setup();

     public boolean isSignedIn();

     public void signIn();

     public void submitScore(int score, boolean extreme);

     public void submitTime(long time, boolean extreme);

     public void submitStreak(int streak, boolean extreme);

     public void unlockAchievement(String ID);

     public void showLeaderboards();

     public void showAchievements();

}
