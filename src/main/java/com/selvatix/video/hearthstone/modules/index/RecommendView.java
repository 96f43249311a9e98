/*
 * Fills the full 1920 by 1080 screen area and has no children; type is not read.
 */
package com.selvatix.video.hearthstone.modules.index;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.luxtone.lib.gdx.Page;

/**
 * A home page section, empty for now.
 */
public class RecommendView extends Group {

    public RecommendView(Page page, int type) {
        super(page);
        setSize(1920, 1080);
    }
}
