/*
 * Pools Steam objects; fresh ones start at the origin without animation.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class SteamPool extends Pool<Steam> {

	@Override
	protected Steam newObject() {
		return new Steam(0, 0, null);
	}
	
}
