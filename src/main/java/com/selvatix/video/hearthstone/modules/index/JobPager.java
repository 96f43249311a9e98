/*
 * Shows one section of the video index, with a category list beside a paged grid of videos for
 * that category. The constructor builds both grids, attaches the video adapter and requests page 1
 * for categoryid "1". Each request sends HttpRequestDao the inherited httpDaoListener. Success is
 * handled in mOnLoaded and failure in mOnError. Paging state is shared between the grid listeners
 * and these callbacks: pagenum, isScroll and totalCount. That state decides whether a response
 * replaces the grid or adds a further page.
 */
package com.selvatix.video.hearthstone.modules.index;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvatix.video.hearthstone.core.http.ApiUrl;
import com.selvatix.video.hearthstone.core.http.ResponseResult;
import com.selvatix.video.hearthstone.core.http.impl.HttpRequestDao;
import com.selvatix.video.hearthstone.core.http.utils.HttpUtils;
import com.selvatix.video.hearthstone.modules.base.GridBaseGroup;
import com.selvatix.video.hearthstone.modules.category.Category;
import com.selvatix.video.hearthstone.modules.category.CategoryListAdapter;
import com.selvatix.video.hearthstone.modules.player.KyxVideoPlayerPage;
import com.selvatix.video.lol.modules.models.KyxItem;
import com.luxtone.lib.gdx.Page;
import com.luxtone.lib.widget.AbsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobPager extends GridBaseGroup {

    //适配器
    private VideoListAdapter videoListAdapter;
    private CategoryListAdapter categoryListAdapter;
    /**
     * Sent as the categoryid query parameter; stays "1" until a category click replaces it with
     * that category's getAppid value.
     */
    private String categoryid = "1";// 选种的菜单
    //数据
    private List<KyxItem> videoDatas;
    private List<Category> categories;
    /**
     * True until the first response that carries a category list; that response alone builds the
     * category adapter.
     */
    private boolean isfirst = true;


    /**
     * Last selected index in each grid, restored when focus comes back to that grid so the user
     * lands where they left off.
     */
    private int categoryPosition;
    private int contentSelect;

    /**
     * Written only by categoryGrid's focus listener; onKey reads it to decide whether RIGHT should
     * jump into the video grid.
     */
    private boolean isCategoryfocus = false; //菜单是否已聚焦

    private Context mContext;

    public JobPager(Page page, Context context) {
        super(page);
        this.mContext = context;
        this.setSize(1920, mHeight);

        categories = new ArrayList<Category>();
        videoDatas = new ArrayList<KyxItem>();

        initCategoryList(page);
        initGameContentGrid(page, context);
        // The adapter must be attached before requestVideoDatas, because mOnLoaded calls
        // videoListAdapter.setDatas on the result.
        if (videoListAdapter == null) {
            videoListAdapter = new VideoListAdapter(getPage(), mContext);
            videoGrid.setAdapter(videoListAdapter);
        }
        requestVideoDatas();
    }

    private void initGameContentGrid(Page page, final Context context) {
        initGameContentGrid();
        videoGrid.setItemClickListener(new AbsListView.OnItemClickListener() {

            @Override
            public void onItemClick(Actor itemView, int position, AbsListView grid) {
                Bundle mBundle = new Bundle();
                // The clicked item travels to the player page as a Serializable under the key
                // "kyxItem".
                mBundle.putSerializable("kyxItem", videoListAdapter.getItem(position));
                getPage().startPage(KyxVideoPlayerPage.class, mBundle);

            }
        });
        videoGrid.setOnItemSelectedChangeListener(new AbsListView.OnItemSelectedChangeListener() {

            @Override
            public void onSelectedChanged(int position, Actor actor) {
                contentSelect = position;
                int count = videoListAdapter.getCount();
                // Fires when the selection reaches the last row, taking rows of four, and more
                // items exist and no page is awaited. Example: count 10 gives 10 - 2 = 8, so
                // positions 8 and 9 trigger; count 12 also gives 8. Stops once count reaches totalCount.
                if (position >= (count - (count % 4 == 0 ? 4 : (count % 4))) && count < totalCount && !isScroll) {
                    // pagenum is raised before the call because requestVideoDatas reads it.
                    // isScroll then blocks further requests from later moves until mOnLoaded or
                    // mOnError clears it.
                    pagenum++;
                    isScroll = true;
                    requestVideoDatas();
                }
            }

        });
        videoGrid.setOnHasFocusChangedListener(new AbsListView.OnHasFocusChangedListener() {

            @Override
            public boolean onHasFocusedChanged(boolean arg0) {
                if (arg0) {
                    // On regaining focus the grid reselects contentSelect instead of its own
                    // default position.
                    videoGrid.setSelection(contentSelect, true);
                }
                return false;
            }
        });
        addActor(videoGrid);
    }

    private void initCategoryList(Page page) {
        initCategoryList();
        categoryGrid.setOnItemSelectedChangeListener(new AbsListView.OnItemSelectedChangeListener() {

            @Override
            public void onSelectedChanged(int aa, Actor actor) {
                categoryPosition = aa;

            }
        });
        categoryGrid.setOnHasFocusChangedListener(new AbsListView.OnHasFocusChangedListener() {

            @Override
            public boolean onHasFocusedChanged(boolean arg0) {
                if (arg0) {
                    isCategoryfocus = true;
                    // Restores the last selected category when focus returns to the list.
                    categoryGrid.setSelection(categoryPosition, true);
                } else {
                    isCategoryfocus = false;
                }
                return false;
            }
        });
        categoryGrid.setItemClickListener(new AbsListView.OnItemClickListener() {

            @Override
            public void onItemClick(Actor actor, int position, AbsListView arg2) {
                // A category click starts over: page 1, selection 0, and isScroll false so the
                // response is treated as a fresh list, not a further page.
                isScroll = false;
                pagenum = 1;
                // Uses the categories list from the latest response, which mOnLoaded replaces on
                // every load.
                categoryid = categories.get(position).getAppid();
                contentSelect = 0;
                requestVideoDatas();
            }
        });
        addActor(categoryGrid);
    }

    // 请求数据
    private void requestVideoDatas() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // typeid "5" and gameid "3" are fixed for this section; only categoryid and pagenum change
        // between requests, and pagesize is inherited.
        params.put("typeid", "5");
        params.put("categoryid", categoryid);
        params.put("pagesize", pagesize);
        params.put("pagenum", pagenum);
        params.put("gameid", "3");

        // HttpUtils.convertParams turns the map into the query string appended after "?".
        String url = ApiUrl.video_video_list() + "?" + HttpUtils.convertParams(params);
        HttpRequestDao httpRequestDao = new HttpRequestDao();
        httpRequestDao.httpGet(url, true, httpDaoListener);
    }

    @Override
    protected void mOnLoaded(String result) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic types, so the rows come back as KyxItem and the category
        // list as Category.
        ResponseResult<KyxItem, Category> responseData = gson.fromJson(result, new TypeToken<ResponseResult<KyxItem, Category>>() {
        }.getType());
        if (responseData != null) {

                // totalCount is refreshed on each response; the selection listener stops paging
                // once the adapter count reaches it.
                totalCount = responseData.getTotal();
                categories = responseData.getCategorys();
                videoDatas = responseData.getRows();
                // isScroll still holds the state of the request that produced this result. It
                // tells setDatas whether these rows are a further page, and it is cleared only
                // afterwards.
                videoListAdapter.setDatas(videoDatas,isScroll);
                if (!isScroll) {

                    // The grid is told of a data change only for a fresh list, not for a further
                    // page.
                    videoGrid.notifyDataChanged();

                }
                // Cleared so the next move into the last row can request again.
                isScroll = false;
                // Later responses replace the categories field but leave this adapter as first
                // built.
                if (isfirst && categories != null) {
                    categoryListAdapter = new CategoryListAdapter(getPage(), categories, categoryWidth);
                    categoryGrid.setAdapter(categoryListAdapter);
                    categoryGrid.notifyDataChanged();
                    isfirst = false;
                }

           }
    }

    @Override
    protected void mOnError(int errorCode, Object object) {
        // A failed further page is asked for again on the next move in the last row.
        if (isScroll) {
            pagenum--;
            isScroll = false;
        }
    }

    @Override
    public boolean onKey(int arg0) {
        boolean handle = false;
        // RIGHT from a focused category list moves straight to the remembered video, but only when
        // the grid has items to select.
        if (arg0 == KeyEvent.KEYCODE_DPAD_RIGHT && isCategoryfocus && videoListAdapter.getCount() != 0) {
            videoGrid.setSelection(contentSelect, true);
            handle = true;
        } else {
            // Every other key goes to GridBaseGroup's handling.
            handle = super.onKey(arg0);
        }
        return handle;
    }

}
