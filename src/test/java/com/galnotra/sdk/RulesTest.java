/*
 * Checks three plain-Java helpers: query-string building, a keyed object cache, and a click
 * listener that throttles.
 */
package com.galnotra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galnotra.sdk.base.Lifecycle;
import com.galnotra.sdk.base.ObjectCache;
import com.galnotra.sdk.base.ThrottledClickListener;
import com.galnotra.sdk.url.UrlUtils;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/** Rules that need no Android runtime. */
public class RulesTest {

    @Test
    public void buildQueryEncodesQuotesAndSkipsNulls() {
        // A null map gives null, not an empty string.
        assertNull(UrlUtils.buildQuery(null));
        Map params = new LinkedHashMap();
        params.put("a b", "x y");
        params.put(null, "dropped");
        params.put("bare", null);
        params.put("c", "é&=");
        // Insertion order is kept; the null key is dropped, the null value leaves the bare key,
        // spaces become + and other characters are UTF-8 percent-escaped.
        assertEquals("a+b=x+y&bare&c=%C3%A9%26%3D", UrlUtils.buildQuery(params));
        // With these flags each value is wrapped in double quotes and left unencoded.
        assertEquals("a b=\"x y\"&bare&c=\"é&=\"", UrlUtils.buildQuery(params, true, false));
    }

    static class Counting extends ObjectCache {
        int created;
        boolean released;

        @Override
        protected Object createValue(int flag) {
            created++;
            if (flag == 0) {
                return null;
            }
            return new Lifecycle() {
                @Override
                public void init() {
                }

                @Override
                public void release() {
                    released = true;
                }
            };
        }
    }

    @Test
    public void objectCacheCreatesOnceSkipsNullAndReleasesLifecycles() {
        Counting cache = new Counting();
        cache.init();
        Object value = cache.get(1);
        assertSame(value, cache.get(1));
        assertNull(cache.get(0));
        assertNull(cache.get(0));
        // Null values are not cached: each get(0) calls createValue again, so three calls in all,
        // one for key 1 and two for key 0.
        assertEquals(3, cache.created);

        // release calls release on the cached Lifecycle values and empties the cache, so get(1)
        // then creates a fourth value.
        cache.release();
        assertTrue(cache.released);
        cache.get(1);
        assertEquals(4, cache.created);
    }

    @Test
    public void throttledClicksRestartTheIntervalEvenWhenSwallowed() throws InterruptedException {
        int[] clicks = new int[1];
        // Worked times with a 1000 ms interval: the click at 0 passes; those at 600 and 1200 each
        // come within 1000 ms of the previous click and are swallowed but restart the interval;
        // the one at 2300, 1100 ms after the last, passes.
        ThrottledClickListener throttled = new ThrottledClickListener(v -> clicks[0]++, 1000);
        throttled.onClick(null);
        Thread.sleep(600);
        throttled.onClick(null);
        Thread.sleep(600);
        throttled.onClick(null);
        assertEquals(1, clicks[0]);
        Thread.sleep(1100);
        throttled.onClick(null);
        assertEquals(2, clicks[0]);
    }
}
