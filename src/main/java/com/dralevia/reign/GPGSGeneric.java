/*
 * GPGS implementation that does no service work. isSignedIn always returns false. Each other
 * method does nothing unless debug is true, and then it prints its name to standard output, plus
 * the submitted value where there is one.
 */
package com.dralevia.reign;

public class GPGSGeneric implements GPGS {

    /**
     * False by default; package-private, so code in this package can turn tracing on.
     */
    boolean debug = false;

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void signIn() {
        if (debug) {
            System.out.println("GoogleGameServices: signIn()");
        }
    }

    @Override
    public void signOut()
    {
        if (debug) {
            System.out.println("GoogleGameServices: signOut()");
        }
    }

    @Override
    public void rateGame() {
        if (debug) {
            System.out.println("GoogleGameServices: rateGame()");
        }
    }

    @Override
    public void submitScore(int score, boolean extreme)
    {
        if (debug) {
            // The extreme flag is never printed here or in submitTime and submitStreak, so debug
            // output cannot tell the two modes apart.
            System.out.println("GoogleGameServices: submitScore(" + score + ")");
        }
    }

    @Override
    public void submitTime(long time, boolean extreme)
    {
        if (debug) {
            System.out.println("GoogleGameServices: submitTime(" + time + ")");
        }
    }

    @Override
    public void submitStreak(int streak, boolean extreme)
    {
        if (debug) {
            System.out.println("GoogleGameServices: submitStreak(" + streak + ")");
        }
    }

    @Override
    public void unlockAchievement(String ID)
    {
        if (debug) {
            // String concatenation prints a null ID as the text null rather than throwing.
            System.out.println("GoogleGameServices: unlockAchievement(" + ID + ")");
        }
    }

    @Override
    public void showLeaderboards() {
        if (debug) {
            System.out.println("GoogleGameServices: showLeaderboards()");
        }
    }

    @Override
    public void showAchievements() {
        if (debug) {
            System.out.println("GoogleGameServices: showAchievements()");
        }
    }
}
