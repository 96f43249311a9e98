/*
 * Checks the home page under Robolectric: the five-tab action bar, how the arrow keys move between
 * tabs and the sections of the ViewPager, and the exit dialog that Back opens. start finds the
 * action bar and the pager by their place among the page root's children, so every test depends on
 * that order: action bar first, pager second, and any dialog appended third.
 */
package com.selvatix.video.hearthstone;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.luxtone.lib.gdx.Page;
import com.luxtone.lib.gdx.PageActivity;
import com.luxtone.lib.widget.ActionBar;
import com.luxtone.lib.widget.v4.ViewPager;
import com.selvatix.video.hearthstone.modules.base.KyxDialog;
import com.selvatix.video.hearthstone.modules.index.JobPager;
import com.selvatix.video.hearthstone.modules.index.KyxVideoIndexPage;
import com.selvatix.video.hearthstone.modules.index.MatchPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.Tv;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private PageActivity activity;
    private Page page;
    private ActionBar actionBar;
    private ViewPager viewPager;

    @Before
    public void start() {
        activity = Tv.start();
        page = activity.getTopPage();
        // The casts go by position, so if the root's child order changes they fail before any test
        // body runs.
        actionBar = (ActionBar) page.getRoot().getChildren().get(0);
        viewPager = (ViewPager) page.getRoot().getChildren().get(1);
    }

    @Test
    public void launcherOpensIndexPageWithFocusedActionBarOfFiveTabs() {
        assertTrue(page instanceof KyxVideoIndexPage);
        // The resource ids are in tab order; each tab's Label text must equal the string at the
        // same index.
        int[] titles = {R.string.action_bar_index, R.string.action_bar_match, R.string.action_bar_narrate,
                R.string.action_bar_logbuch, R.string.action_bar_collection};
        assertEquals(titles.length, actionBar.getChildren().size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), ((Label) actionBar.getChildren().get(i)).getText().toString());
        }
        // The action bar, not a section, holds the first focus, and the arrow tests below rely on
        // that.
        assertTrue(actionBar.isFocused());
    }

    @Test
    public void arrowsChangeTabAndSectionAndDownReachesCategoryList() {
        // LEFT on the first tab leaves it in place, so LEFT then RIGHT ends on tab 1; had LEFT
        // wrapped to the last tab, the index would not be 1.
        Tv.press(activity, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT);
        assertEquals(1, actionBar.getSelectIndex());
        // The pager follows the tab: section 1 is shown and section 0 is hidden.
        assertEquals(1, viewPager.getSection());
        assertFalse(viewPager.getChildren().get(0).isVisible());
        assertTrue(viewPager.getChildren().get(1) instanceof MatchPager);
        // DOWN leaves the action bar for child 0 of MatchPager, which VideoListTest shows to be
        // the category list.
        Tv.press(activity, KEYCODE_DPAD_DOWN);
        assertSame(((Group) viewPager.getChildren().get(1)).getChildren().get(0), page.getFocusedActor());

        // UP returns to the action bar on tab 1, two RIGHTs reach tab 3, and DOWN enters the first
        // child of JobPager.
        Tv.press(activity, KEYCODE_DPAD_UP, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN);
        assertTrue(viewPager.getChildren().get(3) instanceof JobPager);
        assertSame(((Group) viewPager.getChildren().get(3)).getChildren().get(0), page.getFocusedActor());

        // Setting the section directly moves the tab selection too, so the two stay in step in
        // both directions.
        viewPager.setSection(4);
        assertEquals(4, actionBar.getSelectIndex());
    }

    @Test
    public void backOpensExitDialogWhoseButtonsKeepFocusAndAct() {
        // The exit dialog's group is appended as the third root child, after the action bar and
        // the pager.
        Tv.press(activity, KEYCODE_BACK);
        KyxDialog dialog = (KyxDialog) ((Group) page.getRoot().getChildren().get(2)).getChildren().get(0);
        assertTrue(dialog.isShow());
        assertFocus(dialog, KyxDialog.POSITIVE);
        // The positive button is the rightmost one and the dialog keeps hold of focus, so RIGHT,
        // UP and DOWN all leave it where it is.
        Tv.press(activity, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_UP, KEYCODE_DPAD_DOWN);
        assertFocus(dialog, KyxDialog.POSITIVE);
        // The second LEFT stays on the negative button, so focus neither wraps around nor leaves
        // the dialog.
        Tv.press(activity, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT);
        assertFocus(dialog, KyxDialog.NEGATIVE);
        Tv.press(activity, KEYCODE_DPAD_RIGHT);
        assertFocus(dialog, KyxDialog.POSITIVE);

        // Negative dismisses both layers of DialogGroup. The root is back to two children, focus
        // returns to the action bar, which had it when the dialog was built, and the activity
        // keeps running.
        Tv.press(activity, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
        assertEquals(2, page.getRoot().getChildren().size());
        assertTrue(actionBar.isFocused());
        assertFalse(activity.isFinishing());
        // A new Back opens the dialog again with focus on positive, so CENTER confirms and
        // finishes the activity.
        Tv.press(activity, KEYCODE_BACK, KEYCODE_DPAD_CENTER);
        assertTrue(activity.isFinishing());
    }

    /** The named button has focus and the select background; the other the default one. */
    private static void assertFocus(KyxDialog dialog, String name) {
        // Both buttons are checked each time, so when one button has focus the other's background
        // must be the default one.
        for (String button : new String[] {KyxDialog.POSITIVE, KyxDialog.NEGATIVE}) {
            Actor label = dialog.findActor(button);
            // Each button's background Image is the child just before its label, so a change in
            // the dialog's child order breaks this lookup.
            Image background = (Image) dialog.getChildren().get(dialog.getChildren().indexOf(label) - 1);
            assertEquals(button.equals(name), label.isFocused());
            assertEquals(button.equals(name) ? R.drawable.btn_selector_select : R.drawable.btn_selector_default,
                    background.getDrawableResource());
        }
    }
}
