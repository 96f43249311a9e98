/*
 * Tests the two HTTP helpers: the query-string builder and the failure path of HttpRequestDao. The
 * listener stores its arguments in fields, so each test can inspect what arrived.
 */
package com.selvatix.video.hearthstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvatix.video.hearthstone.core.http.HttpDaoListener;
import com.selvatix.video.hearthstone.core.http.impl.HttpRequestDao;
import com.selvatix.video.hearthstone.core.http.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.Tv;
import tv.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private String body;
    private int errorCode;
    private Object error;

    private final HttpDaoListener listener = new HttpDaoListener() {
        @Override
        public void onLoaded(String result) {
            body = result;
        }

        @Override
        public void onError(int code, Object object) {
            errorCode = code;
            error = object;
        }
    };

    @Test
    public void convertParamsJoinsEncodedPairs() {
        // A LinkedHashMap fixes the iteration order, so the expected string can list the pairs as
        // typeid, name and then pagesize.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("typeid", "5");
        params.put("name", "大师 赛&1");
        params.put("pagesize", 12);
        // Each Chinese character becomes three percent escapes of its UTF-8 bytes, the space
        // becomes + and the & becomes %26, so it can't split the pair; the Integer 12 prints as
        // 12.
        assertEquals("typeid=5&name=%E5%A4%A7%E5%B8%88+%E8%B5%9B%261&pagesize=12", HttpUtils.convertParams(params));
    }

    @Test
    public void failureReachesOnError() throws IOException {
        // The server is stopped before the request, so nothing answers at its port and the GET is
        // expected to fail.
        VideoServer server = new VideoServer(0);
        server.stop();
        new HttpRequestDao().httpGet("http://localhost:" + server.getPort() + "/video/list", true, listener);
        Tv.settle();
        // The failure arrives as code -1 together with the IOException itself, and onLoaded never
        // runs, so body stays null.
        assertEquals(-1, errorCode);
        assertTrue(error instanceof IOException);
        assertNull(body);
    }
}
