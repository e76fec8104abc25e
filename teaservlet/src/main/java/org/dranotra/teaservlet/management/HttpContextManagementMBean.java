/*
 * Declares four operations: listing requested URLs as strings, reading and setting a boolean
 * logging flag, and clearing that log.
 */
package org.dranotra.teaservlet.management;

public interface HttpContextManagementMBean {
	public String[] listRequestedUrls();
	public boolean isReadUrlLoggingEnabled();
	public void setReadUrlLoggingEnabled(boolean enabled);
	public void clearReadUrlLog();
}
