package org.dranotra.teatools;

/**
 * Constants for the tools that work with templates: the packages that a template names without
 * their package, and the file extension of template sources.
 */
public interface TeaToolsConstants {
    /**
     * The packages whose classes and interfaces a template may name without their package.
     */
    public static final String[] IMPLICIT_TEA_IMPORTS = {"java.lang", "java.util"};

    /**
     * The file extension of template source files, with its leading '.'.
     */
    public static final String TEA_FILE_EXTENSION = ".tea";
}
