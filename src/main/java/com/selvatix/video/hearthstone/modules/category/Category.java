/*
 * A Serializable category record with getters only, filled by deserialization; getName gives the
 * label that CategoryListAdapter shows.
 */
package com.selvatix.video.hearthstone.modules.category;

import java.io.Serializable;

public class Category implements Serializable {

    private String appid;
    private String name;

    public String getAppid() {
        return appid;
    }

    public String getName() {
        return name;
    }
}
