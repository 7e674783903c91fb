/*
 * Pool that builds a zeroed AddLabel whenever no freed one is available.
 */
package com.dralevia.reign;

import com.badlogic.gdx.utils.Pool;

public class AddLabelPool extends Pool <AddLabel> {

    @Override
    protected AddLabel newObject() {
        return new AddLabel(0,0,0,0);
    }

}
