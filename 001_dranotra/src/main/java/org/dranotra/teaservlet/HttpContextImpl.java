package org.dranotra.teaservlet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.dranotra.tea.runtime.DefaultContext;
import org.dranotra.tea.runtime.OutputReceiver;
import org.dranotra.tea.runtime.Substitution;
import org.dranotra.teaservlet.io.CharToByteBuffer;
import org.dranotra.trove.log.Log;

/**
 * The HttpContext that the engine makes for each request: it prints to the response's buffer.
 */
public class HttpContextImpl extends DefaultContext implements HttpContext, OutputReceiver {
    protected final ServletContext mServletContext;
    protected final Log mLog;
    protected final ApplicationRequest mRequest;
    protected final ApplicationResponse mResponse;
    protected final CharToByteBuffer mBuffer;
    private long mURLTimeout = -1;
    private Request mReq;

    public HttpContextImpl(ServletContext context, Log log,
                           ApplicationRequest req, ApplicationResponse resp) {
        mServletContext = context;
        mLog = log;
        mRequest = req;
        mResponse = resp;
        mBuffer = resp.getResponseBuffer();
    }

    public void print(Object obj) throws Exception {
        String s = toString(obj);
        if (s != null) {
            mBuffer.append(s);
        }
    }

    public Request getRequest() {
        if (mReq == null) {
            mReq = new RequestImpl(mRequest);
        }
        return mReq;
    }

    public Request getRequest(String encoding) {
        return new RequestImpl(mRequest);
    }

    private File resolveFile(String path) {
        String real = mServletContext == null ? null : mServletContext.getRealPath(path);
        return new File(real != null ? real : path);
    }

    public boolean fileExists(String path) throws IOException {
        return resolveFile(path).exists();
    }

    public void insertFile(String path) throws IOException {
        String s = readFile(path);
        if (s != null) {
            mBuffer.append(s);
        }
    }

    public void insertPath(String path) throws Exception {
        print(readPath(path));
    }

    public void insertURL(String url) throws IOException {
        String s = readURL(url);
        if (s != null) {
            mBuffer.append(s);
        }
    }

    public String readFile(String path) throws IOException {
        return readFile(path, null);
    }

