/*
 * Checks that Histogram splits the data's range into equal-width bins and reports counts, bin
 * lookup, extreme bins and norms.
 */
package org.dranotra.teaservlet.stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HistogramTest {
    private static final double E = 1e-9;

    @Test
    public void histogramBins() {
        // Range 0 to 10 in five bins of width 2; 10 falls in the last bin.
        Histogram h = new Histogram(new double[] {10, 0, 0.5, 3, 1, 9}, 5);
        // 0, 0.5 and 1 fall in bin 0, 3 in bin 1, and 9 and 10 in bin 4.
        assertArrayEquals(new int[] {3, 1, 0, 0, 2}, h.getBins());
        assertArrayEquals(new double[] {2, 4}, h.getRangeForBin(1), E);
        assertEquals(4, h.find(10));
        assertEquals(-1, h.find(-1));
        assertEquals(0, h.getMaxBin());
        // Bins 2 and 3 are both empty; the lower index is returned.
        assertEquals(2, h.getMinBin());
        assertEquals(6, h.getL1NormOfBins(), E);
        // L1 sums the counts to 6; L2 is sqrt(9 + 1 + 4) = sqrt(14).
        assertEquals(Math.sqrt(14), h.getL2NormOfBins(), E);
    }
}
