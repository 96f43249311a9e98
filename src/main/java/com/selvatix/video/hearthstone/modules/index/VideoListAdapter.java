/*
 * Backs the four-column video grid. It holds the KyxItem list, which setDatas replaces or extends,
 * and draws each entry as a new 280 by 160 KyxLabel of its title.
 */
package com.selvatix.video.hearthstone.modules.index;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selvatix.video.hearthstone.modules.base.KyxLabel;
import com.selvatix.video.lol.modules.models.KyxItem;
import com.luxtone.lib.gdx.Page;
import com.luxtone.lib.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter implements AbsListView.Adapter {

    private Page page;
    private Context mContext;
    /**
     * Starts empty, so the grid shows nothing until setDatas runs. The list belongs to this
     * adapter and is only read through getCount and getItem.
     */
    private List<KyxItem> datas = new ArrayList<KyxItem>();

    public VideoListAdapter(Page page, Context context) {
        this.page = page;
        this.mContext = context;
    }

    /**
     * append adds the items after the current ones; otherwise they replace them.
     */
    public void setDatas(List<KyxItem> items, boolean append) {
        // In VideoListTest, a category click ends with a replaced list, while moving past the last
        // row ends with 12 + 1 = 13 items, one page appended to the other.
        if (!append) {
            datas.clear();
        }
        datas.addAll(items);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public KyxItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public Actor getActor(int position) {
        KyxLabel label = new KyxLabel(page);
        label.setText(getItem(position).getTitle());
        // 280 wide fits inside each 300-wide column of the 1200-wide grid.
        label.setSize(280, 160);
        label.setTextSize(28);
        return label;
    }
}
