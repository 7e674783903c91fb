/*
 * Pool that creates bullets at the origin with no animation when empty.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class BulletPool extends Pool <Bullet> {

    @Override
    protected Bullet newObject() {
        return new Bullet(0,0,null);
    }
}
