// Stand-in for the TV UI engine's host activity (a modified libGDX that no registry serves): a stack of pages
// that gets the activity's keys, resume and pause.
package com.luxtone.lib.gdx;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class PageActivity extends Activity {

    private final List<Page> pages = new ArrayList<Page>();
    private boolean resumed;

    public Page getTopPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public void startPage(Class<? extends Page> pageClass, Bundle bundle) {
        Page page;
        try {
            page = pageClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(pageClass.getName(), e);
        }
        if (resumed && !pages.isEmpty()) {
            getTopPage().onPause();
        }
        page.attach(this);
        pages.add(page);
        page.onCreate(bundle);
        if (page.getFocusedActor() == null) {
            Actor first = page.getRoot().findFirstFocusAble();
            if (first != null) {
                first.requestFocus();
            }
        }
        if (resumed) {
            page.onResume();
        }
    }

    void closePage(Page page) {
        boolean top = page == getTopPage();
        if (top && resumed) {
            page.onPause();
        }
        pages.remove(page);
        page.onDispose();
        if (pages.isEmpty()) {
            finish();
        } else if (top && resumed) {
            getTopPage().onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (getTopPage() != null) {
            getTopPage().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (getTopPage() != null) {
            getTopPage().onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Page page = getTopPage();
        if (page == null) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return page.onBackKeyDown();
        }
        return page.onKey(keyCode) || super.onKeyDown(keyCode, event);
    }
}
