/*
 * Pooled bullet state: a position, an 18 by 36 hit rectangle at the same point, an animation with
 * its elapsed frame time, a direction type, and a whole-number speed drawn from 375 to 425.
 * reset() restores these defaults with a fresh speed and empties the BulletBG list.
 */
package com.dralevia.reign;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class Bullet implements Pool.Poolable {

    public enum BulletType {
        NORMAL,
        LEFT,
        RIGHT,;
    }

    Vector2 position = new Vector2();
    Rectangle rect = new Rectangle();
    Array<BulletBG> matrixPositions = new Array<>();
    float frameTime;
    Animation animation;
    float speed;
    BulletType type;

    public Bullet(float x, float y, Animation animation){
        position.x = rect.x = x;
        position.y = rect.y = y;
        rect.width = 18;
        rect.height = 36;
        frameTime = 0;
        this.animation = animation;
        type = BulletType.NORMAL;
        speed = MathUtils.random(375, 425);
    }

    @Override
    public void reset() {
        // Width and height are not touched here, so they stay 18 and 36.
        rect.x = rect.y = position.x = position.y = 0;
        frameTime = 0;
        animation = null;
        type = BulletType.NORMAL;
        speed = MathUtils.random(375, 425);
        matrixPositions.clear();
    }
}
