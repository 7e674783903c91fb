/*
 * Poolable record of an integer value with a screen position and a long time; reset() zeroes every
 * field so a reused instance starts blank.
 */
package com.dralevia.reign;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class AddLabel implements Pool.Poolable {

    int value;
    Vector2 position = new Vector2();
    long time;

    public AddLabel(float x, float y, long time, int value){
        this.position.x = x;
        this.position.y = y;
        this.time = time;
        this.value = value;
    }

    @Override
    public void reset() {
        time = 0;
        position.x = 0;
        position.y = 0;
        value = 0;
    }
}
