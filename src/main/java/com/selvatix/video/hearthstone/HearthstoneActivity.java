/*
 * Opens KyxVideoIndexPage as the first page once super.onCreate has prepared the page host,
 * passing the saved state on to it.
 */
package com.selvatix.video.hearthstone;

import android.os.Bundle;

import com.selvatix.video.hearthstone.modules.index.KyxVideoIndexPage;
import com.luxtone.lib.gdx.PageActivity;

public class HearthstoneActivity extends PageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPage(KyxVideoIndexPage.class, savedInstanceState);
    }
}
