/*
 * Getter-only, so its fields come only from deserialization. T is the row type and C the category
 * type, and a key missing from the reply leaves its list null.
 */
package com.selvatix.video.hearthstone.core.http;

import java.util.List;

/**
 * A list reply: the total count, one page of rows and the categories.
 */
public class ResponseResult<T, C> {

    private int total;
    private List<T> rows;
    private List<C> categorys;

    public int getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }

    public List<C> getCategorys() {
        return categorys;
    }
}
