/*
 * Supplies a fresh RadarFrameBG whenever the pool has none free.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class RadarFrameBGPool extends Pool<RadarFrameBG> {

	@Override
	protected RadarFrameBG newObject() {
		return new RadarFrameBG();
	}	

}