    public String readFile(String path, String encoding) throws IOException {
        File file = resolveFile(path);
        if (!file.isFile() || !file.canRead()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in, encoding);
        }
    }

    public String readPath(String path) throws Exception {
        throw new UnsupportedOperationException("readPath");
    }

    public String readURL(String url) throws IOException {
        return readURL(url, null);
    }

    public String readURL(String url, String encoding) throws IOException {
        URLConnection conn;
        try {
            conn = openURL(url);
        } catch (IOException e) {
            return "";
        }
        try (InputStream in = conn.getInputStream()) {
            return read(in, encoding);
        } catch (IOException e) {
            return "";
        }
    }

    private URLConnection openURL(String url) throws IOException {
        URL u = url.indexOf("://") < 0 ? new URL(mRequest.getRequestURL().toString()) : null;
        URLConnection conn = (u == null ? new URL(url) : new URL(u, url)).openConnection();
        if (mURLTimeout >= 0) {
            conn.setConnectTimeout((int) mURLTimeout);
            conn.setReadTimeout((int) mURLTimeout);
        }
        return conn;
    }

    private static String read(InputStream in, String encoding) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return encoding == null ? out.toString("ISO-8859-1") : out.toString(encoding);
    }

    public void setURLTimeout(long timeout) {
        mURLTimeout = timeout;
    }

    public boolean URLExists(String url) throws IOException {
        try {
            URLConnection conn = openURL(url);
            if (conn instanceof HttpURLConnection) {
                return ((HttpURLConnection) conn).getResponseCode() == HttpURLConnection.HTTP_OK;
            }
            conn.getInputStream().close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String encodeParameter(String str) {
        return encodeParameter(str, "UTF-8");
    }

    public String encodeParameter(String str, String encoding) {
        try {
            return str == null ? null : URLEncoder.encode(str, encoding);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public String decodeParameter(String str) {
        return decodeParameter(str, "UTF-8");
    }

    public String decodeParameter(String str, String encoding) {
        try {
            return str == null ? null : URLDecoder.decode(str, encoding);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    public void sendError(int code) throws IOException {
        mResponse.sendError(code);
    }

    public void sendError(int code, String message) throws IOException {
        mResponse.sendError(code, message);
    }

    public void sendRedirect(String url) throws IOException {
        mResponse.sendRedirect(url);
    }

    public void setContentType(String type) throws IOException {
        mResponse.setContentType(type);
    }

    public void setHeader(String name, String value) {
        mResponse.setHeader(name, value);
    }

    public void setHeader(String name, int value) {
        mResponse.setIntHeader(name, value);
    }

    public void setHeader(String name, Date value) {
        mResponse.setDateHeader(name, value.getTime());
    }

    public void setStatus(int code) {
        mResponse.setStatus(code);
    }

    public void debug(String s) {
        mLog.debug(s);
    }

    public void debug(Throwable t) {
        mLog.debug(t);
    }

    public void info(String s) {
        mLog.info(s);
    }

    public void info(Throwable t) {
        mLog.info(t);
    }

    public void warn(String s) {
        mLog.warn(s);
    }

    public void warn(Throwable t) {
        mLog.warn(t);
    }

    public void error(String s) {
        mLog.error(s);
    }

    public void error(Throwable t) {
        mLog.error(t);
    }

    public void overrideOutput(boolean overridePermitted) {
    }

    public void stealOutput(OutputReceiver receiver, Substitution s) throws Exception {
        CharToByteBuffer capture = new FastCharToByteBuffer(
            new org.dranotra.trove.io.DefaultByteBuffer(), mBuffer.getEncoding());
        mBuffer.addCaptureBuffer(capture);
        try {
            s.substitute();
        } finally {
            mBuffer.removeCaptureBuffer(capture);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        capture.writeTo(out);
        receiver.print(out.toString(capture.getEncoding()));
    }

    private static HttpContext.StringArrayList list(java.util.Enumeration e) {
        return new HttpContext.StringArrayList(e == null ? Collections.emptyList() : Collections.list(e));
    }

    private static class RequestImpl implements Request {
        private final HttpServletRequest mRequest;

        RequestImpl(HttpServletRequest request) {
            mRequest = request;
        }

        public Attributes getAttributes() {
            return new Attributes() {
                public Object get(String name) {
                    return mRequest.getAttribute(name);
                }

                public StringArrayList getNames() {
                    return list(mRequest.getAttributeNames());
                }
            };
        }

        public String getAuthType() {
            return mRequest.getAuthType();
        }

        public String getContextPath() {
            return mRequest.getContextPath();
        }

        public Cookies getCookies() {
            return new Cookies() {
                public Cookie get(String name) {
                    for (Cookie cookie : getAll()) {
                        if (cookie.getName().equals(name)) {
                            return cookie;
                        }
                    }
                    return null;
                }

                public Cookie[] getAll() {
                    Cookie[] cookies = mRequest.getCookies();
                    return cookies == null ? new Cookie[0] : cookies;
                }
            };
        }

        public Headers getHeaders() {
            return new Headers() {
                public Header get(final String name) {
                    final String value = mRequest.getHeader(name);
                    return value == null ? null : new Header() {
                        public Integer getAsInteger() {
                            try {
                                return Integer.valueOf(value.trim());
                            } catch (NumberFormatException e) {
                                return null;
                            }
                        }

                        public Date getAsDate() {
                            try {
                                long time = mRequest.getDateHeader(name);
                                return time < 0 ? null : new Date(time);
                            } catch (IllegalArgumentException e) {
                                return null;
                            }
                        }

                        public String getAsString() {
                            return value;
                        }

                        public String toString() {
                            return value;
                        }
                    };
                }

                public StringArrayList getNames() {
                    return list(mRequest.getHeaderNames());
                }
            };
        }

        public String getMethod() {
            return mRequest.getMethod();
        }

        public Parameters getParameters() {
            return new Parameters() {
                public ParameterValues get(String name) {
                    String[] values = mRequest.getParameterValues(name);
                    return values == null ? null : new ParameterValuesImpl(values);
                }

                public StringArrayList getNames() {
                    return list(mRequest.getParameterNames());
                }
            };
        }

        public String getPathInfo() {
            return mRequest.getPathInfo();
        }

        public String getProtocol() {
            return mRequest.getProtocol();
        }

        public String getQueryString() {
            return mRequest.getQueryString();
        }

        public String getRemoteAddr() {
            return mRequest.getRemoteAddr();
        }

        public String getRemoteHost() {
            return mRequest.getRemoteHost();
        }

        public String getRemoteUser() {
            return mRequest.getRemoteUser();
        }

        public String getRequestedSessionId() {
            return mRequest.getRequestedSessionId();
        }

        public String getRequestURI() {
            return mRequest.getRequestURI();
        }

        public String getServerName() {
            return mRequest.getServerName();
        }

        public int getServerPort() {
            return mRequest.getServerPort();
        }

        public String getServletPath() {
            return mRequest.getServletPath();
        }

        public Session getSession() {
            final HttpSession session = mRequest.getSession(true);
            return new Session() {
                public Attributes getAttributes() {
                    return new Attributes() {
                        public Object get(String name) {
                            return session.getAttribute(name);
                        }

                        public StringArrayList getNames() {
                            return list(session.getAttributeNames());
                        }
                    };
                }
            };
        }

        public boolean isRequestedSessionIdValid() {
            return mRequest.isRequestedSessionIdValid();
        }
    }

    private static class ParameterValuesImpl extends java.util.ArrayList implements ParameterValues {
        ParameterValuesImpl(String[] values) {
            for (String value : values) {
                add(new ParameterImpl(value));
            }
        }

        public Integer getAsInteger() {
            return ((Parameter) get(0)).getAsInteger();
        }

        public String getAsString() {
            return ((Parameter) get(0)).getAsString();
        }

        public String toString() {
            return getAsString();
        }
    }

    private static class ParameterImpl implements Parameter {
        private final String mValue;

        ParameterImpl(String value) {
            mValue = value;
        }

        public Integer getAsInteger() {
            try {
                return Integer.valueOf(mValue.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public String getAsString() {
            return mValue;
        }

        public String toString() {
            return mValue;
        }
    }
}
