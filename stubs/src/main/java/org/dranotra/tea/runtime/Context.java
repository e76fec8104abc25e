/*
 * Stand-in for the template runtime's Context: the functions that every template may call, for
 * printing and for turning values into text by the current formats.
 */
package org.dranotra.tea.runtime;

public interface Context {
    public void print(Object obj) throws Exception;

    public String toString(Object obj);

    public String toString(int n);

    public String toString(long n);

    public String toString(double n);

    public void nullFormat(String format);

    public void dateFormat(String format);

    public void numberFormat(String format);
}
