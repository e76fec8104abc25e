/*
 * Declares one callback that receives a template duration as a long.
 */
package org.dranotra.teaservlet;

public interface TeaServletStats {
	void setTemplateDuration(long templateDuration);
}
