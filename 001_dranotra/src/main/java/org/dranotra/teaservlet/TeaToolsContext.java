package org.dranotra.teaservlet;

/**
 * A Tea Tool's best friend. This class has several useful methods for writing
 * tools that work with Tea.
 */
public interface TeaToolsContext {
}
