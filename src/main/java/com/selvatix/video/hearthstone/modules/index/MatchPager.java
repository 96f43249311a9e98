/*
 * Shows the match section: a category list beside a grid of videos fetched page by page for the
 * chosen category. Construction builds both grids, attaches the video adapter and asks for page 1
 * of categoryid "1" with typeid "3". The inherited pagenum, isScroll and totalCount link the
 * grid's selection listener to mOnLoaded and mOnError. Through them, a move into the last row
 * fetches the next page, and a category click restarts from page 1.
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

public class MatchPager  extends GridBaseGroup {

    //适配器
    private VideoListAdapter videoListAdapter;
    private CategoryListAdapter categoryListAdapter;
    /**
     * Query value for categoryid, "1" until a category item is clicked and its getAppid value
     * replaces it.
     */
    private String categoryid = "1";// 选种的菜单
    //数据
    private List<KyxItem> videoDatas;
    private List<Category> categories;
    /**
     * Guards the one-time creation of the category adapter from the first response that has
     * categories.
     */
    private boolean isfirst = true;


    /**
     * Remembered selections, reapplied whenever the matching grid gets focus back.
     */
    private int categoryPosition;
    private int contentSelect;


    /**
     * Set on focus gain and cleared on loss by categoryGrid's listener, and checked by onKey.
     */
    private boolean isCategoryfocus = false; //菜单是否已聚焦


    private Context mContext;

    public MatchPager(Page page, Context context) {
        super(page);
        this.mContext = context;
        this.setSize(1920, mHeight);

        categories = new ArrayList<Category>();
        videoDatas = new ArrayList<KyxItem>();

        initCategoryList(page);
        initGameContentGrid(page, context);
        // The adapter has to exist before the first request, because mOnLoaded writes rows into
        // it.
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
                // Passes the selected item to the player page as a Serializable under the key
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
                // Loads the next page once the selection enters the last row, taking rows of four,
                // while count is below totalCount and no page is awaited. Example: count 7 gives
                // 7 - 3 = 4, so positions 4 to 6 trigger; count 8 gives 8 - 4 = 4.
                if (position >= (count - (count % 4 == 0 ? 4 : (count % 4))) && count < totalCount && !isScroll) {
                    // pagenum is increased first because the request reads it. isScroll keeps
                    // later selection moves from sending another request until a response or error
                    // arrives.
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
                    // Focus coming back reselects the last video chosen, not the grid's default.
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
                    // Reselects the remembered category when the list gets focus.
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
                // Resets paging for the new category, so the response replaces the grid rather
                // than extending it.
                isScroll = false;
                pagenum = 1;
                // Reads categories as last replaced by mOnLoaded.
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
        // typeid "3" marks this section's videos; gameid "3" is fixed and pagesize is inherited.
        params.put("typeid", "3");
        params.put("categoryid", categoryid);
        params.put("pagesize", pagesize);
        params.put("pagenum", pagenum);
        params.put("gameid", "3");

        // The parameter map becomes the query string after "?" via HttpUtils.convertParams.
        String url = ApiUrl.video_video_list() + "?" + HttpUtils.convertParams(params);
        HttpRequestDao httpRequestDao = new HttpRequestDao();
        httpRequestDao.httpGet(url, true, httpDaoListener);
    }

    @Override
    protected void mOnLoaded(String result) {
        Gson gson = new Gson();
        // Parsed with a TypeToken so rows are KyxItem and categories are Category.
        ResponseResult<KyxItem, Category> responseData = gson.fromJson(result, new TypeToken<ResponseResult<KyxItem, Category>>() {
        }.getType());
        if (responseData != null) {

                // Updated on each response; paging stops when the adapter count reaches this
                // total.
                totalCount = responseData.getTotal();
                categories = responseData.getCategorys();
                videoDatas = responseData.getRows();
                // isScroll is read here before being cleared, so setDatas learns whether this is a
                // further page of the same list.
                videoListAdapter.setDatas(videoDatas,isScroll);
                if (!isScroll) {

                    // Only a fresh list triggers notifyDataChanged.
                    videoGrid.notifyDataChanged();

                }
                // Allows the next last-row move to request another page.
                isScroll = false;
                // Only the first response with categories builds the category grid; later
                // responses do not rebuild it.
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
        // With the category list focused and videos loaded, RIGHT selects the remembered video
        // instead of the default move.
        if (arg0 == KeyEvent.KEYCODE_DPAD_RIGHT && isCategoryfocus && videoListAdapter.getCount() != 0) {
            videoGrid.setSelection(contentSelect, true);
            handle = true;
        } else {
            // All other keys fall through to GridBaseGroup.
            handle = super.onKey(arg0);
        }
        return handle;
    }

}
