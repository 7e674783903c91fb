package com.dralevia.reign;

/**
 * Game-service bridge implemented per platform, with GPGSGeneric as its no-op version. Each
 * submission carries the extreme flag.
 */
public interface GPGS {

     public boolean isSignedIn(); //Check user is signed in

     public void signIn(); //Sign the user in

     public void signOut(); //Sign the user out

     public void rateGame(); //Redirect to rating page

     public void submitScore(int score, boolean extreme); //Submit latest score

     public void submitTime(long time, boolean extreme); //Submit latest time

     public void submitStreak(int streak, boolean extreme); //Submit latest streak

     public void unlockAchievement(String id); //Unlock achievement

     public void showLeaderboards(); //Open leaderboard view

     public void showAchievements(); //Open achievement view

}
