// Stand-in for the TV UI engine's list and grid (a modified libGDX that no registry serves): the adapter's actors
// in rows of a column count, one selected; arrows move the selection while the list has focus.
package com.luxtone.lib.widget;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.luxtone.lib.gdx.Page;

public class AbsListView extends Group {

    public interface Adapter {
        int getCount();

        Object getItem(int position);

        Actor getActor(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(Actor itemView, int position, AbsListView grid);
    }

    public interface OnItemSelectedChangeListener {
        void onSelectedChanged(int position, Actor actor);
    }

    public interface OnHasFocusChangedListener {
        boolean onHasFocusedChanged(boolean hasFocus);
    }

    private final int columns;
    private Adapter adapter;
    private int selection;
    private OnItemClickListener itemClickListener;
    private OnItemSelectedChangeListener itemSelectedChangeListener;
    private OnHasFocusChangedListener hasFocusChangedListener;

    public AbsListView(Page page, int columns) {
        super(page);
        this.columns = columns;
        setFocusAble(true);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemSelectedChangeListener(OnItemSelectedChangeListener listener) {
        itemSelectedChangeListener = listener;
    }

    public void setOnHasFocusChangedListener(OnHasFocusChangedListener listener) {
        hasFocusChangedListener = listener;
    }

    /** Rebuilds the items from the adapter, selection back to the first. */
    public void notifyDataChanged() {
        clearChildren();
        selection = 0;
        addNewItems();
    }

    /** Adds an actor for each position that the adapter has gained since the last build. */
    private void addNewItems() {
        for (int i = getChildren().size(); adapter != null && i < adapter.getCount(); i++) {
            Actor item = adapter.getActor(i);
            item.setPosition(i % columns * getWidth() / columns, getHeight() - (i / columns + 1) * item.getHeight());
            addActor(item);
        }
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position, boolean requestFocus) {
        addNewItems();
        boolean changed = position != selection && position < getChildren().size();
        if (changed) {
            selection = position;
        }
        if (requestFocus) {
            requestFocus();
        }
        if (changed && itemSelectedChangeListener != null) {
            itemSelectedChangeListener.onSelectedChanged(position, getChildren().get(position));
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        super.onFocusChanged(hasFocus);
        if (hasFocusChangedListener != null) {
            hasFocusChangedListener.onHasFocusedChanged(hasFocus);
        }
    }

    /** Moves the selection by one or by a row; at an edge the key is not taken. */
    @Override
    public boolean onKey(int keycode) {
        addNewItems();
        int count = getChildren().size();
        int to = selection;
        switch (keycode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (selection < count && itemClickListener != null) {
                    itemClickListener.onItemClick(getChildren().get(selection), selection, this);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                to = selection % columns > 0 ? selection - 1 : selection;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                to = selection % columns < columns - 1 && selection + 1 < count ? selection + 1 : selection;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                to = selection >= columns ? selection - columns : selection;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                to = selection / columns < (count - 1) / columns ? Math.min(selection + columns, count - 1) : selection;
                break;
            default:
        }
        if (to == selection) {
            return false;
        }
        setSelection(to, false);
        return true;
    }
}
