package org.dranotra.teaservlet.stats;

/**
 * <p>Histogram class.</p>
 *
 * Counts values in bins of equal width between the smallest and the largest value. Each bin holds
 * the values from its lower limit up to, not including, its upper limit; the last bin also holds
 * the largest value.
 */
public class Histogram {
    private final double[] mData;
    private final double mMin;
    private final double mMax;
    private final double[] mEdges;
    private final int[] mBins;

    /**
     * @param data the values to count; with none, the range is 0 to 0 and every bin is empty.
     * @param numBins the number of bins, at least one.
     */
    public Histogram(double[] data, int numBins) {
        if (numBins < 1) {
            throw new IllegalArgumentException("numBins: " + numBins);
        }
        mData = data == null ? new double[0] : data.clone();

        double min = 0;
        double max = 0;
        for (int i = 0; i < mData.length; i++) {
            if (i == 0 || mData[i] < min) {
                min = mData[i];
            }
            if (i == 0 || mData[i] > max) {
                max = mData[i];
            }
        }
        mMin = min;
        mMax = max;

        mEdges = new double[numBins + 1];
        for (int i = 0; i < numBins; i++) {
            mEdges[i] = min + i * (max - min) / numBins;
        }
        mEdges[numBins] = max;

        mBins = new int[numBins];
        for (double x : mData) {
            mBins[find(x)]++;
        }
    }

    /**
     * Returns the index of the bin containing the specified coordinate, or -1 when it lies
     * outside the range of this histogram.
     *
     * @param x the coordinate data value
     */
    public int find(double x) {
        if (x < mMin || x > mMax) {
            return -1;
        }
        if (mMax == mMin) {
            return 0;
        }
        int index = (int) ((x - mMin) * mBins.length / (mMax - mMin));
        return Math.min(index, mBins.length - 1);
    }

    /**
     * Returns the value of the bin at the specified index.
     *
     * @param index the index of the bin
     */
    public int getBin(int index) {
        return mBins[index];
    }

    /**
     * Returns the values of all bins.
     */
    public int[] getBins() {
        return mBins.clone();
    }

    /**
     * Returns the data underlying this histogram.
     */
    public double[] getData() {
        return mData.clone();
    }

    /**
     * Returns the l1 norm of the values in the bins.
     */
    public double getL1NormOfBins() {
        double sum = 0;
        for (int bin : mBins) {
            sum += Math.abs(bin);
        }
        return sum;
    }

    /**
     * Returns the l2 norm of the values in the bins.
     */
    public double getL2NormOfBins() {
        double sum = 0;
        for (int bin : mBins) {
            sum += (double) bin * bin;
        }
        return Math.sqrt(sum);
    }

    /**
     * Returns the natural log of the values in the bins; an empty bin gives negative infinity.
     */
    public double[] getLogOfBins() {
        double[] logs = new double[mBins.length];
        for (int i = 0; i < mBins.length; i++) {
            logs[i] = Math.log(mBins[i]);
        }
        return logs;
    }

    /**
     * Returns the index of the max bin, the first one if several hold the same value.
     */
    public int getMaxBin() {
        int max = 0;
        for (int i = 1; i < mBins.length; i++) {
            if (mBins[i] > mBins[max]) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Returns the value contained in the max bin.
     */
    public int getMaxBinValue() {
        return mBins[getMaxBin()];
    }

    /**
     * Returns the maximum range limit or upper bound for this Histogram: the largest value.
     */
    public double getMaxRangeLimit() {
        return mMax;
    }

    /**
     * Returns the index of the minimum bin, the first one if several hold the same value.
     */
    public int getMinBin() {
        int min = 0;
        for (int i = 1; i < mBins.length; i++) {
            if (mBins[i] < mBins[min]) {
                min = i;
            }
        }
        return min;
    }

    /**
     * Returns the value contained in the min bin.
     */
    public int getMinBinValue() {
        return mBins[getMinBin()];
    }

    /**
     * Returns the minimum range limit or lower bound for this Histogram: the smallest value.
     */
    public double getMinRangeLimit() {
        return mMin;
    }

    /**
     * Returns the number of bins in the histogram.
     */
    public int getNumBins() {
        return mBins.length;
    }

    /**
     * Returns the range of the bin with the given index, the same as getRangeForBin.
     *
     * @param index the index of the bin
     */
    public double[] getRange(int index) {
        return getRangeForBin(index);
    }

    /**
     * Returns the range for the bin at the specified index: its lower and upper limit.
     *
     * @param binIndex the index of the bin.
     */
    public double[] getRangeForBin(int binIndex) {
        if (binIndex < 0 || binIndex >= mBins.length) {
            throw new IndexOutOfBoundsException("binIndex: " + binIndex);
        }
        return new double[] {mEdges[binIndex], mEdges[binIndex + 1]};
    }

    /**
     * Returns the set of ranges for all bins, in bin order.
     */
    public double[][] getRanges() {
        double[][] ranges = new double[mBins.length][];
        for (int i = 0; i < mBins.length; i++) {
            ranges[i] = getRangeForBin(i);
        }
        return ranges;
    }

    /**
     * <p>toString</p>
     *
     * Lists each bin as its range and its value, for example "[0.0-2.0: 3, 2.0-4.0: 1]".
     */
    public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < mBins.length; i++) {
            if (i > 0) {
                b.append(", ");
            }
            b.append(mEdges[i]).append('-').append(mEdges[i + 1]).append(": ").append(mBins[i]);
        }
        return b.append(']').toString();
    }
}
