// Stand-in for the TV UI engine's image loader (a modified libGDX that no registry serves): reads and decodes an
// image off the main thread and hands it to the listener on the main thread.
package com.luxtone.lib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.luxtone.lib.gdx.Page;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PageImageLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public PageImageLoader(Page page) {
    }

    public void startLoadBitmap(final String url, String tag, final LoaderListener listener, final Object obj) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoadComplete(url, new TextureRegion(bitmap), obj);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.w("PageImageLoader", url, e);
                }
            }
        }).start();
    }
}
