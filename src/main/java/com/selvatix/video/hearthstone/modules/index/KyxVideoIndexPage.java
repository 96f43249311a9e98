/*
 * Builds the home page: an action bar of five text items above a ViewPager of five sections, with
 * each bar item at the same index as its section. Focusing a bar item switches the pager, and a
 * section change moves the bar's selection, so the two stay in step. The bar's focus-down target
 * is chosen from the focused item's text. A static flag tracks whether this page is resumed. While
 * it is set, BACK opens an exit dialog instead of the default handling.
 */
package com.selvatix.video.hearthstone.modules.index;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selvatix.video.hearthstone.HearthstoneApplication;
import com.selvatix.video.hearthstone.R;
import com.selvatix.video.hearthstone.modules.base.BasePage;
import com.selvatix.video.hearthstone.modules.base.KyxLabel;
import com.selvatix.video.hearthstone.modules.exit.DialogGroup;
import com.luxtone.lib.gdx.Dialog;
import com.luxtone.lib.widget.ActionBar;
import com.luxtone.lib.widget.v4.ViewPager;

public class KyxVideoIndexPage extends BasePage {

    /**
     * Index of the first section added, RecommendView, shown when the page opens.
     */
    private static final int IRecommend = 0;

    /**
     * 180 only when scale equals 4/3 exactly in float terms, otherwise 120.
     */
    private int headTopMargin =HearthstoneApplication.scale != (float) 4/3?120:180;  //头部的距离顶部的边距
    private int topMarginLeft = 180;//头部的距离左边的边距
    private int ActionBarHeight = 75; //ActionBar的高度
    /**
     * Scales 1920 by the application scale; for example, scale 0.75 gives 1440.
     */
    private int vpHeight = (int) (1920 * HearthstoneApplication.scale); //viewPager的高度

    private int abFocusWidth = 180;
    private int mActionBarSpaceWidth = 140;
    private int aBTitleSize = 40;

    private ActionBar mActionBar;
    private ViewPager viewPager;
    private Dialog dialogExit;

    private Context mContext;
    public  static boolean isIndexPage = true;



    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // mContext is set before both init calls, since initActionBar reads strings from it and
        // the pagers receive it.
        mContext = this.getActivity();
        // The bar is built first. Its focus listener reads viewPager, which is created on the next
        // line, before any focus event can arrive.
        initActionBar();
        initViewPager();

    }



    private void initViewPager() {
        viewPager = new ViewPager(this);
        viewPager.setSize(mWidth, vpHeight);
        // Section order must match the order of the action bar items, because both sides use the
        // same index.
        RecommendView recommendView = new RecommendView(this, 1);
        MatchPager matchPager = new MatchPager(this,mContext);
        TeacherPager teacherPager = new TeacherPager(this,mContext);
        JobPager jobPager = new JobPager(this,mContext);
        CollectionPager collectionPager = new CollectionPager(this,mContext);

        viewPager.addSection(recommendView);
        viewPager.addSection(matchPager);
        viewPager.addSection(teacherPager);
        viewPager.addSection(jobPager);
        viewPager.addSection(collectionPager);
        // commit comes after every addSection and before setSection selects the first section.
        viewPager.commit();
        viewPager.setSection(IRecommend);
        viewPager.setOnSectionChangeListener(onSectionChangeListener);
        viewPager.setTransform(false);
        viewPager.setFocusAble(false);
        addActor(viewPager);
    }


    ViewPager.OnSectionChangeListener onSectionChangeListener = new ViewPager.OnSectionChangeListener() {

        @Override
        public void onSectionChange(int arg0) {
            // Moves the bar's selection to the section the pager switched to.
            mActionBar.setSelectIndex(arg0);
        }
    };


    private void initActionBar() {

        mActionBar = new ActionBar(this);
        mActionBar.name("mActionBar");
        mActionBar.setNextFocusRight("mActionBar");
        mActionBar.setNextFocusLeft("mActionBar");
        mActionBar.setNextFocusDown("collect");
        mActionBar.configFocusImage(R.drawable.actionbar_focus_bg, abFocusWidth, ActionBarHeight);
        mActionBar.setSpaceWidth(mActionBarSpaceWidth);

        // Width is 180 * 5 + 200 = 1100 for the five items. The y value is mHeight - headTopMargin
        // - 75, so with a margin of 120 the bar's top edge sits 120 below the page top.
        mActionBar.setSize(abFocusWidth * 5 + 200, ActionBarHeight);
        mActionBar.setPosition(topMarginLeft, mHeight - headTopMargin - ActionBarHeight);
        mActionBar.setItemFocusChangeListener(new ActionBar.ItemFocusChangeListener() {

            @Override
            public void onItemFocusChanged(Actor a, int aIndex, boolean getFocus) {
                // Switches only when the focused item differs from the current section, so
                // focusing the current item leaves the pager alone.
                if (aIndex != viewPager.getSection()) {
                    viewPager.setSection(aIndex);
                }


                // The focus-down target depends on matching the label text against the string
                // resources, so renamed strings change which target is picked.
                if (getActivity().getString(R.string.action_bar_index).equals(((Label) a).getText().toString())) { //首页

                    mActionBar.setNextFocusDown("collect");

                } else if (getActivity().getString(R.string.action_bar_match).equals(((Label) a).getText().toString())) { //比赛
                    mActionBar.setNextFocusDown("mine_collection1");

                } else if (getActivity().getString(R.string.action_bar_narrate).equals(((Label) a).getText().toString())) {
                    mActionBar.setNextFocusDown("mine_collection2");
                } else if (getActivity().getString(R.string.action_bar_logbuch).equals(((Label) a).getText().toString())) {
                    mActionBar.setNextFocusDown("mine_collection3");
                } else if (getActivity().getString(R.string.action_bar_collection).equals(((Label) a).getText().toString())) {
                    mActionBar.setNextFocusDown("mine_collection4");
                }
            }
        });
        addActionBarItem(mContext.getString(R.string.action_bar_index));
        addActionBarItem(mContext.getString(R.string.action_bar_match));
        addActionBarItem(mContext.getString(R.string.action_bar_narrate));
        addActionBarItem(mContext.getString(R.string.action_bar_logbuch));
        addActionBarItem(mContext.getString(R.string.action_bar_collection));
        addActor(mActionBar);
    }

    private void addActionBarItem(String text) {

        KyxLabel label = new KyxLabel(this);
        label.setText(text);

        // Each label is 75 by 75; the gap between items comes from setSpaceWidth.
        label.setSize(ActionBarHeight, ActionBarHeight);
        label.setTextSize(aBTitleSize);
        label.setAlignment(Gravity.CENTER_HORIZONTAL);
        mActionBar.addActor(label);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static flag, true only between onResume and onPause of this page; onBackKeyDown reads
        // it.
        isIndexPage = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isIndexPage = false;
    }

    private void showDialogExit() {
        // Each call builds and adds a new DialogGroup to this page.
        dialogExit = new DialogGroup(page);
        dialogExit.setFocusAble(true);
        addActor(dialogExit);
        dialogExit.show();
    }

    @Override
    public boolean onBackKeyDown() {
        // While the index page is resumed, BACK is consumed to ask before leaving.
        if(isIndexPage){
            showDialogExit();
            return true;
        }else{
            return super.onBackKeyDown();
        }

    }

}
