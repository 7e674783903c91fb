/*
 * Holds one poolable steam effect: a position, an elapsed frame time and an Animation. reset
 * zeroes the position and time but keeps the animation reference.
 */
package com.dralevia.reign;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class Steam implements Pool.Poolable {

	Vector2 position;
	float frameTime;
	
	Animation animation;
	
	public Steam(float x, float y, Animation animation)
	{
		position = new Vector2();
		
		this.position.x = x;
		this.position.y = y;
		frameTime = 0.0f;
		this.animation = animation;
	}
	
	@Override
	public void reset()
	{
		position.x = position.y = 0;
		frameTime = 0.0f;
	}
	
}
