package org.dranotra.teaservlet.admin;

import org.dranotra.teaservlet.AdminContext;
import org.dranotra.teaservlet.HttpContext;

/**
 * The context type of the console's templates: the HttpContext and the AdminContext in one.
 */
public interface MergedAdminContext extends HttpContext, AdminContext {
}
