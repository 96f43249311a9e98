// Stand-in for the TV UI engine (a modified libGDX that no registry serves): a group of actors that moves focus by key.
package com.badlogic.gdx.scenes.scene2d;

import android.view.KeyEvent;

import com.luxtone.lib.gdx.Page;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {

    private final List<Actor> children = new ArrayList<Actor>();

    public Group(Page page) {
        super(page);
    }

    public void addActor(Actor actor) {
        actor.remove();
        actor.parent = this;
        children.add(actor);
    }

    void removeActor(Actor actor) {
        children.remove(actor);
        actor.parent = null;
    }

    public List<Actor> getChildren() {
        return children;
    }

    public void clearChildren() {
        while (!children.isEmpty()) {
            removeActor(children.get(0));
        }
    }

    /**
     * Each child is checked by name and then searched into before its next sibling, so a deeper
     * match under an earlier group wins over a later direct child. libGDX's Group instead checks
     * every direct child's name before it searches inside any child group.
     */
    public Actor findActor(String name) {
        for (Actor child : children) {
            Actor found = name.equals(child.getName()) ? child
                    : child instanceof Group ? ((Group) child).findActor(name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first visible focusable actor below this group, in the order added. */
    public Actor findFirstFocusAble() {
        for (Actor child : children) {
            Actor found = child.isShowing() && child.isFocusAble() ? child
                    : child instanceof Group ? ((Group) child).findFirstFocusAble() : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Does nothing, since nothing is drawn. In libGDX, true makes the group draw its children
     * through its own transform.
     */
    public void setTransform(boolean transform) {
    }

    /**
     * Moves focus for an arrow key: to the actor named by the focused actor, or by its nearest parent up to
     * this group, for that direction; else to the nearest visible focusable actor in that direction.
     */
    @Override
    public boolean onKey(int keycode) {
        Actor focused = getPage().getFocusedActor();
        if (super.onKey(keycode) || focused == null) {
            return focused != null;
        }
        String name = null;
        for (Actor actor = focused; actor != null && name == null; actor = actor == this ? null : actor.parent) {
            name = actor.getNextFocus(keycode);
        }
        Actor next = name == null ? null : findActor(name);
        if (next == null && name != null) {
            next = getPage().getRoot().findActor(name);
        }
        if (next == null) {
            next = nearest(getPage().getRoot(), focused, keycode, null);
        }
        if (next == null) {
            return false;
        }
        next.requestFocus();
        return true;
    }

    private static Actor nearest(Group group, Actor from, int keycode, Actor best) {
        for (Actor child : group.children) {
            if (!child.isVisible() || child == from) {
                continue;
            }
            if (child.isFocusAble() && score(from, child, keycode) < score(from, best, keycode)) {
                best = child;
            }
            if (child instanceof Group) {
                best = nearest((Group) child, from, keycode, best);
            }
        }
        return best;
    }

    /** Distance along the key's direction plus twice the distance across it; MAX_VALUE when not that way. */
    private static float score(Actor from, Actor to, int keycode) {
        if (to == null) {
            return Float.MAX_VALUE;
        }
        float dx = to.pageX() + to.getWidth() / 2 - from.pageX() - from.getWidth() / 2;
        float dy = to.pageY() + to.getHeight() / 2 - from.pageY() - from.getHeight() / 2;
        float along, across;
        switch (keycode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: along = -dx; across = dy; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: along = dx; across = dy; break;
            case KeyEvent.KEYCODE_DPAD_UP: along = dy; across = dx; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: along = -dy; across = dx; break;
            default: return Float.MAX_VALUE;
        }
        return along > 0 ? along + 2 * Math.abs(across) : Float.MAX_VALUE;
    }
}
