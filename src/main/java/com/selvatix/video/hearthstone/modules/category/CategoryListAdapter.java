/*
 * Adapts a category list to a one-column AbsListView. The count and the items come straight from
 * the given list, and each row is a new KyxLabel holding the category's name.
 */
package com.selvatix.video.hearthstone.modules.category;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selvatix.video.hearthstone.modules.base.KyxLabel;
import com.luxtone.lib.gdx.Page;
import com.luxtone.lib.widget.AbsListView;

import java.util.List;

public class CategoryListAdapter implements AbsListView.Adapter {

    private Page page;
    private List<Category> categories;
    private int width;

    public CategoryListAdapter(Page page, List<Category> categories, int width) {
        this.page = page;
        // The list is stored, not copied, so later changes to it show through getCount and
        // getItem.
        this.categories = categories;
        this.width = width;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Category getItem(int position) {
        return categories.get(position);
    }

    @Override
    public Actor getActor(int position) {
        // A new label is made on every call, width wide and 70 high; labels are never reused.
        KyxLabel label = new KyxLabel(page);
        label.setText(getItem(position).getName());
        label.setSize(width, 70);
        label.setTextSize(32);
        return label;
    }
}
