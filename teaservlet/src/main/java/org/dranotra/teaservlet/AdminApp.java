package org.dranotra.teaservlet;

/**
 * An Application with pages of its own in the admin console.
 */
public interface AdminApp extends Application {
    public AppAdminLinks getAdminLinks();
}
