// Stand-in for the TV UI engine (a modified libGDX that no registry serves): one 1920x1080 screen of actors
// inside a PageActivity, with one focused actor; nothing is drawn.
package com.luxtone.lib.gdx;

import android.app.Activity;
import android.os.Bundle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Page {

    private final Group root = new Group(this);
    private PageActivity activity;
    private Actor focusedActor;

    void attach(PageActivity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Group getRoot() {
        return root;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public Actor getFocusedActor() {
        return focusedActor;
    }

    public void setFocusedActor(Actor actor) {
        Actor old = focusedActor;
        if (old == actor) {
            return;
        }
        focusedActor = actor;
        if (old != null) {
            old.onFocusChanged(false);
        }
        actor.onFocusChanged(true);
    }

    public void startPage(Class<? extends Page> pageClass, Bundle bundle) {
        activity.startPage(pageClass, bundle);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDispose() {
    }

    /** Closes this page; the activity finishes with its last page. */
    public boolean onBackKeyDown() {
        activity.closePage(this);
        return true;
    }

    /** The key goes to the focused actor, then to each parent, until one takes it. */
    boolean onKey(int keycode) {
        for (Actor actor = focusedActor; actor != null; actor = actor.getParent()) {
            if (actor.onKey(keycode)) {
                return true;
            }
        }
        return false;
    }
}
