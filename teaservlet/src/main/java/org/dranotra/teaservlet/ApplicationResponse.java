package org.dranotra.teaservlet;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.dranotra.teaservlet.io.CharToByteBuffer;

/**
 * An HTTP servlet response whose output is buffered until {@link #finish}, and which carries the
 * HttpContext that templates print to.
 */
public interface ApplicationResponse extends HttpServletResponse {
    public HttpContext getHttpContext();

    /**
     * Returns the buffer that template output goes to.
     */
    public CharToByteBuffer getResponseBuffer();

    /**
     * Writes the buffered output to the original response.
     */
    public void finish() throws IOException;
}
