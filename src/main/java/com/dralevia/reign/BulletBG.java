/*
 * Poolable point with an elapsed frame time; reset() zeroes both so reused entries start fresh.
 */
package com.dralevia.reign;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class BulletBG implements Pool.Poolable{

    Vector2 position = new Vector2();
    float frameTime;

    @Override
    public void reset() {
        frameTime = 0;
        position.x = position.y = 0;
    }
}
