package org.dranotra.teaservlet.stats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class keeps track of time series performance data for templates. All data is stored in
 * memory.
 * <p>
 * There are two different types of data: raw data and aggregate data. The RawData keeps track of
 * the most recent start and end times for a template invocation in addition to their content
 * lengths. This data is kept in a circular queue of a specified rawWindowSize. Once the
 * rawWindowSize capacity is reached it creates an AggregateInterval which contains a smaller set
 * of descriptive statistics for this template. In a similar fashion the aggregate intervals are
 * stored in a circular queue. In both cases when the window size is reached the newest data
 * overwrites the oldest data.
 */
public class TemplateStats {
    private final String mFullTemplateName;
    private final int mRawWindowSize;
    private final int mAggregateWindowSize;

    // Circular queues: m...Next is the slot the next entry goes to, m...Count how many slots hold
    // an entry. Guarded by this object's lock.
    private final RawData[] mRawData;
    private int mRawNext;
    private int mRawCount;
    private final AggregateInterval[] mIntervals;
    private int mIntervalNext;
    private int mIntervalCount;

    private final List<Milestone> mMilestones = new ArrayList<Milestone>();
    private long mServicedCount;
    private long mCumulativeServiceTime;
    private long mPeakServiceDuration;
    private final AtomicInteger mNumberServicing = new AtomicInteger();

    /**
     * @param fullTemplateName the name of the template, with '.'s as delimiters.
     * @param rawWindowSize the number of RawData values to keep before aggregating them.
     * @param aggregateWindowSize the number of aggregate intervals to keep.
     */
    public TemplateStats(String fullTemplateName, int rawWindowSize, int aggregateWindowSize) {
        if (rawWindowSize < 1 || aggregateWindowSize < 1) {
            throw new IllegalArgumentException
                ("window sizes: " + rawWindowSize + ", " + aggregateWindowSize);
        }
        mFullTemplateName = fullTemplateName;
        mRawWindowSize = rawWindowSize;
        mAggregateWindowSize = aggregateWindowSize;
        mRawData = new RawData[rawWindowSize];
        mIntervals = new AggregateInterval[aggregateWindowSize];
    }

    /**
     * Log a template request. Each time the raw window fills up, its entries are aggregated into
     * a new AggregateInterval. The parameters of the request are not kept.
     */
    public synchronized void log(long startTime, long stopTime, long contentLength,
                                 Object[] params) {
        mRawData[mRawNext] = new RawData(startTime, stopTime, contentLength);
        mRawNext = (mRawNext + 1) % mRawWindowSize;
        if (mRawCount < mRawWindowSize) {
            mRawCount++;
        }

        long duration = stopTime - startTime;
        mServicedCount++;
        mCumulativeServiceTime += duration;
        if (duration > mPeakServiceDuration) {
            mPeakServiceDuration = duration;
        }

        if (mRawNext == 0) {
            // The window has just been filled, and slot order is oldest first.
            mIntervals[mIntervalNext] = new AggregateInterval(mRawData);
            mIntervalNext = (mIntervalNext + 1) % mAggregateWindowSize;
            if (mIntervalCount < mAggregateWindowSize) {
                mIntervalCount++;
            }
        }
    }

    /**
     * Adds a milestone for this template such as a compile event.
     */
    public synchronized void addMilestone(Milestone milestone) {
        mMilestones.add(milestone);
    }

    /**
     * Returns all milestones for this template.
     */
    public synchronized Milestone[] getMilestones() {
        return mMilestones.toArray(new Milestone[mMilestones.size()]);
    }

    /**
     * Returns all milestones for this template between the start and stopTime, both included.
     */
    public synchronized Milestone[] getMilestones(long startTime, long stopTime) {
        List<Milestone> list = new ArrayList<Milestone>();
        for (Milestone milestone : mMilestones) {
            if (milestone.getTime() >= startTime && milestone.getTime() <= stopTime) {
                list.add(milestone);
            }
        }
        return list.toArray(new Milestone[list.size()]);
    }

    public void incrementServicing() {
        mNumberServicing.incrementAndGet();
    }

