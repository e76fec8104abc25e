/*
 * Stand-in for the template runtime's DefaultContext: the Context and UtilityContext functions,
 * with the print target left to subclasses.
 */
package org.dranotra.tea.runtime;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

public abstract class DefaultContext implements UtilityContext {
    private String mNullFormat = "null";
    private String mDateFormat;
    private String mNumberFormat;

    public abstract void print(Object obj) throws Exception;

    public String toString(Object obj) {
        if (obj == null) {
            return mNullFormat;
        }
        if (obj instanceof Date && mDateFormat != null) {
            return new SimpleDateFormat(mDateFormat).format((Date) obj);
        }
        if (obj instanceof Number && mNumberFormat != null) {
            return new DecimalFormat(mNumberFormat).format(obj);
        }
        return obj.toString();
    }

    public String toString(int n) {
        return toString(Integer.valueOf(n));
    }

    public String toString(long n) {
        return toString(Long.valueOf(n));
    }

    public String toString(double n) {
        return toString(Double.valueOf(n));
    }

    public void nullFormat(String format) {
        mNullFormat = format;
    }

    public void dateFormat(String format) {
        mDateFormat = format;
    }

    public void numberFormat(String format) {
        mNumberFormat = format;
    }

    public String substring(String str, int startIndex) {
        return str.substring(startIndex);
    }

    public int findLast(String str, String search) {
        return str.lastIndexOf(search);
    }

    public String replace(String source, String pattern, String replacement) {
        return source == null ? null : source.replace(pattern, replacement);
    }

    public String[] tokenize(String str, String delims) {
        if (str == null) {
            return null;
        }
        List<String> tokens = new ArrayList<String>();
        StringTokenizer st = new StringTokenizer(str, delims);
        while (st.hasMoreTokens()) {
            tokens.add(st.nextToken());
        }
        return tokens.toArray(new String[tokens.size()]);
    }

    public void sort(Object[] array, String onProperty, boolean reverse) {
        if (array == null || array.length == 0) {
            return;
        }
        final Method getter;
        try {
            Method found = null;
            for (PropertyDescriptor pd :
                     Introspector.getBeanInfo(array.getClass().getComponentType()).getPropertyDescriptors()) {
                if (pd.getName().equals(onProperty)) {
                    found = pd.getReadMethod();
                }
            }
            if (found == null) {
                throw new IllegalArgumentException("No property: " + onProperty);
            }
            getter = found;
        } catch (java.beans.IntrospectionException e) {
            throw new IllegalArgumentException(e);
        }
        Comparator<Object> byProperty = new Comparator<Object>() {
            public int compare(Object a, Object b) {
                try {
                    Comparable ka = (Comparable) getter.invoke(a);
                    Object kb = getter.invoke(b);
                    if (ka == null || kb == null) {
                        return ka == null ? (kb == null ? 0 : -1) : 1;
                    }
                    return ka.compareTo(kb);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        Arrays.sort(array, reverse ? byProperty.reversed() : byProperty);
    }

    public SortedMap createSortedMap() {
        return new TreeMap();
    }

    public boolean containsKey(Map map, Object key) {
        return map.containsKey(key);
    }

    public void put(Map map, Object key, Object value) {
        map.put(key, value);
    }
}
