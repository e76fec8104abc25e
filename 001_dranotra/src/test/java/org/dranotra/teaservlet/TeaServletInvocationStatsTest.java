package org.dranotra.teaservlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TeaServletInvocationStatsTest {
    @Test
    public void accumulatesPerCallerAndCallee() {
        TeaServletInvocationStats stats = TeaServletInvocationStats.getInstance();
        stats.reset();
        stats.invokedEvent("t.A", "print", 10);
        stats.invokedEvent("t.A", "print", 30);
        stats.invokedEvent("t.A", "substring", 5);
        assertEquals(2, stats.getStatistics("t.A", "print").getCount());
        assertEquals(40, stats.getStatistics("t.A", "print").getTotalTime());
        assertEquals(1, stats.getStatistics("t.A", "substring").getCount());

        stats.reset("t.A", "print");
        assertNull(stats.getStatistics("t.A", "print"));
        assertEquals(1, stats.getStatistics("t.A", "substring").getCount());
    }
}