    public void decrementServicing() {
        mNumberServicing.decrementAndGet();
    }

    /**
     * Returns the number of requests of this template being serviced now.
     */
    public int getNumberServicing() {
        return mNumberServicing.get();
    }

    /**
     * Returns a copy of the raw data. Some of this data may have already been aggregated. The
     * oldest entries are first in the array and the newest entries are last.
     */
    public synchronized RawData[] getRawData() {
        return inOrder(mRawData, mRawNext, mRawCount, new RawData[mRawCount]);
    }

    /**
     * Returns a copy of the aggregate intervals in the system. The number of aggregate intervals
     * will be less than or equal to the aggregate interval window size. The oldest entries are at
     * the beginning and the newest at the end.
     */
    public synchronized AggregateInterval[] getAggregateIntervals() {
        return inOrder(mIntervals, mIntervalNext, mIntervalCount,
                       new AggregateInterval[mIntervalCount]);
    }

    /**
     * Copies the count entries of a ring, whose next slot to fill is next, into out, oldest first.
     */
    private static <T> T[] inOrder(T[] ring, int next, int count, T[] out) {
        int first = count < ring.length ? 0 : next;
        for (int i = 0; i < count; i++) {
            out[i] = ring[(first + i) % ring.length];
        }
        return out;
    }

    /**
     * Returns the aggregate intervals for the specified startTime and stopTime. Any intervals that
     * contain these two endpoints or lie between them will be included.
     */
    public AggregateInterval[] getAggregateIntervals(long startTime, long stopTime) {
        List<AggregateInterval> list = new ArrayList<AggregateInterval>();
        for (AggregateInterval interval : getAggregateIntervals()) {
            if (interval.getEndTime() >= startTime && interval.getStartTime() <= stopTime) {
                list.add(interval);
            }
        }
        return list.toArray(new AggregateInterval[list.size()]);
    }

    /**
     * Returns an AggregateInterval for the current raw data. The aggregate interval that is
     * created is not stored and is only created for the caller.
     */
    public AggregateInterval getAggregateIntervalForRawData() {
        return new AggregateInterval(getRawData());
    }

    /**
     * Returns an aggregate interval for the raw data filtered by start and stop time: the requests
     * that started and ended within them.
     */
    public AggregateInterval getAggregateIntervalForRawData(long startTime, long stopTime) {
        List<RawData> list = new ArrayList<RawData>();
        for (RawData raw : getRawData()) {
            if (raw.getStartTime() >= startTime && raw.getEndTime() <= stopTime) {
                list.add(raw);
            }
        }
        return new AggregateInterval(list.toArray(new RawData[list.size()]));
    }

