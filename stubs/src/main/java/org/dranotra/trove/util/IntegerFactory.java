/*
 * Stand-in for the utility library's IntegerFactory, which hands out Integer objects.
 */
package org.dranotra.trove.util;

public class IntegerFactory {
    public static Integer toInteger(int i) {
        return Integer.valueOf(i);
    }

    private IntegerFactory() {
    }
}
