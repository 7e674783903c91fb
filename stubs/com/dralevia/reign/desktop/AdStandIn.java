package com.dralevia.reign.desktop;

import com.badlogic.gdx.Gdx;
import com.dralevia.reign.AdRequestHandler;

/**
 * Stand-in for the phones' ad service, which is not part of this project: it shows no advert,
 * it only logs each request so a run shows when the game asks for ads to be shown or hidden.
 */
public class AdStandIn implements AdRequestHandler {

	@Override
	public void showAds(boolean show) {
		Gdx.app.log("Ads", show ? "shown" : "hidden");
	}
}
