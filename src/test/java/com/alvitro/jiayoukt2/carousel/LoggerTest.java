/*
 * Checks that Logger writes at INFO level, tagged with the class name, and fills each {} in order.
 */
package com.alvitro.jiayoukt2.carousel;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void logsTheMessageWithItsValuesFilledIn() {
        new Logger(LoggerTest.class).info("index {} of {}", 1, 3);
        // ShadowLog captures Log calls, so the first entry for the tag can be read back.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(LoggerTest.class.getName()).get(0);
        assertEquals(Log.INFO, item.type);
        assertEquals("index 1 of 3", item.msg);
    }
}
