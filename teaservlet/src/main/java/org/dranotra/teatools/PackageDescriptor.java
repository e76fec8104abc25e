package org.dranotra.teatools;

/**
 * Describes a package by the specification and implementation versions that its
 * <code>java.lang.Package</code> carries (from the manifest of the jar that holds it). Each is
 * null when the package is not known to the class loader or its manifest lacks it.
 *
 * @see TeaToolsUtils#createPackageDescriptor(String, ClassLoader)
 */
public class PackageDescriptor {
    /** The package, or null if no class loader defined it. */
    private final Package mPackage;

    /**
     * @param pkg the package, or null if none is known
     */
    public PackageDescriptor(Package pkg) {
        mPackage = pkg;
    }

    public String getSpecificationVersion() {
        return mPackage == null ? null : mPackage.getSpecificationVersion();
    }

    public String getImplementationVersion() {
        return mPackage == null ? null : mPackage.getImplementationVersion();
    }
}
