/*
 * Pooled label holding a text value and timestamp, cleared on reset.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class PowerupLabel implements Pool.Poolable{
    String value;
    long time = 0;
    
    @Override
    public void reset(){
        time = 0;
        value = "";
    }
}
