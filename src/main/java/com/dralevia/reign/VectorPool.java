/*
 * Pools Vector2 instances, creating zero vectors when none are free.
 */
package com.dralevia.reign;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class VectorPool extends Pool<Vector2> {

	@Override
	protected Vector2 newObject() {
		return new Vector2();
	}

}
