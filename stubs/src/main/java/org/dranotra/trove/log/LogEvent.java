/*
 * Stand-in for the utility library's log event: one message or exception written to a Log.
 */
package org.dranotra.trove.log;

import java.util.Date;
import java.util.EventObject;

public class LogEvent extends EventObject {
    public static final int DEBUG_TYPE = 1;
    public static final int INFO_TYPE = 2;
    public static final int WARN_TYPE = 3;
    public static final int ERROR_TYPE = 4;

    private final int mType;
    private final String mMessage;
    private final Throwable mThrowable;
    private final Date mTimestamp = new Date();

    public LogEvent(Log source, int type, String message, Throwable throwable) {
        super(source);
        mType = type;
        mMessage = message;
        mThrowable = throwable;
    }

    public Throwable getException() {
        return mThrowable;
    }

    public String getMessage() {
        return mMessage != null ? mMessage : mThrowable != null ? mThrowable.toString() : null;
    }

    public String toString() {
        String[] types = {"", " D ", " I ", " W ", " E "};
        return mTimestamp + types[mType] + ((Log) getSource()).getName() + ": " + getMessage();
    }
}
