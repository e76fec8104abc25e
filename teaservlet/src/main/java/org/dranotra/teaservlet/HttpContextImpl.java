/*
 * Serves one request's templates: print, insertFile and insertURL append to the response's own
 * buffer, which the constructor takes from the ApplicationResponse. Files resolve against the web
 * application and the request's pathInfo, URLs against the request URL, and servlet paths go
 * through a request dispatcher whose output is captured. sendError and sendRedirect act on the
 * response and then throw AbortTemplateException to end the template. stealOutput reroutes a
 * substitution's output through a capture buffer registered on the response buffer. The nested
 * classes give templates a read view of the HttpServletRequest. One management bean, static and so
 * shared by every instance, logs URL reads.
 */
package org.dranotra.teaservlet;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

import org.dranotra.tea.runtime.DefaultContext;
import org.dranotra.tea.runtime.OutputReceiver;
import org.dranotra.tea.runtime.Substitution;
import org.dranotra.teaservlet.io.CharToByteBuffer;
import org.dranotra.teaservlet.management.HttpContextManagement;
import org.dranotra.teaservlet.util.DecodedRequest;
import org.dranotra.trove.log.Log;

/**
 * The HttpContext that the engine makes for each request: it prints to the response's buffer.
 */
public class HttpContextImpl extends DefaultContext implements HttpContext, OutputReceiver {
    /** The greatest number of URLs that the readUrl log of the management bean keeps. */
    private static final int READ_URL_CACHE_SIZE = 500;

    /** The management bean of the HttpContext, registered in the platform MBean server. */
    private static final HttpContextManagement cManagement =
        HttpContextManagement.create(READ_URL_CACHE_SIZE);

    protected final ServletContext mServletContext;
    protected final Log mLog;
    protected final ApplicationRequest mRequest;
    protected final ApplicationResponse mResponse;
    /**
     * Read once in the constructor; every print and insert appends here, so output order follows
     * call order.
     */
    protected final CharToByteBuffer mBuffer;
    /**
     * Negative means "leave the connection's own timeouts"; openURL applies only values of zero or
     * more, to both connect and read.
     */
    private long mURLTimeout = -1;
    /**
     * Built on first use by getRequest() and kept for the rest of this context's life.
     */
    private Request mReq;
    /** Whether stealOutput may take the output away from the response; see overrideOutput. */
    protected boolean mOverrideOutputPermitted = true;

    public HttpContextImpl(ServletContext context, Log log,
                           ApplicationRequest req, ApplicationResponse resp) {
        mServletContext = context;
        mLog = log;
        mRequest = req;
        mResponse = resp;
        mBuffer = resp.getResponseBuffer();
    }

    /**
     * toString comes from DefaultContext; when it yields null nothing is appended, not even an
     * empty string.
     */
    public void print(Object obj) throws Exception {
        String s = toString(obj);
        if (s != null) {
            mBuffer.append(s);
        }
    }

    public Request getRequest() {
        // Later calls return the same RequestImpl over the undecoded request; getRequest(String)
        // never uses or fills this cache.
        if (mReq == null) {
            mReq = new RequestImpl(mRequest);
        }
        return mReq;
    }

    /**
     * Returns the request with its parameters decoded by the given encoding, or the request as
     * it is if the encoding is not supported.
     */
    public Request getRequest(String encoding) {
        try {
            // A new wrapper on each call, so two calls with the same encoding give two distinct
            // Request objects.
            return new RequestImpl(new DecodedRequest(mRequest, encoding));
        } catch (UnsupportedEncodingException e) {
            mLog.warn("Unsupported encoding: " + encoding);
            return getRequest();
        }
    }

    /**
     * Resolves the path to a file of the web application, or of the file system if the web
     * application has none; a path without a leading slash is relative to the request's pathInfo.
     */
    private File resolveFile(String path) {
        // A relative path takes the directory part of pathInfo: pathInfo "/a/b.tea" and path
        // "c.txt" give "/a/c.txt"; with no pathInfo the result is "/c.txt".
        if (!path.startsWith("/")) {
            String info = mRequest.getPathInfo();
            path = (info == null ? "/" : info.substring(0, info.lastIndexOf('/') + 1)) + path;
        }
        // getRealPath can return null, as for a web application not unpacked to disk; the path is
        // then used as a file system path as it stands.
        String real = mServletContext == null ? null : mServletContext.getRealPath(path);
        return real == null ? new File(path) : new File(real);
    }

