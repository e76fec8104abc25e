package org.dranotra.teaservlet.template.system.teaservlet;

import org.dranotra.teaservlet.TeaServletAdmin;
import org.dranotra.teaservlet.admin.MergedAdminContext;
import org.dranotra.teaservlet.util.cluster.Clustered;

/**
 * Template that lists the clustered peers, each as a link to its own admin page, separated by
 * " | ". A peer that can't be reached is reported and left out; with no admin or no cluster it
 * prints nothing.
 */
public final class ClusterLink {
    public static String[] getTemplateParameterNames() {
        return new String[]{"admin"};
    }

    public static void execute(MergedAdminContext context, TeaServletAdmin admin) throws Exception {
        Clustered[] servers;
        try {
            servers = admin.getClusteredServers();
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            thread.getThreadGroup().uncaughtException(thread, e);
            servers = null;
        }
        if (servers == null) {
            return;
        }
        int printed = 0;
        for (int i = 0; i < servers.length; i++) {
            String serverName;
            try {
                serverName = servers[i].getServerName();
            } catch (java.rmi.RemoteException e) {
                Thread thread = Thread.currentThread();
                thread.getThreadGroup().uncaughtException(thread, e);
                continue;
            }
            if (printed++ > 0) {
                context.print(" | ");
            }
            MenuLink.execute(context, "http://" + serverName + "/system/teaservlet/Admin", serverName);
        }
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private ClusterLink() { }
}
