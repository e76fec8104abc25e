package org.dranotra.teaservlet.stats;

/**
 * This class represents a compressed statistical representation of many requests to a template
 * for a given interval: the interval's bounds, its number of requests, and the statistics of their
 * durations and content lengths.
 */
public class AggregateInterval implements Cloneable {
    private long mStartTime;
    private long mEndTime;
    private int mSampleSize;
    private AggregateStats mDurationStats;
    private AggregateStats mContentLengthStats;

    /**
     * Aggregates the given requests. The interval runs from the earliest start time to the latest
     * end time among them.
     *
     * @param data the requests; with none, the interval is empty and starts and ends at zero.
     */
    public AggregateInterval(RawData[] data) {
        int n = data == null ? 0 : data.length;
        double[] durations = new double[n];
        double[] contentLengths = new double[n];
        for (int i = 0; i < n; i++) {
            RawData raw = data[i];
            durations[i] = raw.getDuration();
            contentLengths[i] = raw.getContentLength();
            if (i == 0 || raw.getStartTime() < mStartTime) {
                mStartTime = raw.getStartTime();
            }
            if (i == 0 || raw.getEndTime() > mEndTime) {
                mEndTime = raw.getEndTime();
            }
        }
        mSampleSize = n;
        mDurationStats = new AggregateStats(durations);
        mContentLengthStats = new AggregateStats(contentLengths);
    }

    /**
     * Clones this aggregate interval, with its own copies of the statistics.
     */
    public Object clone() {
        try {
            AggregateInterval copy = (AggregateInterval) super.clone();
            copy.mDurationStats = (AggregateStats) mDurationStats.clone();
            copy.mContentLengthStats = (AggregateStats) mContentLengthStats.clone();
            return copy;
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Returns the set of statistics for the content lengths of this template during this
     * aggregate interval.
     */
    public AggregateStats getContentLengthStats() {
        return mContentLengthStats;
    }

    /**
     * Returns the set of statistics for the duration of this template during this aggregate
     * interval.
     */
    public AggregateStats getDurationStats() {
        return mDurationStats;
    }

    /**
     * Returns how unsettled the durations were during this interval: their standard deviation
     * relative to their mean (the coefficient of variation), or zero when the mean is zero.
     */
    public double getDurationStressMeasure() {
        double mean = mDurationStats.getArithmeticMean();
        return mean == 0 ? 0 : mDurationStats.getStandardDeviation() / mean;
    }

    /**
     * Returns the endTime of this aggregate.
     */
    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Returns the midpoint time of this aggregate.
     */
    public long getMidPointTime() {
        return mStartTime + (mEndTime - mStartTime) / 2;
    }

    /**
     * Returns the number of samples this aggregate represents.
     */
    public int getSampleSize() {
        return mSampleSize;
    }

    /**
     * Returns the startTime of this aggregate.
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * Returns the density of the normal distribution of the given mean and standard deviation
     * at X.
     */
    public double normDist(double X, double mean, double sigma) {
        double z = (X - mean) / sigma;
        return Math.exp(-z * z / 2) / (sigma * Math.sqrt(2 * Math.PI));
    }

    /**
     * Resets all statistics of this interval: it becomes empty, starting and ending at zero.
     */
    public void reset() {
        mStartTime = 0;
        mEndTime = 0;
        mSampleSize = 0;
        mDurationStats.reset();
        mContentLengthStats.reset();
    }
}
