/*
 * Stand-in for the template runtime's UtilityContext: the string, array and map functions that the
 * templates call.
 */
package org.dranotra.tea.runtime;

import java.util.Map;
import java.util.SortedMap;

public interface UtilityContext extends Context {
    public String substring(String str, int startIndex);

    public int findLast(String str, String search);

    public String replace(String source, String pattern, String replacement);

    public String[] tokenize(String str, String delims);

    /** Sorts the array in place on the named bean property; reverse sorts it descending. */
    public void sort(Object[] array, String onProperty, boolean reverse);

    public SortedMap createSortedMap();

    public boolean containsKey(Map map, Object key);

    public void put(Map map, Object key, Object value);
}
