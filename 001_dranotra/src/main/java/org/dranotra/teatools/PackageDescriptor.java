package org.dranotra.teatools;

/**
 * Describes a package by the specification and implementation entries that its
 * <code>java.lang.Package</code> carries (from the manifest of the jar that holds it). Every entry
 * is null when the package is not known to the class loader or its manifest lacks it.
 *
 * @see TeaToolsUtils#createPackageDescriptor(String, ClassLoader)
 */
public class PackageDescriptor {
    /** The package name. */
    private final String mPackageName;

    /** The package, or null if no class loader defined it. */
    private final Package mPackage;

    /**
     * @param packageName the package name
     * @param pkg the package, or null if none is known
     */
    public PackageDescriptor(String packageName, Package pkg) {
        mPackageName = packageName;
        mPackage = pkg;
    }

    /**
     * Returns the package name.
     */
    public String getPackageName() {
        return mPackageName;
    }

    /**
     * Returns true if a class loader has defined the package.
     */
    public boolean isExists() {
        return mPackage != null;
    }

    public String getSpecificationTitle() {
        return mPackage == null ? null : mPackage.getSpecificationTitle();
    }

    public String getSpecificationVersion() {
        return mPackage == null ? null : mPackage.getSpecificationVersion();
    }

    public String getSpecificationVendor() {
        return mPackage == null ? null : mPackage.getSpecificationVendor();
    }

    public String getImplementationTitle() {
        return mPackage == null ? null : mPackage.getImplementationTitle();
    }

    public String getImplementationVersion() {
        return mPackage == null ? null : mPackage.getImplementationVersion();
    }

    public String getImplementationVendor() {
        return mPackage == null ? null : mPackage.getImplementationVendor();
    }
}
