package org.dranotra.teaservlet;

import org.dranotra.tea.compiler.TemplateRepository;

/**
 * The functions of the admin application, which the console's templates call.
 */
public interface AdminContext extends TeaToolsContext {
    /**
     * Gets the admin information for the TeaServlet.
     */
    public TeaServletAdmin getTeaServletAdmin();

    /**
     * allows a template to dynamically call another template
     */
    public void dynamicTemplateCall(String templateName) throws Exception;

    /**
     * allows a template to dynamically call another template
     * this time with parameters.
     */
    public void dynamicTemplateCall(String templateName, Object[] params) throws Exception;

    public TemplateRepository.TemplateInfo[] getTemplateInfos();
}
