/*
 * Pool that creates new PowerupLabel instances when none are free.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class PowerupLabelPool extends Pool<PowerupLabel> 
{
    @Override
    protected PowerupLabel newObject() 
    {
        return new PowerupLabel();
    }
}
