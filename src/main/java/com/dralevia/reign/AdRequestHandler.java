package com.dralevia.reign;

/**
 * Implemented per platform; callers pass true to show ads and false to hide them.
 */
public interface AdRequestHandler {

     public void showAds(boolean show); // Show or Hide ads

}
