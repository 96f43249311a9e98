/*
 * With no setters or constructor, its fields are set only by deserialization, as the tests do with
 * Gson; a JSON key that is absent leaves size null and pathsize 0.
 */
package com.selvatix.video.hearthstone.core.domain;

import java.io.Serializable;
import java.util.List;

public class GameItem implements Serializable {

    private String savePath;
    private Long size;
    private long pathsize;
    private List<String> againDownloadPaths;

    public String getSavePath() {
        return savePath;
    }

    public Long getSize() {
        return size;
    }

    public long getPathsize() {
        return pathsize;
    }

    public List<String> getAgainDownloadPaths() {
        return againDownloadPaths;
    }
}
