/*
 * GameCenter whose methods all have empty bodies, so calls through it have no effect; isSignedIn
 * always returns false.
 */
package com.dralevia.reign;

public class GameCenterGeneric implements GameCenter {

    @Override
    public void signIn() {

    }

    @Override
    public boolean isSignedIn() {
        // Fixed false, so code that checks sign-in status always sees a signed-out user.
        return false;
    }

    @Override
    public void setup() {

    }

    @Override
    public void submitScore(int score, boolean extreme) {

    }

    @Override
    public void submitTime(long time, boolean extreme) {

    }

    @Override
    public void submitStreak(int streak, boolean extreme) {

    }

    @Override
    public void unlockAchievement(String ID) {

    }

    @Override
    public void showLeaderboards() {

    }

    @Override
    public void showAchievements() {

    }
}