    /**
     * Returns the duration portion of the raw data as a double array.
     */
    public double[] getRawDurations() {
        RawData[] data = getRawData();
        double[] durations = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            durations[i] = data[i].getDuration();
        }
        return durations;
    }

    /**
     * Returns the content lengths portion of the raw data as a double array.
     */
    public double[] getRawContentLengths() {
        RawData[] data = getRawData();
        double[] lengths = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            lengths[i] = data[i].getContentLength();
        }
        return lengths;
    }

    /**
     * Returns durations per content length from the raw data as a double array. Requests with no
     * content are left out.
     */
    public double[] getRawDurationsPerContentLength() {
        List<RawData> list = new ArrayList<RawData>();
        for (RawData raw : getRawData()) {
            if (raw.getContentLength() != 0) {
                list.add(raw);
            }
        }
        double[] ratios = new double[list.size()];
        for (int i = 0; i < ratios.length; i++) {
            RawData raw = list.get(i);
            ratios[i] = (double) raw.getDuration() / raw.getContentLength();
        }
        return ratios;
    }

    /**
     * Returns a histogram of the durations from the raw data.
     */
    public Histogram getRawDurationHistogram() {
        return histogram(getRawDurations());
    }

    /**
     * Returns a histogram of the content lengths from the raw data.
     */
    public Histogram getRawContentLengthHistogram() {
        return histogram(getRawContentLengths());
    }

    /**
     * Returns a raw durations per content histogram.
     */
    public Histogram getRawDurationsPerContentLengthHistogram() {
        return histogram(getRawDurationsPerContentLength());
    }

    /**
     * Makes a histogram with the number of bins of Sturges' rule, 1 + log2(n) rounded up.
     */
    private static Histogram histogram(double[] data) {
        int bins = 1;
        if (data.length > 1) {
            bins += (int) Math.ceil(Math.log(data.length) / Math.log(2));
        }
        return new Histogram(data, bins);
    }

    /**
     * Returns the number of RawData values to keep before aggregating them.
     */
    public int getRawWindowSize() {
        return mRawWindowSize;
    }

    /**
     * Returns the number of aggregate windows to keep in memory in a circular queue type fashion.
     * Once the aggregate window size is reached then new entries overwrite the oldest entries.
     */
    public int getAggregateWindowSize() {
        return mAggregateWindowSize;
    }

    /**
     * Returns the overall average performance of this template since system start or reset, in
     * ms.
     */
    public synchronized double getAverageServiceDuration() {
        return mServicedCount == 0 ? 0 : (double) mCumulativeServiceTime / mServicedCount;
    }

    /**
     * Returns the total time in ms. that this template has been serviced since system start or
     * reset.
     */
    public synchronized long getCumulativeServiceTime() {
        return mCumulativeServiceTime;
    }

    /**
     * Returns the peak service duration in ms.
     */
    public synchronized long getPeakServiceDuration() {
        return mPeakServiceDuration;
    }

    /**
     * Returns the peak service duration.
     */
    public synchronized double getPeakServiceDurationAsDouble() {
        return mPeakServiceDuration;
    }

    /**
     * Returns the total number of times this template has been called since reset or startup.
     */
    public synchronized long getServicedCount() {
        return mServicedCount;
    }

    /**
     * Returns the name of the template these stats are for.
     */
    public String getFullTemplateName() {
        return mFullTemplateName;
    }

    /**
     * Returns the last segment of the full template name: "About" for "system.teaservlet.About".
     */
    public String getTemplateName() {
        return mFullTemplateName.substring(mFullTemplateName.lastIndexOf('.') + 1);
    }

    /**
     * Returns the full template name without its last segment: "system.teaservlet" for
     * "system.teaservlet.About", or "" for a name with no '.'.
     */
    public String getTemplatePath() {
        int dot = mFullTemplateName.lastIndexOf('.');
        return dot < 0 ? "" : mFullTemplateName.substring(0, dot);
    }

    /**
     * Clears the raw data, the aggregate intervals, the milestones and the totals. The number of
     * requests being serviced now is kept, as they are still running.
     */
    public synchronized void reset() {
        Arrays.fill(mRawData, null);
        mRawNext = 0;
        mRawCount = 0;
        Arrays.fill(mIntervals, null);
        mIntervalNext = 0;
        mIntervalCount = 0;
        mMilestones.clear();
        mServicedCount = 0;
        mCumulativeServiceTime = 0;
        mPeakServiceDuration = 0;
    }

    /**
     * This method returns the Aggregate interval containing the specified time stamp, or null if
     * none does.
     *
     * @param intervals the aggregate intervals to search, oldest first.
     * @param time aggregate intervals will be found for this time.
     */
    public static AggregateInterval search(AggregateInterval[] intervals, long time) {
        return intervals == null ? null : search(intervals, time, 0, intervals.length);
    }

    /**
     * Searches for a AggregateInterval which contains the time passed in, by binary search. An
     * interval contains its start and end time. Returns null if none does.
     *
     * @param intervals Sorted array of AggregateIntervals
     * @param time Key to search for
     * @param begin Start position in the index
     * @param end One past the end position in the index
     */
    public static AggregateInterval search(AggregateInterval[] intervals, long time,
                                           int begin, int end) {
        while (begin < end) {
            int mid = (begin + end) >>> 1;
            AggregateInterval interval = intervals[mid];
            if (time < interval.getStartTime()) {
                end = mid;
            }
            else if (time > interval.getEndTime()) {
                begin = mid + 1;
            }
            else {
                return interval;
            }
        }
        return null;
    }
}
