/*
 * Builds a title label and a MediaPlayer in onCreate and frees the player in onDispose. Playback
 * starts only once asynchronous preparation has finished.
 */
package com.selvatix.video.hearthstone.modules.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.selvatix.video.hearthstone.modules.base.KyxLabel;
import com.selvatix.video.hearthstone.modules.base.PlayerBasePage;
import com.selvatix.video.lol.modules.models.KyxItem;

import java.io.IOException;

/**
 * Plays the "kyxItem" of its bundle under its title.
 */
public class KyxVideoPlayerPage extends PlayerBasePage {

    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle must carry a KyxItem under kyxItem, since kyxItem.getTitle is called on it
        // right below.
        KyxItem kyxItem = (KyxItem) savedInstanceState.getSerializable("kyxItem");
        KyxLabel title = new KyxLabel(this);
        title.setText(kyxItem.getTitle());
        title.setSize(mWidth, 60);
        title.setTextSize(40);
        // The 60-high label's top edge sits 60 below mHeight; in libGDX y grows upward, so that is
        // near the top of the screen.
        title.setPosition(0, mHeight - 120);
        addActor(title);

        mediaPlayer = new MediaPlayer();
        // The listener is set before prepareAsync, so the moment to start can't be missed.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(kyxItem.getUrl());
            // prepareAsync returns at once; onPrepared then starts playback, which VideoListTest
            // sees as STARTED.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On an IOException the URL is logged and playback never starts; the page keeps only
            // its title.
            Log.e("KyxVideoPlayerPage", kyxItem.getUrl(), e);
        }
    }

    @Override
    public void onDispose() {
        // Frees the native player when the page goes away; VideoListTest sees this as the END
        // state after Back.
        mediaPlayer.release();
        super.onDispose();
    }
}
