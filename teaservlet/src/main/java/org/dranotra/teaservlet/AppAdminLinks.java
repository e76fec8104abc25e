/*
 * Collects the admin links of one application in the order they are added, in a list that only
 * grows. Each link is an AdminLink, a name and location pair fixed at construction. getLinks hands
 * callers an array rather than the list itself.
 */
package org.dranotra.teaservlet;

import java.util.ArrayList;
import java.util.List;

/**
 * The links of one application that the admin page shows in the application's row.
 */
public class AppAdminLinks {
    private final String mAppName;
    private final List<AdminLink> mLinks = new ArrayList<AdminLink>();

    public AppAdminLinks(String appName) {
        mAppName = appName;
    }

    public String getAppName() {
        return mAppName;
    }

    /**
     * Builds a new array on each call, in insertion order, so later adds don't show in arrays
     * already returned; with no links it is empty.
     */
    public AdminLink[] getLinks() {
        return mLinks.toArray(new AdminLink[mLinks.size()]);
    }

    public void addAdminLink(AdminLink link) {
        mLinks.add(link);
    }

    /**
     * Builds the AdminLink from the two strings and goes through the other overload, so both paths
     * append to the same list.
     */
    public void addAdminLink(String name, String location) {
        addAdminLink(new AdminLink(name, location));
    }

    /**
     * A named link to a location.
     */
    public static class AdminLink {
        private final String mName;
        private final String mLocation;

        public AdminLink(String name, String location) {
            mName = name;
            mLocation = location;
        }

        public String getName() {
            return mName;
        }

        public String getLocation() {
            return mLocation;
        }
    }
}
