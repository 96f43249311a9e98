/*
 * Base page with a 1920x1080 reference size in mWidth and mHeight that reports each resume and
 * pause of its activity to a statistics helper after the superclass handles the event; onCreate is
 * empty.
 */
package com.selvatix.video.hearthstone.modules.base;

import android.os.Bundle;

import com.selvatix.video.hearthstone.core.utils.UmengStatistics;
import com.luxtone.lib.gdx.Page;

public class PlayerBasePage extends Page {

	protected int mHeight=1080;
	protected int mWidth=1920;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengStatistics.activityOnResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengStatistics.activityOnPause(getActivity());
    }

    @Override
    public void onDispose() {
        super.onDispose();
    }
}
