/*
 * Records the screen's shape once, when the process starts, so any code can read it from the
 * static field HearthstoneApplication.scale.
 */
package com.selvatix.video.hearthstone;

import android.app.Application;
import android.util.DisplayMetrics;

public class HearthstoneApplication extends Application {

    /**
     * The screen's width over its height.
     */
    public static float scale;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The float cast keeps the division exact: 1920 by 1080 gives about 1.78, where integer
        // division would give 1.
        scale = (float) metrics.widthPixels / metrics.heightPixels;
    }
}
