package org.dranotra.teaservlet.stats;

/**
 * One template request as TemplateStats keeps it in its raw window: when it started, when it
 * stopped, and how many bytes it produced.
 */
public class RawData {
    private final long mStartTime;
    private final long mEndTime;
    private final long mContentLength;

    /**
     * @param startTime the time the template was invoked, in ms.
     * @param endTime the time the template completed, in ms.
     * @param contentLength the content length of the result of the template.
     */
    public RawData(long startTime, long endTime, long contentLength) {
        mStartTime = startTime;
        mEndTime = endTime;
        mContentLength = contentLength;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Returns the time in ms. that the request took: end time less start time.
     */
    public long getDuration() {
        return mEndTime - mStartTime;
    }

    public long getContentLength() {
        return mContentLength;
    }
}
