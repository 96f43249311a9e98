// Stand-in for the TV UI engine (a modified libGDX that no registry serves): a hidden group shown over the page.
package com.luxtone.lib.gdx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Dialog extends Group {

    public Dialog(Page page) {
        super(page);
        setVisible(false);
    }

    public void show() {
        setVisible(true);
        Actor first = findFirstFocusAble();
        if (first != null) {
            first.requestFocus();
        }
    }

    public void dismiss() {
        setVisible(false);
        remove();
    }
}
