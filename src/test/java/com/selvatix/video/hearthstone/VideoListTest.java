/*
 * Runs the home page against a local VideoServer: the category lists and first page of each pager,
 * a category click, loading a further page from the last row, playing a video, and a failed
 * request. start points the video.api property at the server before the activity starts, and
 * because ApiUrl reads the property on every call, every request in a test goes to that server.
 */
package com.selvatix.video.hearthstone;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.luxtone.lib.gdx.PageActivity;
import com.luxtone.lib.widget.AbsListView;
import com.luxtone.lib.widget.v4.ViewPager;
import com.selvatix.video.hearthstone.modules.index.KyxVideoIndexPage;
import com.selvatix.video.hearthstone.modules.player.KyxVideoPlayerPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import tv.Tv;
import tv.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private VideoServer server;
    private PageActivity activity;
    private ViewPager viewPager;

    @Before
    public void start() throws Exception {
        server = new VideoServer(0);
        // Set before Tv.start, since eachPagerShowsItsCategoriesAndFirstPage finds the lists
        // already filled right after it.
        System.setProperty("video.api", "http://localhost:" + server.getPort());
        activity = Tv.start();
        // Root child 1 is the ViewPager, as HomePageTest also assumes.
        viewPager = (ViewPager) activity.getTopPage().getRoot().getChildren().get(1);
    }

    @After
    public void stop() {
        // Each test makes its own server, so each one is stopped afterwards.
        server.stop();
    }

    private AbsListView list(int section, int index) {
        // In each pager group, child 0 is the category list and child 1 the video grid.
        return (AbsListView) ((Group) viewPager.getChildren().get(section)).getChildren().get(index);
    }

    private static List<String> texts(AbsListView list) {
        List<String> texts = new ArrayList<String>();
        for (Actor item : list.getChildren()) {
            // Every child must be a Label, or the cast fails.
            texts.add(((Label) item).getText().toString());
        }
        return texts;
    }

    private static List<String> titles(String prefix, int first, int last) {
        List<String> titles = new ArrayList<String>();
        for (int i = first; i <= last; i++) {
            // The prefix, a space and the number: titles("大师赛", 1, 3) gives 大师赛 1, 大师赛 2 and 大师赛
            // 3.
            titles.add(prefix + " " + i);
        }
        return titles;
    }

    @Test
    public void eachPagerShowsItsCategoriesAndFirstPage() {
        assertEquals(List.of("大师赛", "公开赛"), texts(list(1, 0)));
        // Twelve titles make one page of pagesize 12, though the category holds more;
        // lastRowLoadsNextPageOnceUntilTotal finds a thirteenth.
        assertEquals(titles("大师赛", 1, 12), texts(list(1, 1)));
        // Section 3, JobPager, has its own three categories and its own videos.
        assertEquals(List.of("新手入门", "进阶技巧", "卡组推荐"), texts(list(3, 0)));
        assertEquals(titles("入门", 1, 12), texts(list(3, 1)));
    }

    @Test
    public void categoryClickReloadsGridFromItsFirstVideo() {
        // RIGHT picks tab 1, DOWN enters its category list, the first RIGHT enters the grid and
        // the second moves the selection to 1.
        Tv.press(activity, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT);
        assertEquals(1, list(1, 1).getSelection());
        Tv.press(activity, KEYCODE_DPAD_UP, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
        // Only 公开赛 1 remains, so the new category's list replaced the old one rather than being
        // added to it.
        assertEquals(titles("公开赛", 1, 1), texts(list(1, 1)));
        Tv.press(activity, KEYCODE_DPAD_RIGHT);
        assertTrue(list(1, 1).isFocused());
        // Entering the reloaded grid starts at index 0, not at the 1 left over from before the
        // click.
        assertEquals(0, list(1, 1).getSelection());
    }

    @Test
    public void lastRowLoadsNextPageOnceUntilTotal() {
        Tv.press(activity, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN);
        // The count before any paging, so the checks below measure only the requests the moves
        // cause.
        int requests = server.getRequests();
        // two moves in the last row before the reply arrives
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_DPAD_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_DPAD_RIGHT));
        Tv.settle();
        // Both moves came before the reply, yet only one request went out: a second move in the
        // last row while a page is awaited sends nothing.
        assertEquals(requests + 1, server.getRequests());
        // LEFT goes back to index 8, the first cell of the last row in a four-wide grid of 12, and
        // DOWN then moves onto the new 13th item, index 12.
        Tv.press(activity, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN);
        // The new page held one video, so 12 + 1 = 13 items are shown.
        assertEquals(titles("大师赛", 1, 13), texts(list(1, 1)));
        assertEquals(12, list(1, 1).getSelection());
        // Moving into the new last row sends no further request, since at 13 items the list is
        // complete.
        assertEquals(requests + 1, server.getRequests());
    }

    @Test
    public void videoClickPlaysItAndBackReturnsHome() {
        // The same path as in the category test ends on grid index 1, and CENTER opens that video.
        Tv.press(activity, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
        assertTrue(activity.getTopPage() instanceof KyxVideoPlayerPage);
        // The title label is the player page's first root child.
        Label title = (Label) activity.getTopPage().getRoot().getChildren().get(0);
        assertEquals("大师赛 2", title.getText().toString());
        // STARTED shows that prepareAsync finished and that onPrepared started playback.
        assertEquals(ShadowMediaPlayer.State.STARTED, Tv.getPlayer().getState());
        // The data source is the clicked item's url, exactly as the server gave it.
        assertEquals(DataSource.toDataSource("http://localhost/v/3-1-2.mp4"), Tv.getPlayer().getDataSource());

        Tv.press(activity, KEYCODE_BACK);
        assertTrue(activity.getTopPage() instanceof KyxVideoIndexPage);
        // END is the state after release, which KyxVideoPlayerPage.onDispose calls; the grid that
        // opened the player has focus again.
        assertEquals(ShadowMediaPlayer.State.END, Tv.getPlayer().getState());
        assertTrue(list(1, 1).isFocused());
    }

    @Test
    public void failedRequestLeavesPageAsItWas() {
        // With the server down, the click on the second category gets an error instead of a reply.
        server.stop();
        Tv.press(activity, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
        // The failed request changes nothing: the grid keeps the first category's 12 videos and
        // focus stays on the category list.
        assertEquals(titles("大师赛", 1, 12), texts(list(1, 1)));
        assertTrue(list(1, 0).isFocused());
    }
}
