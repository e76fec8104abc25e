package org.dranotra.teaservlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.dranotra.teaservlet.io.CharToByteBuffer;
import org.dranotra.teaservlet.io.SpilloverByteBuffer;

/**
 * The ApplicationResponse that the engine wraps each servlet response in: template output is
 * buffered, in memory up to a threshold and past it in a temporary file, and written to the
 * original response by {@link #finish}, which then discards the buffer and its file.
 */
class ApplicationResponseImpl extends HttpServletResponseWrapper implements ApplicationResponse {
    private final CharToByteBuffer mBuffer;
    private HttpContext mHttpContext;
    private boolean mRedirectOrError;
    private boolean mFinished;

    /**
     * @param spilloverThreshold the most bytes of output kept in memory
     */
    ApplicationResponseImpl(HttpServletResponse response, long spilloverThreshold)
        throws IOException {

        super(response);
        String enc = response.getCharacterEncoding();
        mBuffer = new FastCharToByteBuffer(new SpilloverByteBuffer(spilloverThreshold), enc);
    }

    void setHttpContext(HttpContext context) {
        mHttpContext = context;
    }

    public HttpContext getHttpContext() {
        return mHttpContext;
    }

    public CharToByteBuffer getResponseBuffer() {
        return mBuffer;
    }

    public void setCharacterEncoding(String enc) {
        super.setCharacterEncoding(enc);
        try {
            mBuffer.setEncoding(getCharacterEncoding());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setContentType(String type) {
        super.setContentType(type);
        try {
            mBuffer.setEncoding(getCharacterEncoding());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void sendError(int code) throws IOException {
        mRedirectOrError = true;
        super.sendError(code);
    }

    public void sendError(int code, String message) throws IOException {
        mRedirectOrError = true;
        super.sendError(code, message);
    }

    public void sendRedirect(String url) throws IOException {
        mRedirectOrError = true;
        super.sendRedirect(url);
    }

    public void finish() throws IOException {
        if (mFinished) {
            return;
        }
        mFinished = true;
        try {
            if (mRedirectOrError) {
                return;
            }
            long length = mBuffer.getByteCount();
            if (length <= Integer.MAX_VALUE) {
                setContentLength((int) length);
            }
            OutputStream out = getOutputStream();
            mBuffer.writeTo(out);
            out.flush();
        } finally {
            mBuffer.reset();
        }
    }
}
