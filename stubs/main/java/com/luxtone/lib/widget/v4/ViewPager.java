// Stand-in for the TV UI engine's pager (a modified libGDX that no registry serves): sections, one shown at a time.
package com.luxtone.lib.widget.v4;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.luxtone.lib.gdx.Page;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends Group {

    public interface OnSectionChangeListener {
        void onSectionChange(int section);
    }

    private final List<Group> sections = new ArrayList<Group>();
    private int section = -1;
    private OnSectionChangeListener onSectionChangeListener;

    public ViewPager(Page page) {
        super(page);
    }

    public void addSection(Group group) {
        sections.add(group);
    }

    public void commit() {
        for (Group group : sections) {
            addActor(group);
        }
    }

    public void setOnSectionChangeListener(OnSectionChangeListener listener) {
        onSectionChangeListener = listener;
    }

    public int getSection() {
        return section;
    }

    /** Shows section i alone; the listener hears of a change. */
    public void setSection(int i) {
        for (int j = 0; j < sections.size(); j++) {
            sections.get(j).setVisible(j == i);
        }
        boolean changed = i != section;
        section = i;
        if (changed && onSectionChangeListener != null) {
            onSectionChangeListener.onSectionChange(i);
        }
    }
}
