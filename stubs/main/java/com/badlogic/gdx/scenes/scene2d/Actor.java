// Stand-in for the TV UI engine (a modified libGDX that no registry serves): an in-memory actor, nothing is drawn.
package com.badlogic.gdx.scenes.scene2d;

import android.view.KeyEvent;

import com.luxtone.lib.gdx.OnClickListener;
import com.luxtone.lib.gdx.OnFocusChangeListener;
import com.luxtone.lib.gdx.Page;

public class Actor {

    private final Page page;
    Group parent;
    private String name;
    private float x, y, width, height;
    private boolean visible = true;
    private boolean focusAble;
    private String nextFocusLeft, nextFocusRight, nextFocusDown;
    private OnClickListener onClickListener;
    private OnFocusChangeListener onFocusChangeListener;

    public Actor(Page page) {
        this.page = page;
    }

    public Page getPage() {
        return page;
    }

    public Group getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Visible together with every parent. */
    public boolean isShowing() {
        return visible && (parent == null || parent.isShowing());
    }

    public void setFocusAble(boolean focusAble) {
        this.focusAble = focusAble;
    }

    public boolean isFocusAble() {
        return focusAble;
    }

    public void requestFocus() {
        page.setFocusedActor(this);
    }

    public boolean isFocused() {
        return page.getFocusedActor() == this;
    }

    public void setNextFocusLeft(String name) {
        nextFocusLeft = name;
    }

    public void setNextFocusRight(String name) {
        nextFocusRight = name;
    }

    public void setNextFocusDown(String name) {
        nextFocusDown = name;
    }

    String getNextFocus(int keycode) {
        switch (keycode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: return nextFocusLeft;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return nextFocusRight;
            case KeyEvent.KEYCODE_DPAD_DOWN: return nextFocusDown;
            default: return null;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    /** Called by the page as this actor takes or loses focus. */
    public void onFocusChanged(boolean hasFocus) {
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChanged(this, hasFocus);
        }
    }

    public boolean remove() {
        if (parent == null) {
            return false;
        }
        parent.removeActor(this);
        return true;
    }

    float pageX() {
        return x + (parent == null ? 0 : parent.pageX());
    }

    float pageY() {
        return y + (parent == null ? 0 : parent.pageY());
    }

    /** CENTER or ENTER clicks an actor with a click listener; other keys are not taken. */
    public boolean onKey(int keycode) {
        if ((keycode == KeyEvent.KEYCODE_DPAD_CENTER || keycode == KeyEvent.KEYCODE_ENTER) && onClickListener != null) {
            onClickListener.onClick(this);
            return true;
        }
        return false;
    }
}
