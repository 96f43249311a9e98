// Stand-in for the TV UI engine (a modified libGDX that no registry serves): holds a decoded bitmap.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Bitmap;

public class TextureRegion {

    private final Bitmap bitmap;

    public TextureRegion(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
