/*
 * Checks TemplateStats, which keeps raw request durations in a window of the first size and rolls
 * each full window into an AggregateInterval kept in a circular store of the second size. It also
 * checks finding intervals by time, and that the shared TeaServletRequestStats instance takes its
 * window sizes from properties.
 */
package org.dranotra.teaservlet.stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.dranotra.trove.util.PropertyMap;
import org.junit.Test;

public class TemplateStatsTest {
    private static final double E = 1e-9;

    /** Request i starts at 1000*i and lasts 10*(i+1) ms. */
    private static void logRequests(TemplateStats stats, int from, int to) {
        for (int i = from; i < to; i++) {
            stats.log(1000 * i, 1000 * i + 10 * (i + 1), 100 * (i + 1), null);
        }
    }

    @Test
    public void rawWindowRollsIntoCircularIntervals() {
        // Raw window 3, at most 2 aggregate intervals.
        TemplateStats stats = new TemplateStats("a.b.C", 3, 2);
        logRequests(stats, 0, 8);
        AggregateInterval[] intervals = stats.getAggregateIntervals();
        // Eight requests fill two windows (requests 0-2 and 3-5); requests 6 and 7 wait in the raw
        // window.
        assertEquals(2, intervals.length);
        assertEquals(3000, intervals[1].getStartTime());
        assertEquals(5060, intervals[1].getEndTime());
        assertEquals(3, intervals[1].getSampleSize());
        // Durations 40, 50 and 60 average 50; the end time is 5000 + 60.
        assertEquals(50, intervals[1].getDurationStats().getArithmeticMean(), E);
        // The raw durations are the latest three logged, 60 through 80, including request 5,
        // already rolled up.
        assertArrayEquals(new double[] {60, 70, 80}, stats.getRawDurations(), E);

        // The third interval overwrites the oldest.
        logRequests(stats, 8, 9);
        intervals = stats.getAggregateIntervals();
        // Intervals come back oldest first: 0-2030 was dropped, and the new 6000 interval (70, 80,
        // 90, mean 80) is last.
        assertEquals(3000, intervals[0].getStartTime());
        assertEquals(6000, intervals[1].getStartTime());
        assertEquals(80, intervals[1].getDurationStats().getArithmeticMean(), E);
        assertEquals(9, stats.getServicedCount());
    }

    @Test
    public void searchByTime() {
        // An aggregate window of 5 keeps all three intervals from nine requests.
        TemplateStats stats = new TemplateStats("a.b.C", 3, 5);
        logRequests(stats, 0, 9);
        // Intervals: 0-2030, 3000-5060, 6000-8090.
        AggregateInterval[] intervals = stats.getAggregateIntervals();
        assertSame(intervals[0], TemplateStats.search(intervals, 0));
        assertSame(intervals[1], TemplateStats.search(intervals, 4000));
        // Both ends are inclusive: 8090 is the last interval's end time.
        assertSame(intervals[2], TemplateStats.search(intervals, 8090));
        // 5500 falls in the gap between 5060 and 6000.
        assertNull(TemplateStats.search(intervals, 5500));
        // Limited to positions from 2 on, the search skips interval 1 even though 4000 lies in it.
        assertNull(TemplateStats.search(intervals, 4000, 2, 3));
        // Intervals that overlap 5000-5500 are returned; only interval 1 reaches into it, ending
        // at 5060.
        assertArrayEquals(new AggregateInterval[] {intervals[1]},
                          stats.getAggregateIntervals(5000, 5500));
    }

    @Test
    public void requestStatsTakeWindowSizesFromStatsBlock() {
        // The instance is shared across the JVM, so the original sizes are saved here and restored
        // in finally.
        TeaServletRequestStats requestStats = TeaServletRequestStats.getInstance();
        int raw = requestStats.getRawWindowSize();
        int aggregate = requestStats.getAggregateWindowSize();
        try {
            PropertyMap properties = new PropertyMap();
            properties.put("stats.rawWindowSize", "2");
            properties.put("stats.aggregateWindowSize", "4");
            // subMap strips the "stats" prefix, so the keys are read as rawWindowSize and
            // aggregateWindowSize.
            requestStats.applyProperties(properties.subMap("stats"));
            requestStats.log("x.Y", 0, 5, 10, null);
            requestStats.log("x.Y", 10, 20, 10, null);
            TemplateStats stats = requestStats.getStats("x.Y");
            // With a raw window of 2, the second request fills it and yields one interval.
            assertEquals(1, stats.getAggregateIntervals().length);
            assertEquals(4, stats.getAggregateWindowSize());
        }
        finally {
            requestStats.setRawWindowSize(raw);
            requestStats.setAggregateWindowSize(aggregate);
        }
    }
}