    public boolean fileExists(String path) throws IOException {
        // A null path gives false without resolving; a directory at the path counts as existing
        // here, though readFileBytes refuses it.
        return path != null && resolveFile(path).exists();
    }

    /**
     * Inserts the raw bytes of the file, or nothing if it does not exist or cannot be read.
     */
    public void insertFile(String path) throws IOException {
        // The bytes go in undecoded, so the file must already be in the response's encoding to
        // read correctly.
        byte[] bytes = readFileBytes(path);
        if (bytes != null) {
            mBuffer.append(bytes);
        }
    }

    public void insertPath(String path) throws Exception {
        // Unlike insertFile, the included output is decoded to a String first and then re-encoded
        // by the buffer through print.
        print(readPath(path));
    }

    /**
     * Inserts the raw bytes of the resource at the URL, or nothing if it does not exist or cannot
     * be read.
     */
    public void insertURL(String url) throws IOException {
        URLConnection conn = readURLConnection(url);
        // conn is null when the URL is null or malformed, and bytes is null when reading fails;
        // either way nothing is appended.
        byte[] bytes = conn == null ? null : readBytes(conn);
        if (bytes != null) {
            mBuffer.append(bytes);
        }
    }

    public String readFile(String path) throws IOException {
        return readFile(path, null);
    }

    /**
     * Reads the file with the given encoding, or the JVM's default one if null; an empty string
     * if the file does not exist or cannot be read.
     */
    public String readFile(String path, String encoding) throws IOException {
        byte[] bytes = readFileBytes(path);
        if (bytes == null) {
            return "";
        }
        // An unknown encoding name throws UnsupportedEncodingException, which leaves this method
        // as an IOException.
        return encoding == null ? new String(bytes, Charset.defaultCharset())
            : new String(bytes, encoding);
    }

    private byte[] readFileBytes(String path) throws IOException {
        File file = path == null ? null : resolveFile(path);
        // A null path, a missing file, a directory or an unreadable file all give null, which
        // callers turn into empty output.
        if (file == null || !file.isFile() || !file.canRead()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Reads the whole file into memory at once; the stream is closed by
            // try-with-resources.
            return in.readAllBytes();
        }
    }

    /**
     * Includes the resource at the path within the servlet context and returns what it wrote, or
     * an empty string if there is none. A template can't be called this way: the servlet refuses
     * to include one, with a ServletException.
     */
    public String readPath(String path) throws Exception {
        RequestDispatcher dispatcher = mServletContext.getRequestDispatcher(path);
        if (dispatcher == null) {
            return "";
        }
        // Wrapping mResponse keeps the included resource's output out of the response buffer, so
        // only the returned string reaches the page.
        CapturingResponse capture = new CapturingResponse(mResponse);
        // The include sees the same ApplicationRequest as the template, with its parameters and
        // attributes.
        dispatcher.include(mRequest, capture);
        return capture.getCaptured();
    }

    public String readURL(String url) throws IOException {
        return readURL(url, null);
    }

    /**
     * Reads the resource at the URL with the given encoding, or else the charset that its content
     * type names, or else ISO-8859-1; an empty string if it does not exist or cannot be read.
     */
    public String readURL(String url, String encoding) throws IOException {
        URLConnection conn = readURLConnection(url);
        byte[] bytes = conn == null ? null : readBytes(conn);
        if (bytes == null) {
            return "";
        }
        if (encoding == null) {
            // Only when no encoding is given: "text/html; charset=UTF-8" gives UTF-8, and a
            // missing content type gives ISO-8859-1.
            encoding = charsetOf(conn.getContentType());
        }
        return new String(bytes, encoding);
    }

    /**
     * Opens the URL for a read, telling the management bean of it while readUrl logging is
     * enabled; null if the URL is malformed.
     */
    private URLConnection readURLConnection(String url) {
        URLConnection conn;
        try {
            // MalformedURLException is an IOException, so a bad URL ends here; opening doesn't
            // connect, so an unreachable host only fails later in readBytes.
            conn = openURL(url);
        } catch (IOException e) {
            return null;
        }
        if (cManagement.isReadUrlLoggingEnabled()) {
            // conn.getURL() is the resolved URL, so a relative input is logged in absolute form.
            cManagement.addReadUrl(conn.getURL().toString());
        }
        return conn;
    }

