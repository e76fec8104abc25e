package org.dranotra.teaservlet;

import org.dranotra.teatools.TypeDescription;

/**
 * A Tea Tool's best friend. This class has several useful methods for writing
 * tools that work with Tea.
 */
public interface TeaToolsContext {
    /**
     * Creates a String with the specified pattern repeated length
     * times.
     */
    public String createPatternString(String pattern, int length);

    /**
     * Creates a String of spaces with the specified length.
     */
    public String createWhitespaceString(int length);

    /**
     * Returns the first sentence of the specified paragraph. Uses
     * <code>java.text.BreakIterator.getSentenceInstance()</code>
     */
    public String getFirstSentence(String paragraph);

    /**
     * Returns a bean full of handy information about the specified class.
     */
    public TypeDescription getHandyClassInfo(Class clazz);

    /**
     * Returns a bean full of handy information about the specified class.
     */
    public TypeDescription getHandyClassInfo(String className);
}
