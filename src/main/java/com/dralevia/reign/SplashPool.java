/*
 * Pools Splash objects; new ones are built with zero arguments.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class SplashPool extends Pool<Splash>{
	
	@Override
	protected Splash newObject() {
		// Arguments are placeholders until the pooled Splash is reused.
		return new Splash(0,0,0);
	}

}
