/*
 * Tests KyxDialog on its own, without DialogGroup: its centred placement and text slots, that each
 * button calls the DialogService and that a null service is tolerated, and that the icon loads,
 * hides and is dropped on dismiss. The service records each call in calls, the GameItem for
 * positive and the NEGATIVE name for negative, so one list shows both the order and the arguments.
 */
package com.selvatix.video.hearthstone;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.Gson;
import com.luxtone.lib.gdx.Page;
import com.luxtone.lib.gdx.PageActivity;
import com.selvatix.video.hearthstone.core.domain.GameItem;
import com.selvatix.video.hearthstone.modules.base.KyxDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.Tv;

@RunWith(RobolectricTestRunner.class)
public class KyxDialogTest {

    private final List<Object> calls = new ArrayList<Object>();
    private final KyxDialog.DialogService service = new KyxDialog.DialogService() {
        @Override
        public void positiveButton(GameItem mGameItem) {
            calls.add(mGameItem);
        }

        @Override
        public void negativeButton() {
            calls.add(KyxDialog.NEGATIVE);
        }
    };
    private PageActivity activity;
    private Page page;

    @Before
    public void start() {
        activity = Tv.start();
        page = activity.getTopPage();
    }

    private static String text(KyxDialog dialog, int child) {
        // Reads the text of the child at the given index, which must be a Label or the cast fails.
        return ((Label) dialog.getChildren().get(child)).getText().toString();
    }

    private static boolean iconShows(KyxDialog dialog) {
        // True if any visible child Image has a drawable; this is how a shown icon is detected
        // here.
        for (Actor child : dialog.getChildren()) {
            if (child instanceof Image && child.isVisible() && ((Image) child).getDrawable() != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void textsAndPlacement() {
        KyxDialog centred = new KyxDialog(page, 800, 400, -1, -1, service);
        // 560 = (1920 − 800) / 2 and 340 = (1080 − 400) / 2, so -1 for both coordinates centres
        // the 800 by 400 box on the 1920 by 1080 screen.
        assertEquals(560, centred.getX(), 0);
        assertEquals(340, centred.getY(), 0);

        centred.setTitle("删除?");
        centred.setNegativeButtonText("否");
        centred.setPositiveButtonText("是");
        // The title, negative and positive texts sit in children 2, 4 and 6, with each button's
        // background just before its label.
        assertEquals("删除?", text(centred, 2));
        assertEquals("否", text(centred, 4));
        assertEquals("是", text(centred, 6));
    }

    @Test
    public void buttonsCallServiceWithItem() {
        KyxDialog dialog = new KyxDialog(page, 800, 400, -1, -1, service);
        // Gson fills the getter-only GameItem; the dialog must hand this same object back to
        // positiveButton.
        GameItem item = new Gson().fromJson("{\"savePath\":\"/sdcard/a.apk\"}", GameItem.class);
        dialog.setGameItem(item);
        dialog.show();
        // Focus starts on positive, so the first CENTER calls positiveButton with the item, and
        // LEFT then CENTER calls negativeButton.
        Tv.press(activity, KEYCODE_DPAD_CENTER);
        Tv.press(activity, KEYCODE_DPAD_LEFT);
        Tv.press(activity, KEYCODE_DPAD_CENTER);
        assertEquals(List.of(item, KyxDialog.NEGATIVE), calls);

        // With a null service, CENTER on the negative button adds no call and throws nothing.
        dialog.setDialogService(null);
        Tv.press(activity, KEYCODE_DPAD_CENTER);
        assertEquals(2, calls.size());
    }

    @Test
    public void iconLoadsAndDismissStartsNextShowWithoutIt() {
        Actor back = page.getFocusedActor();
        KyxDialog dialog = new KyxDialog(page, 800, 400, -1, -1, service);
        // The actor that had focus before the dialog is registered to get focus back on dismiss.
        dialog.setRequestFocusActor(back);
        dialog.show();
        // A project drawable given as a file URI; the test checks for it after Tv.settle rather
        // than straight after setIcon.
        dialog.setIcon(new File("src/main/res/drawable/btn_selector_select.png").toURI().toString());
        Tv.settle();
        assertTrue(iconShows(dialog));
        // null hides the icon at once, with no settle in between.
        dialog.setIcon(null);
        assertFalse(iconShows(dialog));
        // Loaded again so that a visible icon is in place when dismiss runs.
        dialog.setIcon(new File("src/main/res/drawable/btn_selector_select.png").toURI().toString());
        Tv.settle();

        dialog.dismiss();
        // Dismiss both hides the box and gives focus back to the registered actor.
        assertFalse(dialog.isShow());
        assertSame(back, page.getFocusedActor());
        dialog.show();
        // A second show puts focus on positive again and shows no icon, because dismiss dropped
        // the one loaded before.
        assertTrue(dialog.findActor(KyxDialog.POSITIVE).isFocused());
        assertFalse(iconShows(dialog));
    }
}
