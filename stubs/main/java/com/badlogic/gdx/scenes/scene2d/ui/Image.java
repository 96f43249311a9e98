// Stand-in for the TV UI engine (a modified libGDX that no registry serves): an image actor that stores what it shows.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.luxtone.lib.gdx.Page;

public class Image extends Actor {

    private int drawableResource;
    private TextureRegionDrawable drawable;

    public Image(Page page) {
        super(page);
    }

    public void setDrawableResource(int drawableResource) {
        this.drawableResource = drawableResource;
        this.drawable = null;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public void setDrawable(TextureRegionDrawable drawable) {
        this.drawable = drawable;
        this.drawableResource = 0;
    }

    public TextureRegionDrawable getDrawable() {
        return drawable;
    }
}
