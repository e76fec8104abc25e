package org.dranotra.teaservlet;

import javax.servlet.ServletException;

/**
 * An application that the properties file lists: it is initialised with an ApplicationConfig and
 * makes a context, of the type it names, for each request.
 */
public interface Application {
    public void init(ApplicationConfig config) throws ServletException;

    public void destroy();

    /**
     * Creates a context for the given request and response, whose functions the templates call.
     */
    public Object createContext(ApplicationRequest request, ApplicationResponse response);

    /**
     * The type of the objects that createContext returns.
     */
    public Class getContextType();
}
