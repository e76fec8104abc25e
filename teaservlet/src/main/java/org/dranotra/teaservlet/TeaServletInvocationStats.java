package org.dranotra.teaservlet;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dranotra.trove.util.MergedClass;

/**
 * Counts and times the calls that templates make to the functions of their context: the proxy of
 * a merged context tells this observer of each call, by the name of the caller (the template) and
 * of the callee (the function). Times are in nanoseconds.
 */
public class TeaServletInvocationStats implements MergedClass.InvocationEventObserver {
    private static final int cDefaultMapSize = 256;

    private static final TeaServletInvocationStats cInstance = new TeaServletInvocationStats();

    public static TeaServletInvocationStats getInstance() {
        return cInstance;
    }

    // caller -> callee -> statistics of that pair
    private volatile Map<String, Map<String, Stats>> mStatisticsMap =
        new ConcurrentHashMap<String, Map<String, Stats>>(cDefaultMapSize);

    private TeaServletInvocationStats() {
    }

    public void invokedEvent(String caller, String callee, long elapsedTime) {
        mStatisticsMap
            .computeIfAbsent(caller, c -> new ConcurrentHashMap<String, Stats>())
            .computeIfAbsent(callee, c -> new Stats())
            .add(elapsedTime);
    }

    /**
     * Returns the time that elapsed times are measured against, in nanoseconds.
     */
    public long currentTime() {
        return System.nanoTime();
    }

    /**
     * Returns the statistics of the calls that caller made to callee, or null if it made none
     * since start or reset.
     */
    public Stats getStatistics(String caller, String callee) {
        Map<String, Stats> callees = mStatisticsMap.get(caller);
        return callees == null ? null : callees.get(callee);
    }

    /**
     * Returns the map of caller name to a map of callee name to Stats, as a view that can't be
     * changed.
     */
    public Map<String, Map<String, Stats>> getStatisticsMap() {
        return Collections.unmodifiableMap(mStatisticsMap);
    }

    public void reset() {
        reset(cDefaultMapSize);
    }

    /**
     * Forgets all statistics.
     *
     * @param initialMapSize the initial size of the caller map
     */
    public void reset(int initialMapSize) {
        mStatisticsMap = new ConcurrentHashMap<String, Map<String, Stats>>(initialMapSize);
    }

    /**
     * Forgets the statistics of the calls that caller made to callee.
     */
    public void reset(String caller, String callee) {
        Map<String, Stats> callees = mStatisticsMap.get(caller);
        if (callees != null) {
            callees.remove(callee);
        }
    }

    /**
     * The number of calls of one caller to one callee and their total time.
     */
    public static class Stats {
        private long mCount;
        private long mTotalTime;

        synchronized void add(long elapsedTime) {
            mCount++;
            mTotalTime += elapsedTime;
        }

        public synchronized long getCount() {
            return mCount;
        }

        /**
         * Returns the total time of the calls, in nanoseconds.
         */
        public synchronized long getTotalTime() {
            return mTotalTime;
        }
    }
}
