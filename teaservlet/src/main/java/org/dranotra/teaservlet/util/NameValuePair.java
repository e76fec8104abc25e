/*
 * Holds a fixed name and value. Ordering uses the name alone, case-insensitively, while equality
 * needs both name and value to match exactly.
 */
package org.dranotra.teaservlet.util;

import java.io.Serializable;

/**
 * A name and its value.
 */
public class NameValuePair implements Comparable, Serializable {
    private final String mName;
    private final Object mValue;

    public NameValuePair(String name, Object value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public Object getValue() {
        return mValue;
    }

    /**
     * Comparison is based on case-insensitive ordering of "name".
     */
    public int compareTo(Object other) {
        // The cast throws ClassCastException when other is not a NameValuePair.
        String otherName = ((NameValuePair) other).mName;
        if (mName == null || otherName == null) {
            // Nulls sort first: two null names compare as 0, a null name against any other gives
            // -1, and a non-null name against null gives 1.
            return mName == null ? (otherName == null ? 0 : -1) : 1;
        }
        return mName.compareToIgnoreCase(otherName);
    }

    public boolean equals(Object other) {
        if (!(other instanceof NameValuePair)) {
            return false;
        }
        NameValuePair pair = (NameValuePair) other;
        return (mName == null ? pair.mName == null : mName.equals(pair.mName))
            && (mValue == null ? pair.mValue == null : mValue.equals(pair.mValue));
    }

    public int hashCode() {
        // Hashing on the name alone stays consistent with equals, because equal pairs always have
        // equal names.
        return mName == null ? 0 : mName.hashCode();
    }

    public String toString() {
        return mName + "=" + mValue;
    }
}
