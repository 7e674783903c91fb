package com.dralevia.reign;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/**
 * Pooled splash. reset zeroes position and frame time so a reused instance starts blank.
 */
public class Splash implements Pool.Poolable {
	
	Vector2 position = new Vector2(); // position of the splash
	float frameTime; // frame time of animation
	
	public Splash(float x, float y, float frameTime) { // constructor
		position.x = x; // set x pos
		position.y = y; // set y pos
		this.frameTime = frameTime; // set frame time
	}

	@Override
	public void reset() { // reset
		position.x = position.y = frameTime = 0; // set values all to 0
	}

}
