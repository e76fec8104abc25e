package org.dranotra.teaservlet.stats;

import java.util.Arrays;

/**
 * Descriptive statistics of a set of values: sum, extremes, mean, variance, standard deviation,
 * and the figures of a boxplot (median, fourths and whiskers, after Tukey). The values themselves
 * are not kept, only the figures computed from them.
 */
public class AggregateStats implements Cloneable {
    private double mSum;
    private double mMin;
    private double mMax;
    private double mArithmeticMean;
    private double mVariance;
    private double mStandardDeviation;
    private double mMedian;
    private double mLowerQuartile;
    private double mUpperQuartile;

    /**
     * Computes the statistics of the given values. With no values, every figure is zero.
     *
     * @param data the values; the array is not changed.
     */
    public AggregateStats(double[] data) {
        int n = data == null ? 0 : data.length;
        if (n == 0) {
            return;
        }

        // One sorted copy serves the extremes, the median and the fourths.
        double[] sorted = data.clone();
        Arrays.sort(sorted);

        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += sorted[i];
        }
        mSum = sum;
        mMin = sorted[0];
        mMax = sorted[n - 1];
        mArithmeticMean = sum / n;

        double squares = 0;
        for (int i = 0; i < n; i++) {
            double d = sorted[i] - mArithmeticMean;
            squares += d * d;
        }
        mVariance = squares / n;
        mStandardDeviation = Math.sqrt(mVariance);

        // Depth of the median is (n+1)/2, depth of the fourths ([depth of median]+1)/2, counted
        // from the bottom for the lower fourth and from the top for the upper one.
        double medianDepth = (n + 1) / 2.0;
        double fourthDepth = (Math.floor(medianDepth) + 1) / 2.0;
        mMedian = valueAtDepth(sorted, medianDepth);
        mLowerQuartile = valueAtDepth(sorted, fourthDepth);
        mUpperQuartile = valueAtDepth(sorted, n + 1 - fourthDepth);
    }

    /**
     * Returns the value at a 1-based depth in sorted data; a depth that ends in one half is the
     * mean of the two values beside it.
     */
    private static double valueAtDepth(double[] sorted, double depth) {
        int j = (int) Math.floor(depth);
        if (depth == j) {
            return sorted[j - 1];
        }
        return (sorted[j - 1] + sorted[j]) / 2;
    }

    /**
     * Returns a deep clone of this object.
     */
    public Object clone() {
        try {
            // Every field is a primitive, so the copy shares nothing with this object.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Returns the absolute range of the data: max less min.
     */
    public double getAbsoluteRange() {
        return mMax - mMin;
    }

    public double getArithmeticMean() {
        return mArithmeticMean;
    }

    /**
     * Returns the lower fourth: the value at the depth of the fourth, counted from the bottom.
     */
    public double getLowerQuartile() {
        return mLowerQuartile;
    }

    /**
     * Returns the lower whisker: lower fourth less 1.5 times the fourth spread.
     */
    public double getLowerWhisker() {
        return mLowerQuartile - 1.5 * (mUpperQuartile - mLowerQuartile);
    }

    public double getMax() {
        return mMax;
    }

    /**
     * Returns the median: the middle value, or the mean of the two middle values for an even
     * number of values.
     */
    public double getMedian() {
        return mMedian;
    }

    public double getMin() {
        return mMin;
    }

    /**
     * Returns the population standard deviation, the square root of the variance.
     */
    public double getStandardDeviation() {
        return mStandardDeviation;
    }

    public double getSum() {
        return mSum;
    }

    /**
     * Returns the upper fourth: the value at the depth of the fourth, counted from the top.
     */
    public double getUpperQuartile() {
        return mUpperQuartile;
    }

    /**
     * Returns the upper whisker: upper fourth plus 1.5 times the fourth spread.
     */
    public double getUpperWhisker() {
        return mUpperQuartile + 1.5 * (mUpperQuartile - mLowerQuartile);
    }

    /**
     * Returns the population variance: the mean of the squared deviations from the mean.
     */
    public double getVariance() {
        return mVariance;
    }

    /**
     * Resets the statistics in this aggregate interval: every figure becomes zero.
     */
    public void reset() {
        mSum = 0;
        mMin = 0;
        mMax = 0;
        mArithmeticMean = 0;
        mVariance = 0;
        mStandardDeviation = 0;
        mMedian = 0;
        mLowerQuartile = 0;
        mUpperQuartile = 0;
    }
}
