/*
 * The callback pair of HttpRequestDao; exactly one of the two runs for each request.
 */
package com.selvatix.video.hearthstone.core.http;

public interface HttpDaoListener {

    void onLoaded(String result);

    void onError(int errorCode, Object object);
}
