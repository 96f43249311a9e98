/*
 * Static forwarders that pass an activity's resume and pause on to MobclickAgent, so callers need
 * not use that class directly.
 */
package com.selvatix.video.hearthstone.core.utils;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class UmengStatistics {

    public static void activityOnResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void activityOnPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