    private static byte[] readBytes(URLConnection conn) {
        // Connecting and reading happen here; IllegalArgumentException is caught too, and any
        // failure gives null.
        try (InputStream in = conn.getInputStream()) {
            return in.readAllBytes();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            // Example: "text/html; charset=\"UTF-8\"" splits into "text/html" and
            // "charset=\"UTF-8\""; the second loses its quotes and gives "UTF-8".
            for (String part : contentType.split(";")) {
                part = part.trim();
                // Case-insensitive, so "Charset=" and "CHARSET=" match too.
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    String charset = part.substring(8).replace("\"", "").trim();
                    try {
                        // A legal but unsupported name goes on to the next part; an illegal name
                        // throws IllegalCharsetNameException, an IllegalArgumentException, and
                        // stops the search.
                        if (Charset.isSupported(charset)) {
                            return charset;
                        }
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                }
            }
        }
        return "ISO-8859-1";
    }

    private URLConnection openURL(String url) throws IOException {
        if (url == null) {
            throw new IOException("No URL");
        }
        URL base = url.indexOf("://") < 0 ? new URL(mRequest.getRequestURL().toString()) : null;
        URLConnection conn = (base == null ? new URL(url) : new URL(base, url)).openConnection();
        if (mURLTimeout >= 0) {
            conn.setConnectTimeout((int) mURLTimeout);
            conn.setReadTimeout((int) mURLTimeout);
        }
        return conn;
    }

    public void setURLTimeout(long timeout) {
        mURLTimeout = timeout;
    }

