package org.dranotra.teaservlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.servlet.http.Cookie;

import org.dranotra.tea.runtime.OutputReceiver;
import org.dranotra.tea.runtime.Substitution;
import org.dranotra.tea.runtime.UtilityContext;

/**
 * The context that is used by the template to return its data. This class
 * provides some additional HTTP-specific template functions.
 */
public interface HttpContext extends UtilityContext {

    /**
     * Gets an object that contains all the request information from the
     * client.
     */
    public Request getRequest();

    /**
     * Gets an object that contains all the request information from the
     * client, with the parameters decoded by the given character encoding.
     */
    public Request getRequest(String encoding);

    /**
     * Tests if a file at the given path exists.
     */
    public boolean fileExists(String path) throws IOException;

    /**
     * Inserts the contents of the given file into the page output or not at
     * all if the file does not exist or cannot be read.
     */
    public void insertFile(String path) throws IOException;

    /**
     * Calls out of the template to another resource of the web application
     * and inserts what it writes.
     */
    public void insertPath(String path) throws Exception;

    /**
     * Inserts the contents of the resource at the given URL into the page.
     */
    public void insertURL(String URL) throws IOException;

    public String readFile(String path) throws IOException;

    public String readFile(String path, String encoding) throws IOException;

    public String readPath(String path) throws Exception;

    public String readURL(String URL) throws IOException;

    public String readURL(String URL, String encoding) throws IOException;

    /**
     * Requests to check, insert, or read URLs will timeout if the remote
     * host doesn't respond in time.
     */
    public void setURLTimeout(long timeout);

    public boolean URLExists(String URL) throws IOException;

    public String encodeParameter(String str);

    public String encodeParameter(String str, String encoding);

    public String decodeParameter(String str);

    public String decodeParameter(String str, String encoding);

    public void sendError(int code) throws IOException;

    public void sendError(int code, String message) throws IOException;

    public void sendRedirect(String url) throws IOException;

    public void setContentType(String type) throws IOException;

    public void setHeader(String name, String value);

    public void setHeader(String name, int value);

    public void setHeader(String name, Date value);

    public void setStatus(int code);

    public void debug(String s);

    public void debug(Throwable t);

    public void info(String s);

    public void info(Throwable t);

    public void warn(String s);

    public void warn(Throwable t);

    public void error(String s);

    public void error(Throwable t);

    public void overrideOutput(boolean overridePermitted);

    /**
     * Runs the substitution with its output sent to the receiver instead of
     * the response.
     */
    public void stealOutput(OutputReceiver receiver, Substitution s) throws Exception;

    /**
     * The Request interface provides access to the data that is passed to an
     * HTTP servlet.
     */
    public interface Request {
        public Attributes getAttributes();

        public String getAuthType();

        public String getContextPath();

        public Cookies getCookies();

        public Headers getHeaders();

        public String getMethod();

        public Parameters getParameters();

        public String getPathInfo();

        public String getProtocol();

        public String getQueryString();

        public String getRemoteAddr();

        public String getRemoteHost();

        public String getRemoteUser();

        public String getRequestedSessionId();

        public String getRequestURI();

        public String getScheme();

        public String getServerName();

        public int getServerPort();

        public String getServletPath();

        public Session getSession();

        public boolean isRequestedSessionIdValid();
    }

    /**
     * Allows for the retrieval of session scoped attributes.
     */
    public interface Session {
        public Attributes getAttributes();
    }

    /**
     * The Parameters interface provides access to the request parameters.
     */
    public interface Parameters {
        public ParameterValues get(String name);

        public StringArrayList getNames();
    }

    /**
     * The Parameter interface provides access to a request parameter value.
     */
    public interface Parameter {
        public Integer getAsInteger();

        public String getAsString();

        public String toString();
    }

    /**
     * The ParameterValues interface provides access to the request parameter
     * values.
     */
    public interface ParameterValues extends List {
        public Integer getAsInteger();

        public String getAsString();

        public String toString();
    }

    /**
     * The Headers interface provides access to the request headers.
     */
    public interface Headers {
        public Header get(String name);

        public StringArrayList getNames();
    }

    /**
     * The value of one request header.
     */
    public interface Header {
        public Integer getAsInteger();

        public String getAsString();

        public String toString();
    }

    /**
     * Request or session attributes.
     */
    public interface Attributes {
        public Object get(String name);

        public StringArrayList getNames();
    }

    /**
     * The request cookies.
     */
    public interface Cookies {
        public Cookie get(String name);

        public Cookie[] getAll();
    }

    /**
     * An ArrayList of Strings.
     */
    public class StringArrayList extends ArrayList {
        public StringArrayList() {
        }

        public StringArrayList(Collection c) {
            super(c);
        }
    }
}
