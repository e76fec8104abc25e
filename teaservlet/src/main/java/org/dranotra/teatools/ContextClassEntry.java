package org.dranotra.teatools;

/**
 * Names one runtime context class to merge into a context, and the prefix given with it.
 *
 * @see TeaToolsUtils#createContextClass(ClassLoader, ContextClassEntry[])
 */
public class ContextClassEntry {
    /** The fully qualified name of the context class. */
    private final String mContextClassName;

    /** The prefix named with the class; may be null. */
    private final String mPrefixName;

    /**
     * @param contextClassName the fully qualified name of the context class
     * @param prefixName the prefix named with the class, or null
     */
    public ContextClassEntry(String contextClassName, String prefixName) {
        mContextClassName = contextClassName;
        mPrefixName = prefixName;
    }

    /**
     * Returns the fully qualified name of the context class.
     */
    public String getContextClassName() {
        return mContextClassName;
    }

    /**
     * Returns the prefix named with the class, or null.
     */
    public String getPrefixName() {
        return mPrefixName;
    }
}
