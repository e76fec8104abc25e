package org.dranotra.teaservlet.stats;

/**
 * An event in the life of a template, such as a compile, marked at a time so that it can be shown
 * beside the template's statistics.
 */
public class Milestone {
    private final String mDescription;
    private final long mTime;

    /**
     * @param description what happened, for example "compiled".
     * @param time when it happened, in ms.
     */
    public Milestone(String description, long time) {
        mDescription = description;
        mTime = time;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getTime() {
        return mTime;
    }
}
