package org.dranotra.teaservlet;

import javax.servlet.ServletException;

import org.dranotra.tea.compiler.TemplateRepository;
import org.dranotra.tea.engine.DynamicContextSource;
import org.dranotra.tea.runtime.TemplateLoader;

/**
 * The admin application: its context gives the console's templates the AdminContext functions.
 * The properties file lists it among the applications.
 */
public class AdminApplication implements AdminApp {
    private TeaServletEngine mEngine;
    private TeaServletAdmin mAdmin;
    private String mName;

    public void init(ApplicationConfig config) throws ServletException {
        EngineAccess access = (EngineAccess) config.getPlugin(EngineAccessPlugin.NAME);
        if (access == null) {
            throw new ServletException("The engine is not offered as plugin "
                                       + EngineAccessPlugin.NAME);
        }
        mEngine = access.getTeaServletEngine();
        mAdmin = new TeaServletAdmin(mEngine);
        mName = config.getName();
    }

    public void destroy() {
    }

    public Object createContext(ApplicationRequest request, ApplicationResponse response) {
        return new AdminContextImpl(request, response);
    }

    public Class getContextType() {
        return AdminContext.class;
    }

    /**
     * The console's own pages.
     */
    public AppAdminLinks getAdminLinks() {
        AppAdminLinks links = new AppAdminLinks(mName);
        links.addAdminLink("Servlet Engine",
                           "/system/teaservlet/Admin?subTemplate=system.pages.servlet_engine");
        links.addAdminLink("Templates",
                           "/system/teaservlet/Admin?subTemplate=system.pages.templates");
        return links;
    }

    /**
     * The AdminContext of one request.
     */
    public class AdminContextImpl implements AdminContext {
        protected final ApplicationRequest mRequest;
        protected final ApplicationResponse mResponse;

        public AdminContextImpl(ApplicationRequest request, ApplicationResponse response) {
            mRequest = request;
            mResponse = response;
        }

        public TeaServletAdmin getTeaServletAdmin() {
            return mAdmin;
        }

        public void dynamicTemplateCall(String templateName) throws Exception {
            dynamicTemplateCall(templateName, new Object[0]);
        }

        public void dynamicTemplateCall(String templateName, Object[] params) throws Exception {
            TeaServletTemplateSource source = mEngine.getTemplateSource();
            TemplateLoader.Template template = source.getTemplate(templateName);
            Object context = ((DynamicContextSource) source.getContextSource())
                .createContext(template.getContextType(), new RequestAndResponse(mRequest, mResponse));
            template.execute((org.dranotra.tea.runtime.Context) context, params);
        }

        public TemplateRepository.TemplateInfo[] getTemplateInfos() {
            return TemplateRepository.getInstance().getTemplateInfos();
        }
    }
}
