/*
 * Checks that getStringUrl builds each URL from whatever StringUrl.API holds at call time, and
 * gives "" for a code it does not map, such as 598. The api field keeps the starting value, and
 * the @After method puts it back.
 */
package com.brarotia.zhilincommunity.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every request rests on the code-to-path mapping read against the current API setting. */
@RunWith(RobolectricTestRunner.class)
public class StringUrlTest {

    private final String api = StringUrl.API;

    @After
    public void restore() {
        StringUrl.API = api;
    }

    @Test
    public void codesMapToPathsUnderTheCurrentApiAndUnknownCodesToNothing() {
        StringUrl.API = "http://127.0.0.1:1/index.php";
        assertEquals("http://127.0.0.1:1/index.php/Api/owner/home", StringUrl.getStringUrl(13));
        assertEquals("http://127.0.0.1:1/index.php/Api/Neighborhood/neighbor_list", StringUrl.getStringUrl(565));
        assertEquals("", StringUrl.getStringUrl(598));
    }
}
