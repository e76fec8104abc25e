/*
 * Stand-in for the utility library's Log: a named log with child logs, per-level switches, and
 * listeners; events of a child reach the listeners of its parents.
 */
package org.dranotra.trove.log;

import java.util.ArrayList;
import java.util.List;

public class Log {
    private final String mName;
    private final Log mParent;
    private final List<Log> mChildren = new ArrayList<Log>();
    private final List<LogListener> mListeners = new ArrayList<LogListener>();
    private boolean mEnabled = true;
    private final boolean[] mLevels = {false, true, true, true, true};

    public Log(String name, Log parent) {
        mName = name;
        mParent = parent;
        if (parent != null) {
            synchronized (parent.mChildren) {
                parent.mChildren.add(this);
            }
        }
    }

    public String getName() {
        return mName;
    }

    public Log[] getChildren() {
        synchronized (mChildren) {
            return mChildren.toArray(new Log[mChildren.size()]);
        }
    }

    public synchronized void addLogListener(LogListener listener) {
        mListeners.add(listener);
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setDebugEnabled(boolean enabled) {
        mLevels[LogEvent.DEBUG_TYPE] = enabled;
    }

    public void setInfoEnabled(boolean enabled) {
        mLevels[LogEvent.INFO_TYPE] = enabled;
    }

    public void setWarnEnabled(boolean enabled) {
        mLevels[LogEvent.WARN_TYPE] = enabled;
    }

    public void setErrorEnabled(boolean enabled) {
        mLevels[LogEvent.ERROR_TYPE] = enabled;
    }

    public void debug(String s) {
        log(LogEvent.DEBUG_TYPE, s, null);
    }

    public void debug(Throwable t) {
        log(LogEvent.DEBUG_TYPE, null, t);
    }

    public void info(String s) {
        log(LogEvent.INFO_TYPE, s, null);
    }

    public void info(Throwable t) {
        log(LogEvent.INFO_TYPE, null, t);
    }

    public void warn(String s) {
        log(LogEvent.WARN_TYPE, s, null);
    }

    public void warn(Throwable t) {
        log(LogEvent.WARN_TYPE, null, t);
    }

    public void error(String s) {
        log(LogEvent.ERROR_TYPE, s, null);
    }

    public void error(Throwable t) {
        log(LogEvent.ERROR_TYPE, null, t);
    }

    private void log(int type, String message, Throwable t) {
        if (mEnabled && mLevels[type]) {
            logMessage(new LogEvent(this, type, message, t));
        }
    }

    /** Hands the event to this log's listeners and then to its parent's. */
    public void logMessage(LogEvent e) {
        LogListener[] listeners;
        synchronized (this) {
            listeners = mListeners.toArray(new LogListener[mListeners.size()]);
        }
        for (LogListener listener : listeners) {
            listener.logMessage(e);
        }
        if (mParent != null) {
            mParent.logMessage(e);
        }
    }
}
