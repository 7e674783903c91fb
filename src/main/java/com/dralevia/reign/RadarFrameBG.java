/*
 * Holds a poolable position and frame time, and reset zeroes both so reused instances start from
 * zero.
 */
package com.dralevia.reign;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class RadarFrameBG implements Pool.Poolable {

	
	Vector2 position;
	float frameTime;
	
	public RadarFrameBG() {
		position = new Vector2();
	}
	
	@Override
	public void reset() {
		position.x = 0;
		position.y = 0;
		frameTime = 0;
	}
	
}
