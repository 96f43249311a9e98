// Stand-in for the TV UI engine (a modified libGDX that no registry serves).
package com.luxtone.lib.gdx;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface OnFocusChangeListener {

    void onFocusChanged(Actor actor, boolean hasFocus);
}
