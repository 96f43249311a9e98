// Stand-in for the TV UI engine's action bar (a modified libGDX that no registry serves): a row of items, one
// selected; LEFT and RIGHT move the selection while the bar has focus.
package com.luxtone.lib.widget;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.luxtone.lib.gdx.Page;

public class ActionBar extends Group {

    public interface ItemFocusChangeListener {
        void onItemFocusChanged(Actor actor, int index, boolean getFocus);
    }

    private ItemFocusChangeListener itemFocusChangeListener;
    private int selectIndex;
    private int spaceWidth;

    public ActionBar(Page page) {
        super(page);
        setFocusAble(true);
    }

    public void name(String name) {
        setName(name);
    }

    public void setSpaceWidth(int spaceWidth) {
        this.spaceWidth = spaceWidth;
    }

    /** The focus frame is not drawn. */
    public void configFocusImage(int resource, int width, int height) {
    }

    public void setItemFocusChangeListener(ItemFocusChangeListener listener) {
        itemFocusChangeListener = listener;
    }

    @Override
    public void addActor(Actor actor) {
        actor.setPosition(getChildren().size() * (actor.getWidth() + spaceWidth), 0);
        super.addActor(actor);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /** Selects an item without calling the listener. */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public boolean onKey(int keycode) {
        int index = selectIndex + (keycode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : keycode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 0);
        if (index == selectIndex || index < 0 || index >= getChildren().size()) {
            return super.onKey(keycode);
        }
        selectIndex = index;
        if (itemFocusChangeListener != null) {
            itemFocusChangeListener.onItemFocusChanged(getChildren().get(index), index, true);
        }
        return true;
    }
}
