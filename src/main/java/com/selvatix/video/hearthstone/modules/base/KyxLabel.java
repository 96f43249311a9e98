/*
 * A Label whose constructor sets a zero-radius, zero-offset shadow layer in a resource color.
 */
package com.selvatix.video.hearthstone.modules.base;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selvatix.video.hearthstone.R;
import com.luxtone.lib.gdx.Page;

public class KyxLabel extends Label {

    public KyxLabel(Page page) {
        super(page);
        this.setShadowLayer(0, 0, 0, page.getActivity().getResources().getColor(R.color.kyx_00000000));
    }

}
