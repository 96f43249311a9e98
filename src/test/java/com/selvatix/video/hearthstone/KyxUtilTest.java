/*
 * Tests the static helpers of KyxUtil: the relative labels of showTime, clearAppellation, the size
 * text, the APK install intent and the download check, and also that a page's pause and resume
 * reach analytics. GameItem has no setters, so item builds each one from JSON with Gson, and any
 * key left out stays null or 0.
 */
package com.selvatix.video.hearthstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;

import com.google.gson.Gson;
import com.luxtone.lib.gdx.Page;
import com.luxtone.lib.gdx.PageActivity;
import com.selvatix.video.hearthstone.core.domain.GameItem;
import com.selvatix.video.hearthstone.modules.base.KyxUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tv.Tv;

@RunWith(RobolectricTestRunner.class)
public class KyxUtilTest {

    private static String showTime(Calendar calendar) {
        // showTime takes seconds, so the Calendar's milliseconds are divided by 1000.
        return KyxUtil.showTime(calendar.getTimeInMillis() / 1000);
    }

    private static Calendar shifted(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over into the neighbouring month or year, so a guard below must
        // keep a shift where the expected label needs it.
        calendar.add(field, amount);
        return calendar;
    }

    private static GameItem item(String json) {
        return new Gson().fromJson(json, GameItem.class);
    }

    @Test
    public void showTimeNamesHowLongAgo() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        assertEquals("今天", showTime(now));
        assertEquals("去年", showTime(shifted(Calendar.YEAR, -1)));
        assertEquals("3年前", showTime(shifted(Calendar.YEAR, -3)));
        // Each guarded case runs only when the shift stays inside the month or year that its label
        // needs, so the result doesn't depend on the run date; on the 3rd, going back one and two
        // days lands on the 2nd and the 1st.
        if (day > 2) {
            assertEquals("昨天", showTime(shifted(Calendar.DAY_OF_MONTH, -1)));
            assertEquals("2天前", showTime(shifted(Calendar.DAY_OF_MONTH, -2)));
        }
        // Guarded so that tomorrow is still in this month; a moment in the future is expected to
        // get no label, null.
        if (day < now.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            assertNull(showTime(shifted(Calendar.DAY_OF_MONTH, 1)));
        }
        // From March on, two months back is still in this year, so only the month count decides
        // the label.
        if (now.get(Calendar.MONTH) >= Calendar.MARCH) {
            assertEquals("2个月前", showTime(shifted(Calendar.MONTH, -2)));
        }
        // With the day at most 15 and not January, both shifts land in last month of the same
        // year; on the 15th, 15 days back is last month's last day and 16 days back the day before
        // it, so the label changes at 16 days, not at the month boundary.
        if (now.get(Calendar.MONTH) != Calendar.JANUARY && day <= 15) {
            assertEquals("15天前", showTime(shifted(Calendar.DAY_OF_MONTH, -15)));
            assertEquals("上个月", showTime(shifted(Calendar.DAY_OF_MONTH, -16)));
        }
    }

    @Test
    public void clearAppellationDropsDotsAndDashes() {
        // null is tolerated, and spaces, middle dots and dashes are removed wherever they occur.
        assertEquals("", KyxUtil.clearAppellation(null));
        assertEquals("ABC", KyxUtil.clearAppellation(" A·B-C-· "));
    }

    @Test
    public void downTolSizePrefersPathsize() {
        PageActivity activity = Tv.start();
        // The expected texts come from the same Formatter.formatFileSize, so the checks hold in
        // any locale; a nonzero pathsize wins over size, size is used when pathsize is absent, and
        // an empty item gives the text for 0.
        assertEquals(Formatter.formatFileSize(activity, 2048),
                KyxUtil.getDownTotalSize(null, item("{\"pathsize\":2048,\"size\":5}"), activity));
        assertEquals(Formatter.formatFileSize(activity, 5000),
                KyxUtil.getDownTotalSize(null, item("{\"size\":5000}"), activity));
        assertEquals(Formatter.formatFileSize(activity, 0), KyxUtil.getDownTotalSize(null, item("{}"), activity));
    }

    @Test
    public void installViewsApkFromPageActivity() {
        PageActivity activity = Tv.start();
        // A page is passed, not an activity, yet the intent must still be started from its
        // activity.
        KyxUtil.install(item("{\"savePath\":\"/sdcard/game.apk\"}"), activity.getTopPage());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/game.apk")), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // Only the NEW_TASK bit is checked, so other flags may be set too.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void appDownloadedWhenSavePathExists() throws Exception {
        // A real temporary file lets the check see the path both exist and, after the delete,
        // disappear.
        File apk = File.createTempFile("game", ".apk");
        // A missing savePath counts as not downloaded rather than causing a failure.
        assertFalse(KyxUtil.isAppDownloaded(item("{}")));
        assertTrue(KyxUtil.isAppDownloaded(item("{\"savePath\":\"" + apk.getPath() + "\"}")));
        apk.delete();
        assertFalse(KyxUtil.isAppDownloaded(item("{\"savePath\":\"" + apk.getPath() + "\"}")));
    }

    @Test
    public void pageResumeAndPauseReachAnalytics() {
        Page page = Tv.start().getTopPage();
        // Cleared after startup so that log entries from the launch don't count; exactly the pause
        // entry and then the resume entry must remain.
        ShadowLog.clear();
        page.onPause();
        page.onResume();
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            messages.add(item.msg);
        }
        // Both messages name HearthstoneActivity, so the page reports its host activity to
        // analytics, not itself.
        assertEquals(List.of("onPause " + HearthstoneActivity.class.getName(),
                "onResume " + HearthstoneActivity.class.getName()), messages);
    }
}
