/*
 * Runs each GET on a new thread and hands the outcome back through the main looper, so listeners
 * may touch the UI directly. For each call, exactly one of onLoaded and onError runs.
 */
package com.selvatix.video.hearthstone.core.http.impl;

import android.os.Handler;
import android.os.Looper;

import com.selvatix.video.hearthstone.core.http.HttpDaoListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpRequestDao {

    /**
     * Bound to the main looper rather than the caller's, so callbacks land on the main thread
     * wherever httpGet is called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A GET on a background thread. The body, or -1 with the failure, reaches the listener on the main thread.
     * Every caller passes true for cache, which changes nothing.
     */
    public void httpGet(final String url, boolean cache, final HttpDaoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream on success and on failure alike.
                try (InputStream in = new URL(url).openStream()) {
                    // The whole body is read into memory and decoded as UTF-8 before any callback
                    // is posted.
                    final String body = new String(in.readAllBytes(), "UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoaded(body);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(-1, e);
                        }
                    });
                }
            }
        }).start();
    }
}
