package org.dranotra.teaservlet.stats;

/**
 * The figures of several aggregate intervals taken together: the sum, extremes and mean of all
 * their samples, and the averages of their medians, fourths, whiskers, variances and standard
 * deviations, each interval weighted by its sample size.
 */
public class AggregateSummary {
    private long mN;
    private double mSum;
    private double mMin;
    private double mMax;
    private double mAverageMedian;
    private double mAverageLowerQuartile;
    private double mAverageUpperQuartile;
    private double mAverageLowerWhisker;
    private double mAverageUpperWhisker;
    private double mAverageVariance;
    private double mAverageStandardDeviation;

    /**
     * Summarizes the duration statistics of the given intervals. Null entries and empty intervals
     * are left out; with none left, every figure is zero.
     */
    public static AggregateSummary getDurationAggregateSummary(AggregateInterval[] intervals) {
        AggregateSummary summary = new AggregateSummary();
        if (intervals == null) {
            return summary;
        }
        for (AggregateInterval interval : intervals) {
            if (interval == null || interval.getSampleSize() == 0) {
                continue;
            }
            AggregateStats stats = interval.getDurationStats();
            int size = interval.getSampleSize();
            if (summary.mN == 0 || stats.getMin() < summary.mMin) {
                summary.mMin = stats.getMin();
            }
            if (summary.mN == 0 || stats.getMax() > summary.mMax) {
                summary.mMax = stats.getMax();
            }
            summary.mN += size;
            summary.mSum += stats.getSum();
            summary.mAverageMedian += size * stats.getMedian();
            summary.mAverageLowerQuartile += size * stats.getLowerQuartile();
            summary.mAverageUpperQuartile += size * stats.getUpperQuartile();
            summary.mAverageLowerWhisker += size * stats.getLowerWhisker();
            summary.mAverageUpperWhisker += size * stats.getUpperWhisker();
            summary.mAverageVariance += size * stats.getVariance();
            summary.mAverageStandardDeviation += size * stats.getStandardDeviation();
        }
        if (summary.mN > 0) {
            // The weighted sums above become weighted means.
            summary.mAverageMedian /= summary.mN;
            summary.mAverageLowerQuartile /= summary.mN;
            summary.mAverageUpperQuartile /= summary.mN;
            summary.mAverageLowerWhisker /= summary.mN;
            summary.mAverageUpperWhisker /= summary.mN;
            summary.mAverageVariance /= summary.mN;
            summary.mAverageStandardDeviation /= summary.mN;
        }
        return summary;
    }

    /**
     * Returns a copy of this summary.
     */
    public Object clone() {
        AggregateSummary copy = new AggregateSummary();
        copy.mN = mN;
        copy.mSum = mSum;
        copy.mMin = mMin;
        copy.mMax = mMax;
        copy.mAverageMedian = mAverageMedian;
        copy.mAverageLowerQuartile = mAverageLowerQuartile;
        copy.mAverageUpperQuartile = mAverageUpperQuartile;
        copy.mAverageLowerWhisker = mAverageLowerWhisker;
        copy.mAverageUpperWhisker = mAverageUpperWhisker;
        copy.mAverageVariance = mAverageVariance;
        copy.mAverageStandardDeviation = mAverageStandardDeviation;
        return copy;
    }

    /**
     * Returns max less min.
     */
    public double getAbsoluteRange() {
        return mMax - mMin;
    }

    /**
     * Returns the mean of all samples of all intervals.
     */
    public double getArithmeticMean() {
        return mN == 0 ? 0 : mSum / mN;
    }

    public double getAverageLowerQuartile() {
        return mAverageLowerQuartile;
    }

    public double getAverageLowerWhisker() {
        return mAverageLowerWhisker;
    }

    public double getAverageMedian() {
        return mAverageMedian;
    }

    public double getAverageStandardDeviation() {
        return mAverageStandardDeviation;
    }

    public double getAverageUpperQuartile() {
        return mAverageUpperQuartile;
    }

    public double getAverageUpperWhisker() {
        return mAverageUpperWhisker;
    }

    public double getAverageVariance() {
        return mAverageVariance;
    }

    public double getMax() {
        return mMax;
    }

    public double getMin() {
        return mMin;
    }

    /**
     * Returns the number of samples of all intervals.
     */
    public long getN() {
        return mN;
    }

    public double getSum() {
        return mSum;
    }

    /**
     * Sets every figure back to zero.
     */
    public void reset() {
        mN = 0;
        mSum = 0;
        mMin = 0;
        mMax = 0;
        mAverageMedian = 0;
        mAverageLowerQuartile = 0;
        mAverageUpperQuartile = 0;
        mAverageLowerWhisker = 0;
        mAverageUpperWhisker = 0;
        mAverageVariance = 0;
        mAverageStandardDeviation = 0;
    }
}
