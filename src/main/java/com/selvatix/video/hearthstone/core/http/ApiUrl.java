/*
 * Builds the video API's endpoint URLs. The base is read again on every call, so a changed
 * video.api property takes effect at once.
 */
package com.selvatix.video.hearthstone.core.http;

public class ApiUrl {

    /**
     * The video API's base URL, the system property video.api.
     */
    private static String base() {
        return System.getProperty("video.api", "http://localhost:8080");
    }

    public static String video_video_list() {
        return base() + "/video/list";
    }
}
