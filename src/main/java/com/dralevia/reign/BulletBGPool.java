/*
 * Pool that creates a new BulletBG when no freed one is available.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class BulletBGPool extends Pool <BulletBG> {

    @Override
    protected BulletBG newObject() {
        return new BulletBG();
    }
}
