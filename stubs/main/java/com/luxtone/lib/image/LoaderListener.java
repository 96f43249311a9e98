// Stand-in for the TV UI engine's image loader (a modified libGDX that no registry serves).
package com.luxtone.lib.image;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface LoaderListener {

    void onLoadComplete(String url, TextureRegion textureRegion, Object obj);
}
