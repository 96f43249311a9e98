/*
 * Covers the whole 1920 by 1080 area, like the other home sections, and adds no children.
 */
package com.selvatix.video.hearthstone.modules.index;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.luxtone.lib.gdx.Page;

/**
 * A home page section, empty for now.
 */
public class CollectionPager extends Group {

    public CollectionPager(Page page, Context context) {
        super(page);
        setSize(1920, 1080);
    }
}
