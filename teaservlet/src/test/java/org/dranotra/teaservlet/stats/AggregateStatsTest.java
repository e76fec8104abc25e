/*
 * Checks AggregateStats figures on two small data sets, given unsorted, whose results can be
 * worked by hand.
 */
package org.dranotra.teaservlet.stats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AggregateStatsTest {
    private static final double E = 1e-9;

    @Test
    public void figuresOfKnownData() {
        // Sorted: 2 4 4 4 5 5 7 9. Depth of median 4.5, of fourths 2.5.
        AggregateStats s = new AggregateStats(new double[] {5, 2, 9, 4, 7, 4, 5, 4});
        assertEquals(40, s.getSum(), E);
        assertEquals(5, s.getArithmeticMean(), E);
        // Deviations from mean 5 squared are 9, 1, 1, 1, 0, 0, 4, 16, summing to 32; 32 / 8 = 4,
        // so the divisor is n.
        assertEquals(4, s.getVariance(), E);
        assertEquals(2, s.getStandardDeviation(), E);
        assertEquals(4.5, s.getMedian(), E);
        // Depth 2.5 averages the 2nd and 3rd values from each end: (4 + 4) / 2 = 4 below, (7 + 5)
        // / 2 = 6 above.
        assertEquals(4, s.getLowerQuartile(), E);
        assertEquals(6, s.getUpperQuartile(), E);
        // Spread 6 - 4 = 2 times 1.5 gives 3: whiskers at 4 - 3 = 1 and 6 + 3 = 9, and the lower
        // one lies below the minimum 2.
        assertEquals(1, s.getLowerWhisker(), E);
        assertEquals(9, s.getUpperWhisker(), E);
        assertEquals(2, s.getMin(), E);
        assertEquals(9, s.getMax(), E);
        assertEquals(7, s.getAbsoluteRange(), E);

        // Odd count: depth of median 5, of fourths 3, both whole.
        s = new AggregateStats(new double[] {9, 1, 8, 2, 7, 3, 6, 4, 5});
        assertEquals(5, s.getMedian(), E);
        assertEquals(3, s.getLowerQuartile(), E);
        assertEquals(7, s.getUpperQuartile(), E);
    }
}
