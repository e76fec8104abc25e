/*
 * Renders one numeric field of an array of RawData samples as a bracketed, comma-separated array
 * literal for a template. The caller picks the field with variable ("duration" or "payload"), may
 * pair each value with its index, may walk the items backwards, and may cap how many leading items
 * are used. Missing flags default to false, a missing limit defaults to the array length, and a
 * null array yields "[]". A RuntimeException in a step is reported to the thread group's
 * uncaughtException handler, and that step's value becomes null rather than the call failing.
 */
package org.dranotra.teaservlet.template.system.util;

import org.dranotra.teaservlet.admin.MergedAdminContext;
import org.dranotra.teaservlet.stats.RawData;
import org.dranotra.trove.util.IntegerFactory;

public final class getRawDataArray {
    private getRawDataArray() {
    }

    /**
     * The names match execute's parameters after the context, in the same order.
     */
    public static String[] getTemplateParameterNames() {
        return new String[] {
            "data", "variable", "useIndex", "useReverse", "limit"
        };
    }

    public static String execute(MergedAdminContext context,
                                 RawData[] data,
                                 String variable,
                                 Boolean useIndex,
                                 Boolean useReverse,
                                 Integer limit)
        throws Exception {
        if (useIndex == null) {
            useIndex = Boolean.FALSE;
        }

        if (useReverse == null) {
            useReverse = Boolean.FALSE;
        }
        String result = "[";

        // With data null, no loop runs and the method returns "[]".
        if (data != null) {

            if (limit == null) {
                limit = IntegerFactory.toInteger(data.length);
            }

            // A limit above the array length is clamped to it, so last never points past the end
            // of data.
            try {
                if (limit.compareTo(IntegerFactory.toInteger(data.length)) > 0) {
                    limit = IntegerFactory.toInteger(data.length);
                }
            } catch (RuntimeException e) {
                Thread thread = Thread.currentThread();
                thread.getThreadGroup().uncaughtException(thread, e);

                limit = null;
            }
            int first = 0;
            Integer last;

            // last is the index of the final item included. For 5 items and limit 3, length 5 is
            // not <= 3, so last is 3 - 1 = 2 and items 0 to 2 are used. An empty array, or a limit
            // of 0 or less, gives a last below 0, so no item is rendered.
            try {
                if (IntegerFactory.toInteger(data.length).compareTo(limit) <= 0) {
                    last = IntegerFactory.toInteger(data.length - 1);
                } else {
                    last = IntegerFactory.toInteger(limit.intValue() - 1);
                }
            } catch (RuntimeException e) {
                Thread thread = Thread.currentThread();
                thread.getThreadGroup().uncaughtException(thread, e);

                last = null;
            }

            // Reverse order walks from last down to 0, so with last 2 the values come out as item
            // 2, item 1, item 0. A comma follows every value except the one at index 0.
            if (useReverse.booleanValue()) {
                try {
                    for (int i = last.intValue(); i >= first; i--) {

                        // Any other value of variable leaves the loop running but appends nothing,
                        // which gives "[]".
                        if ("duration".equals(variable) || "payload".equals(variable)) {
                            RawData item;

                            try {
                                item = data[i];
                            } catch (RuntimeException e) {
                                Thread thread = Thread.currentThread();
                                thread.getThreadGroup().uncaughtException(thread, e);

                                item = null;
                            }

                            // With useIndex, each entry becomes a two-element array of index and
                            // value, such as [2,value].
                            if (useIndex.booleanValue()) {
                                result = result.concat("[" + context.toString(i) + ",");
                            }

                            try {
                                if ("duration".equals(variable)) {
                                    result = result.concat(context.toString(item.getDuration()));
                                } else if ("payload".equals(variable)) {
                                    result = result.concat(context.toString(item.getContentLength()));
                                }
                            } catch (RuntimeException e) {
                                Thread thread = Thread.currentThread();
                                thread.getThreadGroup().uncaughtException(thread, e);

                                result = null;
                            }

                            if (useIndex.booleanValue()) {
                                result = result.concat("]");
                            }

                            if (i > first) {
                                result = result.concat(",");
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // An exception not caught inside, for example from a null last, is reported
                    // here and ends the loop. result keeps whatever it held at that point, before
                    // the closing bracket is added.
                    Thread thread = Thread.currentThread();
                    thread.getThreadGroup().uncaughtException(thread, e);
                }
            } else {
                try {
                    // Forward order walks from 0 up to last. For 3 items without useIndex, the
                    // text grows from "[" to "[v0," to "[v0,v1," to "[v0,v1,v2" before the final
                    // bracket.
                    for (int i = first; i <= last.intValue(); i++) {

                        if ("duration".equals(variable) || "payload".equals(variable)) {
                            RawData item;

                            try {
                                item = data[i];
                            } catch (RuntimeException e) {
                                Thread thread = Thread.currentThread();
                                thread.getThreadGroup().uncaughtException(thread, e);

                                item = null;
                            }

                            // a null result is converted through the context's null format
                            if (useIndex.booleanValue()) {
                                if (result == null) {
                                    result = context.toString(result);
                                }
                                result = result.concat("[" + context.toString(i) + ",");
                            }

                            // A null item makes the field read throw, and result is then reset to
                            // null. The guards re-seed it from the context's null format, so text
                            // built earlier in the call is dropped.
                            try {
                                if ("duration".equals(variable)) {
                                    if (result == null) {
                                        result = context.toString(result);
                                    }
                                    result = result.concat(context.toString(item.getDuration()));
                                } else if ("payload".equals(variable)) {
                                    if (result == null) {
                                        result = context.toString(result);
                                    }
                                    result = result.concat(context.toString(item.getContentLength()));
                                }
                            } catch (RuntimeException e) {
                                Thread thread = Thread.currentThread();
                                thread.getThreadGroup().uncaughtException(thread, e);

                                result = null;
                            }

                            if (useIndex.booleanValue()) {
                                if (result == null) {
                                    result = context.toString(result);
                                }
                                result = result.concat("]");
                            }

                            try {
                                // The comma is written only while i is below last, so the final
                                // value has none.
                                if (IntegerFactory.toInteger(i).compareTo(last) < 0) {
                                    if (result == null) {
                                        result = context.toString(result);
                                    }
                                    result = result.concat(",");
                                }
                            } catch (RuntimeException e) {
                                Thread thread = Thread.currentThread();
                                thread.getThreadGroup().uncaughtException(thread, e);

                                result = null;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    Thread thread = Thread.currentThread();
                    thread.getThreadGroup().uncaughtException(thread, e);
                }
            }
        }

        if (result == null) {
            result = context.toString(result);
        }

        // The closing bracket is appended even when no value was written, so the shortest result
        // is "[]".
        return result.concat("]");
    }
}
