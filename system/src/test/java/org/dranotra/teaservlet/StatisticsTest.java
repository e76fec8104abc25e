/*
 * Clears the request and invocation statistics and requests the About page three times. It then
 * reads the figures back through the template statstest/AboutStats and matches them against the
 * size of the first response.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertTrue;

import org.dranotra.teaservlet.stats.TeaServletRequestStats;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests to the About page are measured, and a template reads the figures back.
 */
public class StatisticsTest {
    @BeforeClass
    public static void start() throws Exception {
        ConsoleTest.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        ConsoleTest.stop();
    }

    @Test
    public void templateReadsTheStatisticsOfAbout() throws Exception {
        // Both singletons are reset, so only the three About requests below are counted.
        TeaServletRequestStats.getInstance().reset();
        TeaServletInvocationStats.getInstance().reset();
        // The first response's length in UTF-8 bytes, which is the figure every recorded length
        // must equal.
        int length = ConsoleTest.get("/system/teaservlet/About", 200).getBytes("UTF-8").length;
        ConsoleTest.get("/system/teaservlet/About", 200);
        ConsoleTest.get("/system/teaservlet/About", 200);

        String page = ConsoleTest.get("/statstest/AboutStats", 200);
        // Three durations of any size, and three lengths each equal to length, separated by
        // commas. getTeaServletAdmin must also have been invoked three times, once for each
        // request.
        assertTrue(page, page.matches("serviced=3 durations=\\[\\d+,\\d+,\\d+\\] lengths=\\[("
                                      + length + ",?){3}\\] getTeaServletAdmin=3"));
    }
}
