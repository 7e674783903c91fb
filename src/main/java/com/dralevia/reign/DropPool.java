/*
 * Pool that builds a motionless Drop at the origin with every flag false.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class DropPool extends Pool <Drop> {

    @Override
    protected Drop newObject() {
        return new Drop(0,0,0, false, false, false, false, false);
    }

}