    /**
     * Only HTTP 200 counts for HTTP URLs, so a redirect or 404 gives false; other schemes count
     * when their stream opens. Null, malformed and unreachable URLs give false.
     */
    public boolean URLExists(String url) throws IOException {
        try {
            URLConnection conn = openURL(url);
            if (conn instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) conn;
                try {
                    return http.getResponseCode() == HttpURLConnection.HTTP_OK;
                } finally {
                    // In finally so the connection is released whether reading the response code
                    // succeeds or throws.
                    http.disconnect();
                }
            }
            conn.getInputStream().close();
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    public String encodeParameter(String str) {
        return encodeParameter(str, "UTF-8");
    }

    public String encodeParameter(String str, String encoding) {
        try {
            // Null stays null, an unknown encoding gives null, and form encoding turns a space
            // into "+".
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
            // A malformed escape such as "%zz" makes URLDecoder throw IllegalArgumentException,
            // which gives null, as an unknown encoding does.
            return str == null ? null : URLDecoder.decode(str, encoding);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Sends the error and aborts the template: the output it gave is not sent.
     */
    public void sendError(int code) throws IOException {
        // The error goes to the response before the throw, so it holds even if a caller catches
        // the exception.
        mResponse.sendError(code);
        throw new AbortTemplateException("error " + code);
    }

    public void sendError(int code, String message) throws IOException {
        mResponse.sendError(code, message);
        // The exception text carries only the code, not the message.
        throw new AbortTemplateException("error " + code);
    }

    /**
     * Sends the redirect and aborts the template: the output it gave is not sent.
     */
    public void sendRedirect(String url) throws IOException {
        mResponse.sendRedirect(url);
        throw new AbortTemplateException("redirect to " + url);
    }

    /**
     * Thrown, past the templates' own handlers of runtime exceptions, to end a template whose
     * response is a redirect or an error.
     */
    public static class AbortTemplateException extends IOException {
        public AbortTemplateException(String message) {
            super(message);
        }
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
        // A null date throws NullPointerException from getTime().
        mResponse.setDateHeader(name, value.getTime());
    }

    public void setStatus(int code) {
        mResponse.setStatus(code);
    }

    /**
     * Each log method passes straight to the Log this context was built with.
     */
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

    /**
     * Sets whether stealOutput may take the output of its substitution away from the response.
     */
    public void overrideOutput(boolean overridePermitted) {
        // The setting lasts for this context, which serves a single request, and holds for every
        // later stealOutput call.
        mOverrideOutputPermitted = overridePermitted;
    }

    public void stealOutput(OutputReceiver receiver, Substitution s) throws Exception {
        if (!mOverrideOutputPermitted) {
            // Stealing is turned off: the output goes to the page as usual.
            s.substitute();
            return;
        }
        // An in-memory buffer with the response buffer's current encoding, so the captured bytes
        // decode back with the same charset.
        CharToByteBuffer capture = new FastCharToByteBuffer(
            new org.dranotra.trove.io.DefaultByteBuffer(), mBuffer.getEncoding());
        // The capture is registered only while the substitution runs; the finally removes it even
        // when substitute throws, so later output isn't captured.
        mBuffer.addCaptureBuffer(capture);
        try {
            s.substitute();
        } finally {
            mBuffer.removeCaptureBuffer(capture);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reached only when substitute succeeded, so a failing substitution gives the receiver
        // nothing.
        capture.writeTo(out);
        receiver.print(out.toString(capture.getEncoding()));
    }

    private static HttpContext.StringArrayList list(java.util.Enumeration e) {
        // A null enumeration gives an empty list rather than null.
        return new HttpContext.StringArrayList(e == null ? Collections.emptyList() : Collections.list(e));
    }

    /**
     * Each getter reads the wrapped request at call time; the attribute, cookie, header and
     * parameter views are new objects per call that query the live request on each lookup.
     */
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
                    // A linear scan that returns the first cookie with that name, so of duplicates
                    // the first wins; null if none matches.
                    for (Cookie cookie : getAll()) {
                        if (cookie.getName().equals(name)) {
                            return cookie;
                        }
                    }
                    return null;
                }

                public Cookie[] getAll() {
                    Cookie[] cookies = mRequest.getCookies();
                    // The servlet API returns null when the request has no cookies; an empty array
                    // lets callers loop without a null check.
                    return cookies == null ? new Cookie[0] : cookies;
                }
            };
        }

        public Headers getHeaders() {
            return new Headers() {
                public Header get(final String name) {
                    String value = mRequest.getHeader(name);
                    // Header values share the Parameter implementation, so getAsInteger parses
                    // headers the same way.
                    return value == null ? null : new ParameterImpl(value);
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
                    // A missing parameter gives null, not an empty list.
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

        public String getScheme() {
            return mRequest.getScheme();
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
            // getSession(true) creates a session when there is none, even if the template only
            // reads attributes.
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

    /**
     * Holds one ParameterImpl per value, in request order; the single-value getters look only at
     * the first, so for "a=1&a=2" they give "1".
     */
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

    private static class ParameterImpl implements Parameter, Header {
        private final String mValue;

        ParameterImpl(String value) {
            mValue = value;
        }

        public Integer getAsInteger() {
            try {
                // Surrounding whitespace is trimmed first: " 42 " gives 42, while "4.2" or ""
                // gives null.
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

    /**
     * A response that keeps what an included resource writes instead of sending it. An error or
     * redirect that the resource sends stays here too, and leaves nothing captured.
     */
    private static class CapturingResponse extends HttpServletResponseWrapper {
        /**
         * Stream writes go to mBytes and writer output to mChars; the resource may use either.
         */
        private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
        private final CharArrayWriter mChars = new CharArrayWriter();
        private ServletOutputStream mOut;
        private PrintWriter mWriter;
        private boolean mFailed;

        CapturingResponse(HttpServletResponse response) {
            super(response);
        }

        /**
         * Errors and redirects never reach the wrapped response; they only set mFailed.
         */
        public void sendError(int code) {
            mFailed = true;
        }

        public void sendError(int code, String message) {
            mFailed = true;
        }

        public void sendRedirect(String location) {
            mFailed = true;
        }

        public ServletOutputStream getOutputStream() {
            if (mOut == null) {
                mOut = new ServletOutputStream() {
                    public void write(int b) {
                        mBytes.write(b);
                    }

                    public void write(byte[] b, int off, int len) {
                        mBytes.write(b, off, len);
                    }

                    public boolean isReady() {
                        return true;
                    }

                    public void setWriteListener(WriteListener listener) {
                    }
                };
            }
            return mOut;
        }

        public PrintWriter getWriter() {
            if (mWriter == null) {
                mWriter = new PrintWriter(mChars);
            }
            return mWriter;
        }

        /**
         * A no-op, so an include can't commit the real response through this wrapper.
         */
        public void flushBuffer() {
        }

        String getCaptured() throws UnsupportedEncodingException {
            if (mFailed) {
                return "";
            }
            if (mWriter != null) {
                // Pushes any writer output still pending into mChars before it is read.
                mWriter.flush();
            }
            String enc = getCharacterEncoding();
            // Bytes decode with the wrapped response's encoding, or ISO-8859-1 if it has none;
            // stream output always comes before writer output, whatever order they were written
            // in.
            return mBytes.toString(enc == null ? "ISO-8859-1" : enc) + mChars.toString();
        }
    }
}
