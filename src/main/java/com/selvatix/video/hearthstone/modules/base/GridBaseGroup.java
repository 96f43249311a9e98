/*
 * A base for a home section that holds the two list widgets, the paging counters and one listener
 * wrapper. Subclasses build the widgets with the two init methods and receive request results
 * through mOnLoaded and mOnError.
 */
package com.selvatix.video.hearthstone.modules.base;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selvatix.video.hearthstone.core.http.HttpDaoListener;
import com.luxtone.lib.gdx.Page;
import com.luxtone.lib.widget.AbsListView;

/**
 * A section with a one-column category list on the left and a four-column video grid on the right, filled
 * page by page from a request whose reply reaches mOnLoaded, or whose failure reaches mOnError.
 */
public abstract class GridBaseGroup extends Group {

    protected int mHeight = 1080;
    protected int pagesize = 12;
    protected int pagenum = 1;
    protected int totalCount;
    // true while the awaited reply is a further page of the current list
    protected boolean isScroll = false;
    protected int categoryWidth = 300;

    protected AbsListView categoryGrid;
    protected AbsListView videoGrid;

    /**
     * One shared instance forwards to the abstract hooks, so subclasses pass httpDaoListener to a
     * request instead of implementing HttpDaoListener; through HttpRequestDao, both hooks run on
     * the main thread.
     */
    protected HttpDaoListener httpDaoListener = new HttpDaoListener() {

        @Override
        public void onLoaded(String result) {
            mOnLoaded(result);
        }

        @Override
        public void onError(int errorCode, Object object) {
            mOnError(errorCode, object);
        }
    };

    public GridBaseGroup(Page page) {
        super(page);
    }

    protected void initCategoryList() {
        // One column, so the categories stack vertically. categoryWidth is read when this runs, so
        // a subclass must set it before calling.
        categoryGrid = new AbsListView(getPage(), 1);
        categoryGrid.setSize(categoryWidth, 720);
        categoryGrid.setPosition(180, 60);
    }

    protected void initGameContentGrid() {
        // Four columns in a width of 1200 gives 300 per column; a page of pagesize 12 fills three
        // rows.
        videoGrid = new AbsListView(getPage(), 4);
        videoGrid.setSize(1200, 720);
        // At x 600 it sits 120 to the right of the category list, whose right edge is at 180 + 300
        // = 480.
        videoGrid.setPosition(600, 60);
    }

    protected abstract void mOnLoaded(String result);

    protected abstract void mOnError(int errorCode, Object object);
}
