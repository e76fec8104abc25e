package org.dranotra.teaservlet.util;

import java.io.Serializable;
import java.util.Date;

/**
 * ServerNote wraps a String and a Date for the purpose of leaving notes for
 * other administrators on a server.
 */
public class ServerNote implements Serializable {
    private final String mContents;
    private final Date mTimestamp;
    private final Date mExpiration;

    /**
     * @param contents the text of the note
     * @param lifespan how many seconds the note is kept
     */
    public ServerNote(String contents, int lifespan) {
        mContents = contents;
        mTimestamp = new Date();
        mExpiration = new Date(mTimestamp.getTime() + lifespan * 1000L);
    }

    public String getContents() {
        return mContents;
    }

    public Date getExpiration() {
        return mExpiration;
    }

    public Date getTimestamp() {
        return mTimestamp;
    }

    /**
     * Returns true once the note's lifespan has passed.
     */
    public boolean isExpired(long now) {
        return now >= mExpiration.getTime();
    }
}
