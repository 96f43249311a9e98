/*
 * Builds a query string from a map, in the map's own iteration order, so a LinkedHashMap is needed
 * for a fixed order.
 */
package com.selvatix.video.hearthstone.core.http.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {

    /**
     * k=v&k=v, each key and value URL-encoded.
     */
    public static String convertParams(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // The & goes before every pair but the first, so no separator leads or trails.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // String.valueOf turns an Integer 12 into 12, and URLEncoder turns a space into +
                // and & into %26, so a value can't split a pair.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to happen; wrapping it as
            // unchecked spares callers a catch.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
