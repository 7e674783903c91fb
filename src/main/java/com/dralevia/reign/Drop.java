/*
 * Pooled drop state: position, speed, five boolean flags, a Vector2 list with a long prevMatrix
 * value, and a 29 by 66 hit rectangle.
 */
package com.dralevia.reign;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class Drop implements Pool.Poolable {

    Vector2 position = new Vector2();
    Rectangle rect = new Rectangle();
    long prevMatrix = 0;
    Array<Vector2> matrixPositions = new Array<Vector2>();
    boolean heated, darkened, green, magnetised, repelling;
    float speed;

    public Drop(float x, float y, float speed, boolean green, boolean heated, boolean darkened, boolean magnetised, boolean repelling){
        this.position.x = x; this.position.y = y;
        this.speed = speed;
        // The rectangle starts 5 units right of x; for x = 100, rect.x = 105.
        this.rect.x = 5 + x; this.rect.y = y; this.rect.width = 29; this.rect.height = 66;
        this.green = green; this.heated = heated; this.darkened = darkened; this.magnetised = magnetised; this.repelling = repelling;
    }

    @Override
    public void reset() {
        // Only the list and prevMatrix are cleared; position, speed, rect and flags keep their old
        // values until the next user sets them.
        matrixPositions.clear();
        prevMatrix = 0;
    }
}
