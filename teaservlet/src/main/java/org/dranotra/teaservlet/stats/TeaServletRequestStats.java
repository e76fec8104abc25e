package org.dranotra.teaservlet.stats;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dranotra.trove.util.PropertyMap;

/**
 * This class functions as the mediator for handling all http request level statistics gathering
 * and derivation. It logs template requests with the TemplateStats object associated with a given
 * template.
 */
public class TeaServletRequestStats {
    private static final int cDefaultRawWindowSize = 100;
    private static final int cDefaultAggregateWindowSize = 100;
    private static final int cDefaultMapSize = 256;

    private static final TeaServletRequestStats cInstance = new TeaServletRequestStats();

    /**
     * Returns a static instance of TeaServletRequestStats.
     */
    public static TeaServletRequestStats getInstance() {
        return cInstance;
    }

    private volatile int mRawWindowSize = cDefaultRawWindowSize;
    private volatile int mAggregateWindowSize = cDefaultAggregateWindowSize;
    private volatile Map<String, TemplateStats> mStatsMap =
        new ConcurrentHashMap<String, TemplateStats>(cDefaultMapSize);

    private TeaServletRequestStats() {
    }

    /**
     * This method applies properties from a stats block in the tea servlet config: the keys
     * "rawWindowSize" and "aggregateWindowSize". A key that is missing keeps its current size. If
     * either size changes, all statistics are reset.
     */
    public synchronized void applyProperties(PropertyMap properties) {
        int rawWindowSize = properties.getInt("rawWindowSize", mRawWindowSize);
        int aggregateWindowSize = properties.getInt("aggregateWindowSize", mAggregateWindowSize);
        if (rawWindowSize != mRawWindowSize || aggregateWindowSize != mAggregateWindowSize) {
            checkWindowSize(rawWindowSize);
            checkWindowSize(aggregateWindowSize);
            mRawWindowSize = rawWindowSize;
            mAggregateWindowSize = aggregateWindowSize;
            reset();
        }
    }

    /**
     * Logs an invokation of an http template invocation.
     *
     * @param fullTemplateName the name of the template
     * @param startTime the time the template was invoked.
     * @param stopTime the time the template completed.
     * @param contentLength the content length of the result of the template.
     * @param params the parameter values the template was invoked with.
     */
    public void log(String fullTemplateName, long startTime, long stopTime, long contentLength,
                    Object[] params) {
        getStats(fullTemplateName).log(startTime, stopTime, contentLength, params);
    }

    /**
     * Returns the template stats for a given template name, made empty on first use.
     *
     * @param fullTemplateName the full name of the template with '.'s as delimeters.
     */
    public TemplateStats getStats(String fullTemplateName) {
        return mStatsMap.computeIfAbsent(fullTemplateName, name ->
            new TemplateStats(name, mRawWindowSize, mAggregateWindowSize));
    }

    /**
     * Returns an array of template stats, sorted by full template name, so as to better
     * understand the performance of templates through time.
     */
    public TemplateStats[] getTemplateStats() {
        TemplateStats[] stats = mStatsMap.values().toArray(new TemplateStats[0]);
        Arrays.sort(stats, Comparator.comparing(TemplateStats::getFullTemplateName));
        return stats;
    }

    /**
     * Returns the template name -> template stats map, as a view that can't be changed.
     */
    public Map<String, TemplateStats> getStatisticsMap() {
        return Collections.unmodifiableMap(mStatsMap);
    }

    /**
     * Returns the raw window size. This defines the number of raw data entries that will be kept
     * in memory for all templates.
     */
    public int getRawWindowSize() {
        return mRawWindowSize;
    }

    /**
     * Sets the raw window size. Resets all statistics.
     */
    public synchronized void setRawWindowSize(int rawWindowSize) {
        checkWindowSize(rawWindowSize);
        mRawWindowSize = rawWindowSize;
        reset();
    }

    /**
     * Returns the aggregate window size. This defines the number of aggregate intervals that will
     * be kept in memory for all templates.
     */
    public int getAggregateWindowSize() {
        return mAggregateWindowSize;
    }

    /**
     * Sets the aggregate interval size. Resets all statistics.
     */
    public synchronized void setAggregateWindowSize(int aggregateWindowSize) {
        checkWindowSize(aggregateWindowSize);
        mAggregateWindowSize = aggregateWindowSize;
        reset();
    }

    private static void checkWindowSize(int size) {
        if (size < 1) {
            throw new IllegalArgumentException("window size: " + size);
        }
    }

    /**
     * Resets all raw data and aggregate interval statistics.
     */
    public void reset() {
        reset(cDefaultMapSize);
    }

    /**
     * Resets all raw data and aggregate interval statistics: every template starts again with no
     * stats.
     *
     * @param initialMapSize the initial size of the template name / stats map
     */
    public void reset(int initialMapSize) {
        mStatsMap = new ConcurrentHashMap<String, TemplateStats>(initialMapSize);
    }
}
