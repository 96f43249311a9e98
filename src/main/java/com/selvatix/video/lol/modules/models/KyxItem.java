/*
 * Getter-only and Serializable, so it can travel in a Bundle to KyxVideoPlayerPage. title labels
 * the grid cell and url is the player's data source.
 */
package com.selvatix.video.lol.modules.models;

import java.io.Serializable;

/**
 * A video of the video list endpoint.
 */
public class KyxItem implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
