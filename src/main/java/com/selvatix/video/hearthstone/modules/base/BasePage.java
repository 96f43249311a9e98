/*
 * Adds to PlayerBasePage only page, a field that refers to this same object.
 */
package com.selvatix.video.hearthstone.modules.base;

import com.luxtone.lib.gdx.Page;

public class BasePage extends PlayerBasePage {

    protected Page page = this;
}
