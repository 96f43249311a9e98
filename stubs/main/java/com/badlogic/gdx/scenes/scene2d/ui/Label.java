// Stand-in for the TV UI engine (a modified libGDX that no registry serves): a text actor; nothing is drawn, so
// only the text is kept.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.luxtone.lib.gdx.Page;

public class Label extends Actor {

    private CharSequence text;

    public Label(Page page) {
        super(page);
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setMaxLine(int maxLine) {
    }

    /**
     * Ignored here. libGDX's Label uses the alignment to place its text.
     */
    public void setAlignment(int alignment) {
    }

    public void setMarquee(boolean marquee) {
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
    }
}
