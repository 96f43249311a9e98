/*
 * Static helpers for game items: a relative Chinese label for how long ago a timestamp in seconds
 * was, name cleanup, a formatted download size, launching the system installer for a saved
 * package, and a check that the saved file exists. showTime turns the update time and now into
 * maps of year, month, day and month length, and timeCompare walks those maps from year down to
 * day.
 */
package com.selvatix.video.hearthstone.modules.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;

import com.selvatix.video.hearthstone.core.domain.GameItem;
import com.luxtone.lib.gdx.Page;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class KyxUtil {
    /**
     * 比较时间
     */
    public static String showTime(long update) {
        // The update time is in seconds since the epoch, hence the factor of 1000; both maps use
        // the default time zone through Calendar.getInstance.
        Date dateUpdate = new Date(update * 1000);
        Map<String, Integer> calendarMapUpdate = getCalendarMap(dateUpdate);
        Date dateNow = new Date();
        Map<String, Integer> calendarMapNow = getCalendarMap(dateNow);
        return timeCompare(calendarMapNow, calendarMapUpdate);
    }

    /**
     * Checks year, then month, then day, and the first level where the update is earlier picks the
     * label; resultStr stays null when no branch matches.
     */
    private static String timeCompare(Map<String, Integer> calendarNow, Map<String, Integer> calendarUpdate) {
        String resultStr = null;
        String Y = "Y";
        String M = "M";
        String D = "D";
        String MAX_DAY = "MAX_DAY";
        //年
        if (calendarUpdate.get(Y) < calendarNow.get(Y)) {
            int difY = calendarNow.get(Y) - calendarUpdate.get(Y);
            if (difY == 1 && calendarUpdate.get(M) == 11 && calendarNow.get(M) == 0) {
                // December to January counts days as across the month boundary below.
                int difD = calendarUpdate.get(MAX_DAY) - calendarUpdate.get(D) + calendarNow.get(D);
                // Example: an update on December 28, where MAX_DAY is 31, read on January 5 gives
                // 31 - 28 + 5 = 8, so the label is "8天前".
                resultStr = difD <= 15 ? difD + "天前" : "上个月";
            } else if (difY == 1) {
                resultStr = "去年";
            } else {
                resultStr = difY + "年前";
            }
            return resultStr;
        }
        //月
        if (calendarUpdate.get(M) < calendarNow.get(M)) {
            int difM = calendarNow.get(M) - calendarUpdate.get(M);
            if (difM == 1) {
                int maxDay = calendarUpdate.get(MAX_DAY);
                int monthDay = calendarUpdate.get(D);
                // Example: an update on March 20, where MAX_DAY is 31, read on April 10 gives 31 -
                // 20 + 10 = 21, over 15, so "上个月"; read on April 2 it gives 13 and "13天前".
                int difD = maxDay - monthDay + calendarNow.get(D);
                if (difD <= 15) {
                    resultStr = difD + "天前";
                } else {
                    resultStr = "上个月";
                }
            } else {
                resultStr = difM + "个月前";
            }
            return resultStr;
        }
        //日
        if (calendarUpdate.get(D) < calendarNow.get(D)) {
            // Reached only within the same year and month, so the plain difference of day numbers
            // is used, and 1 gives "昨天".
            int difD = calendarNow.get(D) - calendarUpdate.get(D);
            if (difD == 1) {
                resultStr = "昨天";
            } else {
                resultStr = difD + "天前";
            }
            return resultStr;
        }

        //今日
        if (calendarUpdate.get(D) == calendarNow.get(D)) {
            resultStr = "今天";
            return resultStr;
        }
        return resultStr;

    }

    /**
     * 将日期数据转成Map
     * 
     * @param updateDate
     * @return 返回Map.key: Y-年，M-月，D-日 以及那日所在月的天数
     */
    private static Map<String, Integer> getCalendarMap(Date updateDate) {
        // Calendar.MONTH is zero-based, so 0 is January and 11 is December, which the year branch
        // in timeCompare relies on.
        Map<String, Integer> map = new HashMap<String, Integer>();
        Calendar calendarUpdate = Calendar.getInstance();
        calendarUpdate.setTime(updateDate);
        map.put("Y", calendarUpdate.get(Calendar.YEAR));
        map.put("M", calendarUpdate.get(Calendar.MONTH));
        map.put("D", calendarUpdate.get(Calendar.DAY_OF_MONTH));
        //获取该日期所在月份总天数
        map.put("MAX_DAY", calendarUpdate.getActualMaximum(Calendar.DAY_OF_MONTH));
        return map;
    }

    /**
     * Returns "" for null; otherwise removes every middle dot and hyphen and trims both ends, so "
     * A·B-C " becomes "ABC".
     */
    public static String clearAppellation(String str) {
        if (str == null) {
            return "";
        }
        if (str.contains("·")) {
            str = str.replace("·", "");
        }
        if (str.contains("-")) {
            str = str.replace("-", "");
        }

        return str.trim();
    }

    public static String getDownTotalSize(GameItem gameItem, GameItem itemForDown, Context mContext) {

        String downFileSize = null;
        itemForDown.getAgainDownloadPaths();
        // Uses the path size when it is positive, else getSize with null read as 0;
        // Formatter.formatFileSize turns the byte count into a short localized size string for the
        // context.
        if (itemForDown.getPathsize() > 0) {
            downFileSize = Formatter.formatFileSize(mContext, itemForDown.getPathsize());
        } else {
            downFileSize = Formatter.formatFileSize(mContext, itemForDown.getSize() == null ? 0 : itemForDown.getSize());
        }
        return downFileSize;
    }

    public static void install(GameItem mGameItem, Page mpage) {

        // Opens the saved file through an ACTION_VIEW intent typed as an Android package archive
        // so the system installer handles it, with FLAG_ACTIVITY_NEW_TASK set.
        File apkFile = new File(mGameItem.getSavePath());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        mpage.getActivity().startActivity(intent);

    }

    public static boolean isAppDownloaded(GameItem mGameItem) {
        boolean isAppExist = false;
        String path = mGameItem.getSavePath();
        // A null save path counts as not downloaded; otherwise only whether the file exists on
        // disk is checked.
        if (path == null) {
            return isAppExist;
        }
        isAppExist = new File(path).exists();

        return isAppExist;
    }
}
